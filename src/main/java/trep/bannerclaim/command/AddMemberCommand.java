/*
 * Handles the "add" subcommand, which lets a player add another player as a member of one of their
 * own claims. The claim is picked by its 1-based position in the list from getClaimsOwnedBy. The
 * named player is looked up first among online players and then through a server profile lookup. A
 * player who is already a member is turned away. Otherwise the change is stored and method_80 is
 * called, then the owner is told and so is the new member if they are online.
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

public class AddMemberCommand {

    /**
     * Builds "add <claim_index> <player_name>". claim_index has a minimum of 1, and player_name is
     * a single word, so names with spaces do not parse.
     */
    public static LiteralArgumentBuilder<class_2168> register() {
        return class_2170.method_9247("add")
                .then(class_2170.method_9244("claim_index", IntegerArgumentType.integer(1))
                        .then(class_2170.method_9244("player_name", StringArgumentType.word())
                                .executes(AddMemberCommand::execute)));
    }

    public static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();

        int claimIndex = IntegerArgumentType.getInteger(context, "claim_index");
        String targetPlayerName = StringArgumentType.getString(context, "player_name");

        ClaimManager claimManager = ClaimManager.getServerState(source.method_9211());
        List<Claim> playerClaims = claimManager.getClaimsOwnedBy(player.method_5667());

        if (playerClaims.isEmpty()) {
            player.method_7353(class_2561.method_43470("§cYou don't own any claims."), false);
            return 0;
        }

        // The argument's minimum already stops values below 1, so this mostly catches indices past
        // the end. With 3 claims, index 4 is turned away here before get could throw.
        if (claimIndex < 1 || claimIndex > playerClaims.size()) {
            player.method_7353(class_2561.method_43470("§cInvalid claim index. Use §e/bc me§c to see your claims."), false);
            return 0;
        }

        // Online players are checked first. Their UUID is taken directly, and they can be messaged
        // at the end.
        class_3222 targetPlayer = source.method_9211().method_3760().method_14566(targetPlayerName);
        UUID targetUUID = null;

        if (targetPlayer != null) {
            targetUUID = targetPlayer.method_5667();
        } else {
            // Player is offline: look the UUID up in the server's user cache
            try {
                // If the lookup throws any exception, the command ends with the same not-found
                // message as an empty result.
                Optional<GameProfile> profile = source.method_9211().method_3793().method_14515(targetPlayerName);
                if (profile.isPresent()) {
                    targetUUID = profile.get().getId();
                }
            } catch (Exception e) {
                player.method_7353(class_2561.method_43470("§cPlayer '" + targetPlayerName + "' not found."), false);
                return 0;
            }
        }

        // targetUUID is still null here when the profile lookup returned an empty Optional.
        if (targetUUID == null) {
            player.method_7353(class_2561.method_43470("§cPlayer '" + targetPlayerName + "' not found."), false);
            return 0;
        }

        // Turns the 1-based index into a list position: index 1 is element 0.
        Claim claim = playerClaims.get(claimIndex - 1);

        if (claim.getMemberUUIDs().contains(targetUUID)) {
            player.method_7353(class_2561.method_43470("§c" + targetPlayerName + " is already a member of this claim."), false);
            return 0;
        }

        claim.addMember(targetUUID);
        // Called straight after the member is added, in the same place as in the rename and remove
        // commands.
        claimManager.method_80();

        player.method_7353(class_2561.method_43470("§a" + targetPlayerName + " added to claim '" + claim.getClaimName() + "'"), false);

        // A member who is offline gets no notice. They are added by UUID only.
        if (targetPlayer != null) {
            targetPlayer.method_7353(class_2561.method_43470("§aYou have been added to claim '" + claim.getClaimName() + "' by " + player.method_5477().getString()), false);
        }

        return 1;
    }
}
