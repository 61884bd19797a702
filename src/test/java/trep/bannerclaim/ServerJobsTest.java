/*
 * Drives the server side of banner claims through a GameSession and checks the chat and result
 * lines it prints. A banner on a gold or iron block claims a cube around it, and the claim refuses
 * strangers' breaks and clicks. Breaking the banner or its block ends the claim for the owner or
 * an op. The /bc commands list, rename, share and drop claims, and claims load back after a
 * restart. Each test starts from the world that joinAliceAndBob sets up.
 */
package trep.bannerclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_2215;
import net.minecraft.class_2246;

/**
 * The server's jobs, played through the stand-in game: alice and bob are online, with a gold block
 * at 0 63 0 and stone at 5 63 5.
 */
class ServerJobsTest {
    /**
     * A banner on the gold block's top face stands at 0 64 0, the spot every listing reports as
     * the claim's location.
     */
    private static final String CLAIM = "use alice white_banner 0 63 0 up";
    private static final String PROTECTED = "§cThis area is protected by a claim!";

    @TempDir
    Path world;
    GameSession game;

    @BeforeEach
    void joinAliceAndBob() {
        game = new GameSession(world);
        // The stone at 5 63 5 lies well inside the gold claim's x and z range of -32 to 31, so it
        // serves as a protected block.
        game.run("join alice", "join bob", "set 0 63 0 gold_block", "set 5 63 5 stone");
    }

    @Test
    void bannerOnPreciousBlockClaimsItsArea() {
        String out = game.run(CLAIM);
        assertTrue(out.contains("[alice] §aClaim 'Gold Claim' created! Size: 64x64x64\n"), out);
        // PASS lets the banner itself be placed, as the next check shows.
        assertTrue(out.contains("use: PASS"), out);
        assertInstanceOf(class_2215.class, game.blockAt(0, 64, 0));

        // On plain stone the banner is placed but no claim message is printed.
        out = game.run("set 200 63 0 stone", "use alice white_banner 200 63 0 up");
        assertFalse(out.contains("Claim"), out);
        assertInstanceOf(class_2215.class, game.blockAt(200, 64, 0));
    }

    @Test
    void claimOverlappingAnotherOwnersClaimIsRefused() {
        // An iron block at x 40 is near enough that its claim would overlap the gold claim ending
        // at x 31; one at x 100 is clear of it.
        game.run(CLAIM, "set 40 63 0 iron_block", "set 100 63 0 iron_block");
        String out = game.run("use bob white_banner 40 63 0 up");
        assertTrue(out.contains("[bob] §cCannot claim here! Overlaps with an existing claim.\nuse: FAIL"), out);
        // FAIL also stops the banner from being placed.
        assertEquals(class_2246.AIR, game.blockAt(40, 64, 0));

        out = game.run("use bob white_banner 100 63 0 up");
        assertTrue(out.contains("[bob] §aClaim 'Iron Claim' created! Size: 32x32x32"), out);
    }

    @Test
    void claimProtectsItsAreaFromStrangersOnly() {
        game.run(CLAIM, "join carol");
        assertEquals("[carol] " + PROTECTED + "\nbreak: refused\n", game.run("break carol 5 63 5"));
        assertEquals("[carol] " + PROTECTED + "\nuse: FAIL\n", game.run("use carol stone 5 63 5 up"));
        assertEquals("[carol] " + PROTECTED + "\nuse: FAIL\n", game.run("use carol air 5 63 5 up"));
        // The clicked stone at x 31 is the claim's last column; placing on its east face would put
        // the block at x 32, outside the claim, yet the click is still refused.
        assertEquals("[carol] " + PROTECTED + "\nuse: FAIL\n", game.run("set 31 63 0 stone", "use carol stone 31 63 0 east"));
        assertEquals("use: PASS\nuse: PASS\n", game.run("use alice stone 5 63 5 up", "use alice air 5 63 5 up"));
        game.run("alice /bc add 1 bob");
        assertEquals("break: done\n", game.run("break bob 5 63 5"));
        // At 500 63 500 no claim applies, so even carol may break the block.
        assertEquals("break: done\n", game.run("break carol 500 63 500"));
    }

    @Test
    void breakingTheBannerOrItsBlockRemovesTheClaimForOwnerOrOp() {
        game.run(CLAIM);
        assertEquals("[bob] §cYou cannot break this claim banner!\nbreak: refused\n", game.run("break bob 0 64 0"));
        assertEquals("[alice] §aClaim removed!\nbreak: done\n", game.run("break alice 0 64 0"));
        assertEquals("break: done\n", game.run("break bob 5 63 5"));

        // carol joins as an op, who may remove a claim she does not own.
        game.run("set 0 63 0 gold_block", CLAIM, "join carol op");
        assertEquals("[bob] §cYou cannot break the block supporting this claim banner!\nbreak: refused\n",
                game.run("break bob 0 63 0"));
        assertEquals("[carol] §aClaim removed!\nbreak: done\n", game.run("break carol 0 63 0"));

        // On the north face the banner hangs at 0 63 -1, and breaking it there still removes the
        // claim.
        game.run("set 0 63 0 gold_block", "use alice white_banner 0 63 0 north");
        assertEquals("[alice] §aClaim removed!\nbreak: done\n", game.run("break alice 0 63 -1"));
    }

