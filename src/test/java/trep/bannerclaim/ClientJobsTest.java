/*
 * Checks what alice's client sees of claims as the game runs: the boundary list the renderer holds
 * after a claim, a rejoin and an unclaim; the toggle key flipping outline display with an
 * action-bar message; and the boxes drawn each frame relative to the camera.
 */
package trep.bannerclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_2338;
import trep.bannerclaim.client.ClaimBoundaryRenderer;
import trep.bannerclaim.networking.ClaimSyncPayload;

/**
 * The client's jobs, played through the stand-in game, whose client plays alice.
 */
class ClientJobsTest {
    /**
     * The gold claim around the banner at 0 64 0: y runs from 64 - 32 = 32 to 64 + 31 = 95, and x
     * and z from -32 to 31, drawn green with the camera at the origin.
     */
    private static final String GOLD_BOX = "drawBox (-32.0, 32.0, -32.0) to (31.0, 95.0, 31.0) colour 0.0 1.0 0.0 1.0\n";

    @TempDir
    Path world;
    GameSession game;

    @BeforeEach
    void joinAlice() {
        game = new GameSession(world);
        game.run("join alice", "set 0 63 0 gold_block");
    }

    @Test
    void claimsReachTheClientOnJoinAndOnEveryChange() {
        assertEquals(List.of(), ClaimBoundaryRenderer.getClaims());
        game.run("use alice white_banner 0 63 0 up");
        List<ClaimSyncPayload.ClaimBoundary> gold = List.of(new ClaimSyncPayload.ClaimBoundary(
                "Gold Claim", new class_2338(-32, 32, -32), new class_2338(31, 95, 31)));
        assertEquals(gold, ClaimBoundaryRenderer.getClaims());

        // Emptied by hand so that the claim seen after the rejoin must come from the join
        // resending it.
        ClaimBoundaryRenderer.updateClaims(List.of());
        assertTrue(game.run("restart", "join alice").contains("ModNetworking: Sending 1 claims to player alice"));
        assertEquals(gold, ClaimBoundaryRenderer.getClaims());

        game.run("alice /bc unclaim 1");
        assertEquals(List.of(), ClaimBoundaryRenderer.getClaims());
    }

    @Test
    void toggleKeyFlipsTheRenderersOutlinesOncePerPress() {
        // The renderer's state is static, so the test fixes the starting value before pressing the
        // key.
        ClaimBoundaryRenderer.setShowClaimBorders(false);
        assertEquals("[alice action bar] Claim boundaries: §aON\n", game.run("key"));
        assertTrue(ClaimBoundaryRenderer.isShowingClaimBorders());
        assertEquals("[alice action bar] Claim boundaries: §cOFF\n", game.run("key"));
        assertFalse(ClaimBoundaryRenderer.isShowingClaimBorders());
    }

    @Test
    void outlinesDrawEachClaimRelativeToTheCameraWhileShown() {
        game.run("use alice white_banner 0 63 0 up");
        ClaimBoundaryRenderer.setShowClaimBorders(true);
        assertEquals(GOLD_BOX, game.run("render"));
        // A camera at 10 20 30 shifts every corner by that amount: -32 - 10 = -42, 32 - 20 = 12,
        // -32 - 30 = -62, and 31 - 10 = 21, 95 - 20 = 75, 31 - 30 = 1.
        assertEquals("drawBox (-42.0, 12.0, -62.0) to (21.0, 75.0, 1.0) colour 0.0 1.0 0.0 1.0\n", game.run("render 10 20 30"));

        game.run("alice /bc unclaim 1");
        assertEquals("", game.run("render"));

        // The claim is made again before the outlines are hidden, so the empty output comes from
        // the toggle and not from a lack of claims.
        game.run("set 0 63 0 gold_block", "use alice white_banner 0 63 0 up");
        ClaimBoundaryRenderer.setShowClaimBorders(false);
        assertEquals("", game.run("render"));
    }
}
