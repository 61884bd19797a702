// Stand-in for Minecraft's AbstractClientPlayerEntity.
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    protected class_742(UUID uuid, String name) {
        // Client players get no server and permission level 0 here.
        super(uuid, name, null, 0);
    }
}
