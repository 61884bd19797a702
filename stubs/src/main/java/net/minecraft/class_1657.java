// Stand-in for Minecraft's PlayerEntity: a message to the player prints as "[NAME] text", or
// "[NAME action bar] text".
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1657 extends class_1309 {
    protected class_1657(UUID uuid, String name, MinecraftServer server, int permissionLevel) {
        super(uuid, name, server, permissionLevel);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + method_5477().getString() + (overlay ? " action bar] " : "] ") + message.getString());
    }
}
