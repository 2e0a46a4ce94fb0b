package net.minecraft;

/** Stand-in for Minecraft's TextRenderer: 6 px a character. */
public final class class_327 {

    public int method_1727(String text) {
        return 6 * text.length();
    }
}
