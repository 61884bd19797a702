// Stand-in for Minecraft's NbtCompound: named strings, longs, UUIDs and NBT elements.
package net.minecraft;

import java.util.HashMap;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final HashMap<String, Object> values = new HashMap<>();

    public void method_25927(String key, UUID value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return values.put(key, element) instanceof class_2520 previous ? previous : null;
    }

    public UUID method_25926(String key) {
        return (UUID) values.get(key);
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String string ? string : "";
    }

    public long method_10537(String key) {
        return values.get(key) instanceof Long number ? number : 0L;
    }

    public class_2499 method_10554(String key, int type) {
        // The type argument is ignored; Minecraft gives an empty list when the stored one holds
        // elements of another type.
        return values.get(key) instanceof class_2499 list ? list : new class_2499();
    }
}
