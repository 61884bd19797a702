// Stand-in for Minecraft's RegistryKey: a key that is compared by identity.
package net.minecraft;

public class class_5321<T> {
}
