// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /**
     * Takes a UUID, name and permission level, where Minecraft's takes a GameProfile.
     */
    public class_3222(UUID uuid, String name, MinecraftServer server, int permissionLevel) {
        super(uuid, name, server, permissionLevel);
    }
}
