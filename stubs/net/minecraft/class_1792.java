package net.minecraft;

/** Stand-in for Minecraft's Item: a plain value held by the item registry. */
public class class_1792 {
}
