// Stand-in for Minecraft's Entity, with the name, UUID and permission level of a player.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final UUID uuid;
    private final String name;
    private final MinecraftServer server;
    private final int permissionLevel;

    /**
     * Minecraft's Entity is built from an entity type and a world, not these fields.
     */
    protected class_1297(UUID uuid, String name, MinecraftServer server, int permissionLevel) {
        this.uuid = uuid;
        this.name = name;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public MinecraftServer method_5682() {
        return server;
    }
}
