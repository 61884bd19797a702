// Stand-in for Minecraft's VerticallyAttachableBlockItem.
package net.minecraft;

public class class_1827 extends class_1747 {
    public class_1827(class_2248 block) {
        super(block);
    }
}
