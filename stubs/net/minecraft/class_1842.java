package net.minecraft;

/** Stand-in for Minecraft's Potion: a plain value held by the potion registry. */
public class class_1842 {
}
