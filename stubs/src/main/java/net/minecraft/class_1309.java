// Stand-in for Minecraft's LivingEntity, holding what is in each hand.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    protected class_1309(UUID uuid, String name, MinecraftServer server, int permissionLevel) {
        super(uuid, name, server, permissionLevel);
    }

    public class_1799 method_5998(class_1268 hand) {
        // An empty hand gives a new bare-item stack, not Minecraft's ItemStack.EMPTY.
        return hands.getOrDefault(hand, new class_1799(new class_1792()));
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }
}
