// Stand-in for Minecraft's DataFixTypes; the mod passes none.
package net.minecraft;

public enum class_4284 {
}
