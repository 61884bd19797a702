// Stand-in for Minecraft's Blocks: the precious blocks the mod names, and the air, stone and
// white banner that the stand-in game places.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_27119 = new class_2248();
    public static final class_2248 field_10085 = new class_2248();
    public static final class_2248 field_10205 = new class_2248();
    public static final class_2248 field_10201 = new class_2248();
    public static final class_2248 field_22108 = new class_2248();
    public static final class_2248 AIR = new class_2248();
    public static final class_2248 STONE = new class_2248();
    public static final class_2248 WHITE_BANNER = new class_2215();
}
