// Stand-in for Minecraft's NbtList.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends class_2483<class_2520> {
    private final ArrayList<class_2520> elements = new ArrayList<>();

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, class_2520 element) {
        elements.add(index, element);
    }

    public class_2487 method_10602(int index) {
        // A bad index throws here; Minecraft's list getters give an empty compound or string
        // instead.
        return elements.get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    public String method_10608(int index) {
        return elements.get(index) instanceof class_2519 string ? string.value : "";
    }
}
