/*
 * Handles "rename", which sets a new name on one of the caller's claims, picked by 1-based index.
 * It then calls method_80 and reports both the old and the new name.
 */
package trep.bannerclaim.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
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

public class RenameCommand {

    public static LiteralArgumentBuilder<class_2168> register() {
        return class_2170.method_9247("rename")
                .then(class_2170.method_9244("claim_index", IntegerArgumentType.integer(1))
                        .then(class_2170.method_9244("new_name", StringArgumentType.greedyString())
                                .executes(RenameCommand::execute)));
    }

    public static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_9207();

        int claimIndex = IntegerArgumentType.getInteger(context, "claim_index");
        String newName = StringArgumentType.getString(context, "new_name");

        ClaimManager claimManager = ClaimManager.getServerState(source.method_9211());
        List<Claim> playerClaims = claimManager.getClaimsOwnedBy(player.method_5667());

        // The guards run in the same order as in the other editing commands: no claims first, then
        // the index bounds, each returning 0.
        if (playerClaims.isEmpty()) {
            player.method_7353(class_2561.method_43470("§cYou don't own any claims."), false);
            return 0;
        }

        if (claimIndex < 1 || claimIndex > playerClaims.size()) {
            player.method_7353(class_2561.method_43470("§cInvalid claim index. Use §e/bc me§c to see your claims."), false);
            return 0;
        }

        Claim claim = playerClaims.get(claimIndex - 1);
        // The old name is read before setClaimName so the confirmation can show both names.
        String oldName = claim.getClaimName();

        claim.setClaimName(newName);
        // Called after setClaimName, in the same place as after the changes in the add and remove
        // commands.
        claimManager.method_80();

        player.method_7353(class_2561.method_43470(String.format("§aClaim renamed from '%s' to '%s'", oldName, newName)), false);
        return 1;
    }
}
