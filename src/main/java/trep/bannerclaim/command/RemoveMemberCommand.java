/*
 * Handles "remove", the reverse of add: a claim owner picks one of their claims by 1-based index
 * and takes a named player off its members. The name is turned into a UUID from the online player
 * list or, failing that, a server profile lookup. The UUID must already be a member; it is then
 * removed and method_80 is called. Finally the owner is told, and so is the removed player if
 * online.
 */
package trep.bannerclaim.command;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import trep.bannerclaim.claim.Claim;
import trep.bannerclaim.claim.ClaimManager;

public class RemoveMemberCommand {

    /**
     * Same argument shape as add: a claim_index of at least 1, followed by a one-word player_name.
     */
    public static LiteralArgumentBuilder<class_2168> register() {
        return class_2170.method_9247("remove")
                .then(class_2170.method_9244("claim_index", IntegerArgumentType.integer(1))
                        .then(class_2170.method_9244("player_name", StringArgumentType.word())
                                .executes(RemoveMemberCommand::execute)));
    }

    public static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();

        int claimIndex = IntegerArgumentType.getInteger(context, "claim_index");
        String targetPlayerName = StringArgumentType.getString(context, "player_name");

        ClaimManager claimManager = ClaimManager.getServerState(source.method_9211());
        List<Claim> playerClaims = claimManager.getClaimsOwnedBy(player.method_5667());

        // Every failure path messages the caller and returns 0, so the dispatcher counts the
        // command as having failed.
        if (playerClaims.isEmpty()) {
            player.method_7353(class_2561.method_43470("§cYou don't own any claims."), false);
            return 0;
        }

        // Index 0 never gets here because of the argument minimum. An index above the number of
        // owned claims, such as 5 with 2 claims, is turned away.
        if (claimIndex < 1 || claimIndex > playerClaims.size()) {
            player.method_7353(class_2561.method_43470("§cInvalid claim index. Use §e/bc me§c to see your claims."), false);
            return 0;
        }

        class_3222 targetPlayer = source.method_9211().method_3760().method_14566(targetPlayerName);
        UUID targetUUID = null;

        if (targetPlayer != null) {
            targetUUID = targetPlayer.method_5667();
        } else {
            // Try to get UUID from username
            try {
                // A thrown exception and an empty result both end as "not found". The first ends
                // at once, the second at the null check below.
                Optional<GameProfile> profile = source.method_9211().method_3793().method_14515(targetPlayerName);
                if (profile.isPresent()) {
                    targetUUID = profile.get().getId();
                }
            } catch (Exception e) {
                player.method_7353(class_2561.method_43470("§cPlayer '" + targetPlayerName + "' not found."), false);
                return 0;
            }
        }

        if (targetUUID == null) {
            player.method_7353(class_2561.method_43470("§cPlayer '" + targetPlayerName + "' not found."), false);
            return 0;
        }

        // Index 2 picks element 1, which is the second claim that /bc me shows.
        Claim claim = playerClaims.get(claimIndex - 1);

        // Removing someone who is not a member is refused rather than ignored, so the success
        // message only shows when membership really changed.
        if (!claim.getMemberUUIDs().contains(targetUUID)) {
            player.method_7353(class_2561.method_43470("§c" + targetPlayerName + " is not a member of this claim."), false);
            return 0;
        }

        claim.removeMember(targetUUID);
        claimManager.method_80();

        player.method_7353(class_2561.method_43470("§a" + targetPlayerName + " removed from claim '" + claim.getClaimName() + "'"), false);

        // Only a target who was found online in the first lookup is told about the removal.
        if (targetPlayer != null) {
            targetPlayer.method_7353(class_2561.method_43470("§cYou have been removed from claim '" + claim.getClaimName() + "' by " + player.method_5477().getString()), false);
        }

        return 1;
    }
}
