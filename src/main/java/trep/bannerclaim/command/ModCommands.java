/*
 * Registers the "bc" root command with its six subcommands. "me" and "list" are plain literals
 * that run directly, while rename, add, remove and unclaim are subtrees built by the register
 * methods of their own classes.
 */
package trep.bannerclaim.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

public class ModCommands {

    public static void registerCommands(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(class_2170.method_9247("bc")
                .then(class_2170.method_9247("me")
                        .executes(MeCommand::execute))
                .then(class_2170.method_9247("list")
                        .executes(ListCommand::execute))
                .then(RenameCommand.register())
                .then(AddMemberCommand.register())
                .then(RemoveMemberCommand.register())
                .then(UnclaimCommand.register())
        );
    }
}
