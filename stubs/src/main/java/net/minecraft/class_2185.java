// Stand-in for Minecraft's AbstractBannerBlock.
package net.minecraft;

public abstract class class_2185 extends class_2237 {
}
