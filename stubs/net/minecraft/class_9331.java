package net.minecraft;

/** Stand-in for Minecraft's ComponentType: a key for a value carried by an item stack. */
public final class class_9331<T> {
}
