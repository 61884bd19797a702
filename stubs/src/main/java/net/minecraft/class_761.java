// Stand-in for Minecraft's WorldRenderer: drawing a box prints its corners and colour.
package net.minecraft;

public class class_761 {
    public static void method_22982(class_4587 matrices, class_4588 vertexConsumer, class_238 box,
                                    float red, float green, float blue, float alpha) {
        System.out.println("drawBox (" + box.minX + ", " + box.minY + ", " + box.minZ + ") to (" + box.maxX + ", "
                + box.maxY + ", " + box.maxZ + ") colour " + red + " " + green + " " + blue + " " + alpha);
    }
}
