/*
 * Handles "unclaim", which deletes one of the caller's claims by 1-based index through
 * removeClaim. It then sends the updated claims to all players through ModNetworking. Unlike the
 * other editing commands, it does not call method_80 itself.
 */
package trep.bannerclaim.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import trep.bannerclaim.claim.Claim;
import trep.bannerclaim.claim.ClaimManager;
import trep.bannerclaim.networking.ModNetworking;

public class UnclaimCommand {

    /**
     * Takes only a claim_index of at least 1. There is no confirmation step before the claim is
     * deleted.
     */
    public static LiteralArgumentBuilder<class_2168> register() {
        return class_2170.method_9247("unclaim")
                .then(class_2170.method_9244("claim_index", IntegerArgumentType.integer(1))
                        .executes(UnclaimCommand::execute));
    }

    public static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();
        int claimIndex = IntegerArgumentType.getInteger(context, "claim_index");

        ClaimManager claimManager = ClaimManager.getServerState(source.method_9211());
        List<Claim> playerClaims = claimManager.getClaimsOwnedBy(player.method_5667());

        if (playerClaims.isEmpty()) {
            player.method_7353(class_2561.method_43470("§cYou don't own any claims."), false);
            return 0;
        }

        // With 3 claims, indices 1 to 3 pass. 0 is already stopped by the argument, and 4 is
        // turned away here.
        if (claimIndex < 1 || claimIndex > playerClaims.size()) {
            player.method_7353(class_2561.method_43470("§cInvalid claim index. Use §e/bc me§c to see your claims."), false);
            return 0;
        }

        Claim claim = playerClaims.get(claimIndex - 1);
        // The name is saved before removal so the message can still name the deleted claim.
        String claimName = claim.getClaimName();
        // Removal goes by claim ID, not list position. The index only serves to find which claim
        // is meant.
        claimManager.removeClaim(claim.getClaimId());

        player.method_7353(class_2561.method_43470("§aClaim '" + claimName + "' has been removed."), false);

        // Broadcast updated claims to all players
        ModNetworking.sendClaimsToAllPlayers(source.method_9211());
        return 1;
    }
}
