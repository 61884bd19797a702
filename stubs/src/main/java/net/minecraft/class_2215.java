// Stand-in for Minecraft's BannerBlock, the standing banner.
package net.minecraft;

public class class_2215 extends class_2185 {
}
