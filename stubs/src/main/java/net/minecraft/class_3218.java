// Stand-in for Minecraft's ServerWorld, with its saved data.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_26 persistentStateManager;

    /**
     * The saved-data manager is passed in here, whereas Minecraft's ServerWorld gets it from its
     * chunk manager.
     */
    public class_3218(MinecraftServer server, class_26 persistentStateManager) {
        super(false, server);
        this.persistentStateManager = persistentStateManager;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }
}
