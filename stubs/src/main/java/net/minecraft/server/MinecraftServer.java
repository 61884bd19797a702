// Stand-in for Minecraft's server: one overworld saved in a world folder, its players and its user
// cache.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_1937;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public abstract class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final class_3312 userCache;

    protected MinecraftServer(Path worldDirectory, class_3312 userCache) {
        this.overworld = new class_3218(this, new class_26(worldDirectory));
        this.userCache = userCache;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        // Only the overworld exists here; Minecraft also has the nether and the end.
        return key == class_1937.field_25179 ? overworld : null;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3312 method_3793() {
        return userCache;
    }
}
