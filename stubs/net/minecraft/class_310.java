package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient: the player, world, options, window and open screen. */
public final class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Opens the screen at the window's size, or closes to none when it is null. */
    public void method_1507(class_437 screen) {
        // The old screen's removed() is never called, unlike in Minecraft.
        field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }
}
