// Stand-in for Minecraft's World: a map of blocks, air where none is set.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>();

    private final Map<class_2338, class_2248> blocks = new HashMap<>();
    private final boolean isClient;
    private final MinecraftServer server;

    protected class_1937(boolean isClient, MinecraftServer server) {
        this.isClient = isClient;
        this.server = server;
    }

    public boolean method_8608() {
        return isClient;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_2680 method_8320(class_2338 pos) {
        // A fresh state each call; unset positions, even beyond the height limits, give air, not
        // Minecraft's void air.
        return new class_2680(blocks.getOrDefault(pos, class_2246.AIR));
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        blocks.put(pos, block);
    }
}
