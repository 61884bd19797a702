/*
 * Draws one claim's outline. It builds a box around a center position from a size, shifts it by
 * the negated camera coordinates, and passes it to class_761.method_22982 with four fixed float
 * values.
 */
package trep.bannerclaim.client;

import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_761;

public class ClaimBoxRenderer {

    public static void renderClaimOutline(class_4587 matrices, class_4588 vertexConsumer,
                                          class_2338 center, int size,
                                          double cameraX, double cameraY, double cameraZ) {
        // Integer division: size 5 gives halfSize 2, and the box runs from center-2 to center+3,
        // five blocks wide. An even size 4 also gives halfSize 2, so that box is five wide too.
        int halfSize = size / 2;

        class_238 claimBox = new class_238(
                center.method_10263() - halfSize,
                center.method_10264() - halfSize,
                center.method_10260() - halfSize,
                center.method_10263() + halfSize + 1,
                center.method_10264() + halfSize + 1,
                center.method_10260() + halfSize + 1
        );

        class_238 offsetBox = claimBox.method_989(-cameraX, -cameraY, -cameraZ);
        class_761.method_22982(matrices, vertexConsumer, offsetBox, 0.0f, 1.0f, 0.0f, 1.0f);
    }
}
