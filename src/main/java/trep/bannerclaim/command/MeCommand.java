/*
 * Lists the calling player's own claims, numbered from 1 in getClaimsOwnedBy order. These numbers
 * are the claim_index values that rename, add, remove and unclaim look up in the same owner list.
 */
package trep.bannerclaim.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import trep.bannerclaim.claim.Claim;
import trep.bannerclaim.claim.ClaimManager;
import trep.bannerclaim.util.ClaimUtils;

public class MeCommand {

    public static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();

        ClaimManager claimManager = ClaimManager.getServerState(source.method_9211());
        List<Claim> playerClaims = claimManager.getClaimsOwnedBy(player.method_5667());

        // Owning no claims is not an error here: it returns 1. The editing commands return 0 in
        // the same case.
        if (playerClaims.isEmpty()) {
            player.method_7353(class_2561.method_43470("§eYou don't own any claims."), false);
            return 1;
        }

        player.method_7353(class_2561.method_43470("§6=== Your Claims ==="), false);
        for (int i = 0; i < playerClaims.size(); i++) {
            Claim claim = playerClaims.get(i);
            // i + 1 turns the loop's 0-based position into the 1-based index shown to the player,
            // so the first claim prints as 1.
            player.method_7353(class_2561.method_43470(String.format("§e%d. §f%s §7(Owner: %s)", i + 1, claim.getClaimName(), claim.getOwnerName())), false);
            player.method_7353(class_2561.method_43470(String.format("   §7Location: %s", ClaimUtils.formatBlockPos(claim.getBannerPos()))), false);
            player.method_7353(class_2561.method_43470(String.format("   §7Size: %s", claim.getDimensionString())), false);
            // The member count line only shows when the claim has at least one member.
            if (!claim.getMemberUUIDs().isEmpty()) {
                player.method_7353(class_2561.method_43470(String.format("   §7Members: %d", claim.getMemberUUIDs().size())), false);
            }
        }

        return 1;
    }
}
