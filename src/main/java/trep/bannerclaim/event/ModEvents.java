/*
 * Registers two server-side event handlers that guard claimed land and create claims, and both
 * call into ClaimManager, ClaimUtils and ModNetworking. The break handler removes a claim when its
 * banner, or the block under that banner, is broken by a player with access. Otherwise it cancels
 * breaks inside protected areas. The use handler turns a banner used on a precious block into a
 * new claim, then blocks placing or using blocks inside protected areas. After every claim change
 * the full claim list is sent to all players.
 */
package trep.bannerclaim.event;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1746;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2215;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

import trep.bannerclaim.BannerClaimMod;
import trep.bannerclaim.claim.Claim;
import trep.bannerclaim.claim.ClaimManager;
import trep.bannerclaim.networking.ModNetworking;
import trep.bannerclaim.util.ClaimUtils;

public class ModEvents {
    public static void register() {
        // Prevent block breaking in claimed areas
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // When this world check holds, the handler allows the break at once and touches no
            // claim state. Below, returning false cancels the break and true allows it.
            if (world.method_8608()) return true;

            // The manager is fetched from server state on every event rather than cached, so each
            // event reads the current claim set.
            ClaimManager claimManager = ClaimManager.getServerState(world.method_8503());

            // Check if breaking a claim banner itself
            if (state.method_26204() instanceof class_2215) {
                // A banner with no matching claim is treated like any other block and falls
                // through to the general protection check below.
                Claim claim = claimManager.getClaimByBannerPos(pos);
                if (claim != null) {
                    // Either the claim's own access rule or the level-2 permission check on the
                    // player allows removal. Anyone else is refused and the break is cancelled.
                    if (claim.canPlayerAccess(player.method_5667()) || player.method_5687(2)) {
                        claimManager.removeClaimByBannerPos(pos);
                        player.method_7353(class_2561.method_43470("§aClaim removed!"), false);
                        BannerClaimMod.LOGGER.info("Claim at {} removed by {}", pos, player.method_5477().getString());

                        // Broadcast updated claims to all players
                        ModNetworking.sendClaimsToAllPlayers(world.method_8503());
                        // The claim is already gone before the break goes ahead, so the banner
                        // breaks normally and drops like an ordinary one.
                        return true;
                    } else {
                        player.method_7353(class_2561.method_43470("§cYou cannot break this claim banner!"), false);
                        return false;
                    }
                }
            } else {
                // Check if breaking the block below a claim banner
                class_2338 bannerPos = pos.method_10084();
                // The block directly above is inspected because a banner standing on it would lose
                // its support. If that banner holds a claim, the same access rule decides whether
                // the claim is removed or the break is refused.
                class_2680 aboveState = world.method_8320(bannerPos);
                if (aboveState.method_26204() instanceof class_2215) {
                    Claim claim = claimManager.getClaimByBannerPos(bannerPos);
                    if (claim != null) {
                        if (claim.canPlayerAccess(player.method_5667()) || player.method_5687(2)) {
                            claimManager.removeClaimByBannerPos(bannerPos);
                            player.method_7353(class_2561.method_43470("§aClaim removed!"), false);
                            BannerClaimMod.LOGGER.info("Claim at {} removed by {} (supporting block broken)",
                                    bannerPos, player.method_5477().getString());

                            // Broadcast updated claims
                            ModNetworking.sendClaimsToAllPlayers(world.method_8503());
                            return true;
                        } else {
                            player.method_7353(class_2561.method_43470("§cYou cannot break the block supporting this claim banner!"), false);
                            return false;
                        }
                    }
                }
            }

            // Check if block is within another player's claim
            if (claimManager.isBlockProtected(pos, player.method_5667())) {
                // The breaker's id is passed so the manager can judge protection per player. A
                // true result cancels the break.
                player.method_7353(class_2561.method_43470("§cThis area is protected by a claim!"), false);
                return false;
            }

            return true;
        });

        // Create claims with a banner on a precious block, and block interactions inside protected areas
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // This is the same pass result that is used after a claim is created, so nothing is
            // blocked when this world check holds.
            if (world.method_8608()) return class_1269.field_5811;

            class_2338 pos = hitResult.method_17777();

            ClaimManager claimManager = ClaimManager.getServerState(world.method_8503());
            // The item in the interacting hand decides the branch: a banner item may create a
            // claim, a block item gets a placement check, and anything else gets a use check.
            class_1799 itemStack = player.method_5998(hand);

            // Check if player is using a banner item on a block
            if (itemStack.method_7909() instanceof class_1746) {
                class_2680 clickedState = world.method_8320(pos);
                class_2248 clickedBlock = clickedState.method_26204();

                // Check if clicking on a precious block
                if (ClaimUtils.isPreciousBlock(clickedBlock)) {
                    // For example, clicking the top face of a block at (10, 64, 10) puts the
                    // banner at (10, 65, 10). The claim is then centred on the banner, not on the
                    // precious block.
                    class_2338 bannerPos = pos.method_10093(hitResult.method_17780()); // Banner goes on the clicked face

                    int claimSize = ClaimUtils.getClaimSize(clickedBlock);

                    // Overlap is checked with the full claim size before anything is created. A
                    // refusal returns the blocking result, which also stops the banner from being
                    // placed.
                    if (!claimManager.canCreateClaimAt(bannerPos, claimSize, player.method_5667())) {
                        player.method_7353(class_2561.method_43470("§cCannot claim here! Overlaps with an existing claim."), false);
                        return class_1269.field_5814;
                    } else {
                        // The name comes from the block, so a Copper entry gives "Copper Claim".
                        String defaultName = ClaimUtils.getPreciousBlockName(clickedBlock) + " Claim";
                        Claim newClaim = ClaimUtils.createClaim(
                                player.method_5667(),
                                player.method_5477().getString(),
                                defaultName,
                                bannerPos,
                                clickedBlock
                        );

                        // If creation returns null or the manager refuses the claim, no message is
                        // sent. Control then falls through to the protection checks below, which
                        // may still block the banner.
                        if (newClaim != null && claimManager.addClaim(newClaim)) {
                            player.method_7353(class_2561.method_43470("§aClaim '" + newClaim.getClaimName() +
                                    "' created! Size: " + newClaim.getDimensionString()), false);
                            BannerClaimMod.LOGGER.info("New claim created by {}: {} at {}",
                                    player.method_5477().getString(), newClaim.getClaimName(), bannerPos);

                            // Broadcast new claim to all players
                            ModNetworking.sendClaimsToAllPlayers(world.method_8503());
                            // Pass so the banner itself still gets placed
                            return class_1269.field_5811;
                        }
                    }
                }
            }

            // Checks if a player is placing a block into a protected area, or using a protected
            // block with a block item in hand
            class_2338 placementPos = pos.method_10093(hitResult.method_17780());
            // A block item is refused if either the cell on the clicked face or the clicked block
            // itself is protected. This stops building into a claim from just outside its edge.
            if (itemStack.method_7909() instanceof class_1747) {
                if (claimManager.isBlockProtected(placementPos, player.method_5667())
                        || claimManager.isBlockProtected(pos, player.method_5667())) {
                    player.method_7353(class_2561.method_43470("§cThis area is protected by a claim!"), false);
                    return class_1269.field_5814;
                }
            } else {
                // Checks if a player is using a block in a protected area
                if (claimManager.isBlockProtected(pos, player.method_5667())) {
                    player.method_7353(class_2561.method_43470("§cThis area is protected by a claim!"), false);
                    return class_1269.field_5814;
                }
            }

            // When no rule matched, the event passes on to other handlers and vanilla behaviour.
            return class_1269.field_5811;
        });

        // register should run once at startup, because each call attaches another pair of handlers
        // and duplicates every message and broadcast.
        BannerClaimMod.LOGGER.info("Event handlers registered");
    }
}