    @Test
    void meListsTheCallersClaims() {
        assertEquals("[alice] §eYou don't own any claims.\n", game.run("alice /bc me"));
        game.run(CLAIM, "alice /bc add 1 bob");
        // Members counts bob only; the owner is not included.
        assertEquals("""
                [alice] §6=== Your Claims ===
                [alice] §e1. §fGold Claim §7(Owner: alice)
                [alice]    §7Location: (0, 64, 0)
                [alice]    §7Size: 64x64x64
                [alice]    §7Members: 1
                """, game.run("alice /bc me"));
    }

    @Test
    void listShowsEveryClaimToOpsOnly() {
        game.run(CLAIM, "join carol op");
        assertEquals("[bob] §cYou don't have permission to use this command.\n", game.run("bob /bc list"));
        assertEquals("""
                [carol] §6=== All Server Claims ===
                [carol] §eTotal Claims: 1
                [carol] §e1. §fGold Claim §7(Owner: alice)
                [carol]    §7Location: (0, 64, 0)
                [carol]    §7Size: 64x64x64
                """, game.run("carol /bc list"));
    }

    @Test
    void renameTakesAnIndexFromMe() {
        game.run(CLAIM);
        // The new name takes the rest of the line, both words of Home Base.
        assertEquals("[alice] §aClaim renamed from 'Gold Claim' to 'Home Base'\n", game.run("alice /bc rename 1 Home Base"));
        assertEquals("[alice] §cInvalid claim index. Use §e/bc me§c to see your claims.\n", game.run("alice /bc rename 5 Other"));
    }

    @Test
    void addFindsOnlineAndOfflinePlayers() {
        // carol joins and then leaves, so she is known but offline; dave never joins.
        game.run(CLAIM, "join carol", "leave carol");
        assertEquals("[alice] §abob added to claim 'Gold Claim'\n[bob] §aYou have been added to claim 'Gold Claim' by alice\n",
                game.run("alice /bc add 1 bob"));
        // Because carol is offline, she gets no message of her own.
        assertEquals("[alice] §acarol added to claim 'Gold Claim'\n", game.run("alice /bc add 1 carol"));
        assertEquals("[alice] §cPlayer 'dave' not found.\n", game.run("alice /bc add 1 dave"));
        assertEquals("[alice] §cbob is already a member of this claim.\n", game.run("alice /bc add 1 bob"));
    }

    @Test
    void removeTakesAMemberOff() {
        game.run(CLAIM, "alice /bc add 1 bob");
        assertEquals("[alice] §abob removed from claim 'Gold Claim'\n[bob] §cYou have been removed from claim 'Gold Claim' by alice\n",
                game.run("alice /bc remove 1 bob"));
        assertEquals("[alice] §cbob is not a member of this claim.\n", game.run("alice /bc remove 1 bob"));
        assertTrue(game.run("break bob 5 63 5").contains(PROTECTED));
    }

    @Test
    void unclaimOpensTheArea() {
        game.run(CLAIM);
        // Index 0 is refused by the argument's minimum of 1 before the command runs.
        assertEquals("[alice] Integer must not be less than 1, found 0\n", game.run("alice /bc unclaim 0"));
        assertEquals("[bob] §cYou don't own any claims.\n", game.run("bob /bc unclaim 1"));
        assertTrue(game.run("alice /bc unclaim 1").contains("[alice] §aClaim 'Gold Claim' has been removed.\n"));
        assertEquals("break: done\n", game.run("break bob 5 63 5"));
    }

    @Test
    void claimsLoadBackAfterRestart() {
        game.run(CLAIM, "alice /bc add 1 bob", "alice /bc rename 1 Home Base");
        // The claim, its new name and its member come back from the world folder, and carol, a
        // stranger, is still refused.
        String out = game.run("restart", "join alice", "join carol", "alice /bc me", "break carol 5 63 5");
        assertTrue(out.contains("[alice] §e1. §fHome Base §7(Owner: alice)\n[alice]    §7Location: (0, 64, 0)\n"
                + "[alice]    §7Size: 64x64x64\n[alice]    §7Members: 1\n"), out);
        assertTrue(out.contains("[carol] " + PROTECTED), out);
    }
}
