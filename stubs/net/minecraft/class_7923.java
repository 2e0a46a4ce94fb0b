package net.minecraft;

/** Stand-in for Minecraft's Registries: small item and potion registries of vanilla ids. */
public final class class_7923 {
    /**
     * Only these ids are registered here, while Minecraft's registry holds every vanilla item.
     */
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_1792::new,
            "air", "potion", "splash_potion", "lingering_potion", "totem_of_undying", "end_crystal", "obsidian",
            "experience_bottle", "golden_apple", "enchanted_golden_apple", "ender_pearl", "diamond");
    public static final class_2378<class_1842> field_41179 = new class_2378<>(class_1842::new,
            "water", "awkward", "swiftness", "long_swiftness", "strong_swiftness", "fire_resistance",
            "long_fire_resistance", "healing", "strong_healing");
}
