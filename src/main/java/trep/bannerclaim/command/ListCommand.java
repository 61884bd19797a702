/*
 * Handles "/bc list", which shows every claim on the server to sources that pass method_9259(2).
 * It prints a header and the total, then three lines per claim, numbered from 1 in the order
 * getAllClaims returns them.
 */
package trep.bannerclaim.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2561;

import trep.bannerclaim.claim.Claim;
import trep.bannerclaim.claim.ClaimManager;
import trep.bannerclaim.util.ClaimUtils;

public class ListCommand {

    public static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();

        // A refused caller gets the text through method_9213 rather than the feedback calls used
        // below, and the command returns 0.
        if (!source.method_9259(2)) {
            source.method_9213(class_2561.method_43470("§cYou don't have permission to use this command."));
            return 0;
        }

        ClaimManager claimManager = ClaimManager.getServerState(source.method_9211());
        Collection<Claim> allClaims = claimManager.getAllClaims();

        // A server with no claims counts as success: it returns 1 with a notice.
        if (allClaims.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("§eNo claims exist on this server."), false);
            return 1;
        }

        source.method_9226(() -> class_2561.method_43470("§6=== All Server Claims ==="), false);
        source.method_9226(() -> class_2561.method_43470(String.format("§eTotal Claims: %d", allClaims.size())), false);

        int count = 1;
        for (Claim claim : allClaims) {
            // The number goes into an effectively final local because the message lambdas cannot
            // capture count, which changes every pass.
            int index = count;

            // These numbers follow the order of the whole collection. They are not the per-owner
            // indices that the other subcommands accept.
            source.method_9226(() -> class_2561.method_43470(String.format("§e%d. §f%s §7(Owner: %s)", index, claim.getClaimName(), claim.getOwnerName())), false);
            source.method_9226(() -> class_2561.method_43470(String.format("   §7Location: %s", ClaimUtils.formatBlockPos(claim.getBannerPos()))), false);
            source.method_9226(() -> class_2561.method_43470(String.format("   §7Size: %s", claim.getDimensionString())), false);
            count++;
        }
        return 1;
    }
}
