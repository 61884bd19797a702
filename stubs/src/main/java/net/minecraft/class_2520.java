// Stand-in for Minecraft's NbtElement: any value an NBT compound or list holds.
package net.minecraft;

import java.io.Serializable;

public interface class_2520 extends Serializable {
}
