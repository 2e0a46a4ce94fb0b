package net.minecraft;

/** Stand-in for Minecraft's RenderTickCounter: the mod reads nothing from it. */
public final class class_9779 {
}
