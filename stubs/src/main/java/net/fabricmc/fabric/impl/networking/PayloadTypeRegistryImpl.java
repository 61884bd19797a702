// Stand-in for Fabric API's payload registry: keeps each registered id with its codec.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistryImpl<B extends class_2540> implements PayloadTypeRegistry<B> {
    public static final PayloadTypeRegistryImpl<class_9129> PLAY_S2C = new PayloadTypeRegistryImpl<>();

    private final Map<class_8710.class_9154<?>, class_8710.class_9155<? super B, ?>> types = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        class_8710.class_9155<? super B, T> type = new class_8710.class_9155<>(id, (class_9139<B, T>) codec);
        // A repeated id overwrites the earlier codec here; Fabric's registry throws instead.
        types.put(id, type);
        return type;
    }

    public class_8710.class_9155<? super B, ?> get(class_8710.class_9154<?> id) {
        return types.get(id);
    }
}
