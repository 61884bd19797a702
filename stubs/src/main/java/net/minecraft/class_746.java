// Stand-in for Minecraft's ClientPlayerEntity: the player that the client plays.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public class_746(UUID uuid, String name) {
        super(uuid, name);
    }
}
