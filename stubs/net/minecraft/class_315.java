package net.minecraft;

/** Stand-in for Minecraft's GameOptions: field_1842 is true while the HUD is hidden (F1). */
public final class class_315 {
    public boolean field_1842;
}
