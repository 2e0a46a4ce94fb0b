package net.minecraft;

/** Stand-in for Minecraft's Items: the potion items the mod names. */
public final class class_1802 {
    public static final class_1792 field_8574 = item("potion");
    public static final class_1792 field_8436 = item("splash_potion");
    public static final class_1792 field_8150 = item("lingering_potion");

    private static class_1792 item(String path) {
        return class_7923.field_41178.method_63535(class_2960.method_60656(path));
    }
}
