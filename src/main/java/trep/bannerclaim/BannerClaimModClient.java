/*
 * Listens for claim-list packets, a key press and world rendering, and ties them together through
 * the static state held by ClaimBoundaryRenderer. Incoming ClaimSyncPayload packets replace that
 * renderer's claim list, each press of the registered key flips its visibility flag, and after
 * entities are rendered every stored claim is converted to a center and a single size and drawn as
 * an outline by ClaimBoxRenderer. Drawing reads whatever list the last packet delivered, so
 * nothing is drawn until one arrives.
 */
package trep.bannerclaim;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import org.lwjgl.glfw.GLFW;

import trep.bannerclaim.client.ClaimBoundaryRenderer;
import trep.bannerclaim.client.ClaimBoxRenderer;
import trep.bannerclaim.networking.ClaimSyncPayload;

/**
 * Client-side initializer for Banner Claim Mod
 */
public class BannerClaimModClient implements ClientModInitializer {
    // Register keybinding: 'H' to toggle claims
    private static final class_304 TOGGLE_CLAIMS_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304(
                    "key.bannerclaim.toggle_claims",                      // translation key
                    class_3675.class_307.field_1668,                      // key type
                    GLFW.GLFW_KEY_H,                                      // default key
                    "category.bannerclaim"                                // category
            )
    );

    @Override
    public void onInitializeClient() {
        BannerClaimMod.LOGGER.info("Banner Claim Mod client initializing...");

        // Register packet receiver for claim synchronization
        ClientPlayNetworking.registerGlobalReceiver(
                ClaimSyncPayload.ID,
                (payload, context) -> {
                    // The list replacement is handed to the client's executor rather than done
                    // directly in the receiver callback, so it runs on the client's thread
                    // alongside the render code that reads the list.
                    context.client().execute(() -> {
                        BannerClaimMod.LOGGER.info("Received claims packet with {} claims", payload.claims().size());
                        ClaimBoundaryRenderer.updateClaims(payload.claims());
                    });
                }
        );

        // Register client tick event to handle keybind
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Repeats while method_1436 returns true, so several presses consumed in one tick each
            // toggle once; an even count leaves the state unchanged but still shows a message for
            // every press.
            while (TOGGLE_CLAIMS_KEY.method_1436()) {
                boolean showClaims = ClaimBoundaryRenderer.toggleClaimBorders();
                BannerClaimMod.LOGGER.info("Claim boundary rendering toggled: {}", showClaims);

                // Show message to player
                if (client.field_1724 != null) {
                    // The status text starts with a § formatting code, so ON and OFF appear in
                    // different colours.
                    String status = showClaims ? "§aON" : "§cOFF";
                    client.field_1724.method_7353(
                            class_2561.method_43470("Claim boundaries: " + status),
                            true // Show in action bar
                    );
                }
            }
        });

        // Register render event for claim boundary visualization (in-world)
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            // Only render when enabled
            if (!ClaimBoundaryRenderer.isShowingClaimBorders()) return;

            // The matrix stack and the buffer are taken once per frame, and every claim writes
            // into this same buffer.
            class_4587 matrices = context.matrixStack();
            class_4588 vertexConsumer = context.consumers().getBuffer(class_1921.method_23594());

            // Render each claim boundary
            for (ClaimSyncPayload.ClaimBoundary claim : ClaimBoundaryRenderer.getClaims()) {
                // Adds half of each extent to minBound, with integer division truncating; for
                // example min x 10 and max x 25 give (25 - 10) / 2 = 7, so the center x is 17.
                class_2338 center = claim.minBound().method_10069(
                        (claim.maxBound().method_10263() - claim.minBound().method_10263()) / 2,
                        (claim.maxBound().method_10264() - claim.minBound().method_10264()) / 2,
                        (claim.maxBound().method_10260() - claim.minBound().method_10260()) / 2
                );

                // Calculate size (use max dimension)
                int size = Math.max(
                        Math.max(claim.maxBound().method_10263() - claim.minBound().method_10263(),
                                claim.maxBound().method_10264() - claim.minBound().method_10264()),
                        claim.maxBound().method_10260() - claim.minBound().method_10260()
                );

                // A claim whose three extents differ is drawn using only its largest extent, for
                // example extents 15, 4 and 15 give size 15. The camera coordinates are passed as
                // three separate numbers.
                ClaimBoxRenderer.renderClaimOutline(
                        matrices,
                        vertexConsumer,
                        center,
                        size,
                        context.camera().method_19326().field_1352,
                        context.camera().method_19326().field_1351,
                        context.camera().method_19326().field_1350
                );
            }
        });

        BannerClaimMod.LOGGER.info("Banner Claim Mod client initialized!");
    }
}
