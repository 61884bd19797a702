// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its registered codec and
// hands the bytes to the client when it plays that player.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9155<? super class_9129, ?> type = PayloadTypeRegistryImpl.PLAY_S2C.get(payload.method_56479());
        if (type == null) throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered");
        class_9129 buf = new class_9129(Unpooled.buffer());
        ((class_9139<class_9129, class_8710>) type.codec()).encode(buf, payload);
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) {
            ClientPlayNetworking.receive(type, buf);
        }
    }
}
