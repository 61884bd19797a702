// Stand-in for Minecraft's MutableText, here holding plain text.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String string;

    public class_5250(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }
}
