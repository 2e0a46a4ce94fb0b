package net.minecraft;

/** Stand-in for Minecraft's ClientWorld: it only has to be there. */
public final class class_638 {
}
