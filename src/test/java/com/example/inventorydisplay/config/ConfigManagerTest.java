/*
 * Tests config loading by writing raw JSON to config/inventorydisplay.json under the working
 * directory, reloading through ConfigManager and checking the ModConfig it exposes. The last test
 * checks ModConfig's id and list rules on a fresh instance. The first two tests overwrite the same
 * file.
 */
package com.example.inventorydisplay.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    private static final Path CONFIG = Path.of("config/inventorydisplay.json");

    /**
     * Writes the file, then reloads, so the returned config reflects only this json.
     * createDirectories is needed on a clean directory, or writeString throws.
     */
    private static ModConfig load(String json) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, json);
        ConfigManager.load();
        return ConfigManager.getConfig();
    }

    @Test
    void legacyIdsAreMigratedDeduplicatedAndRewritten() throws IOException {
        // Five ids should become three: the second obsidian is dropped, long_ and strong_
        // swiftness both map to potion_swiftness, and fire_res becomes fire_resistance.
        ModConfig config = load("{\"trackedItems\":[\"minecraft:obsidian\",\"minecraft:potion_long_swiftness\","
                + "\"minecraft:potion_strong_swiftness\",\"minecraft:splash_potion_fire_res\",\"minecraft:obsidian\"],"
                + "\"disabledItems\":[\"minecraft:potion_long_fire_res\"],\"xOffset\":30}");

        List<String> migrated = List.of("minecraft:obsidian", "minecraft:potion_swiftness",
                "minecraft:splash_potion_fire_resistance");
        assertEquals(migrated, config.trackedItems);
        assertEquals(Set.of("minecraft:potion_fire_resistance"), config.disabledItems);
        assertEquals(0, config.xOffset);
        // Reloading what load wrote back shows that the migrated list was saved and survives a
        // second pass unchanged.
        assertEquals(migrated, load(Files.readString(CONFIG)).trackedItems);
    }

    @Test
    void emptyMissingOrMalformedFilesFallBackToDefaults() throws IOException {
        assertEquals(ModConfig.DEFAULT_TRACKED_ITEMS, load("").trackedItems);

        ModConfig missing = load("{\"trackedItems\":null,\"disabledItems\":null}");
        assertEquals(ModConfig.DEFAULT_TRACKED_ITEMS, missing.trackedItems);
        assertEquals(Set.of(), missing.disabledItems);

        // Truncated JSON must not throw, and the next line shows the file was rewritten with the
        // defaults.
        assertEquals(ModConfig.DEFAULT_TRACKED_ITEMS, load("{\"trackedItems\": [").trackedItems);
        assertTrue(Files.readString(CONFIG).contains("minecraft:experience_bottle"));
    }

    @Test
    void modConfigRules() {
        ModConfig config = new ModConfig();
        assertEquals("minecraft:golden_apple", ModConfig.normalizeId("  Golden Apple "));
        assertEquals("mymod:ruby", ModConfig.normalizeId("MyMod:Ruby"));

        config.toggleTrackedItem("obsidian");
        assertEquals(List.of("minecraft:totem_of_undying", "minecraft:end_crystal", "minecraft:experience_bottle"),
                config.getEnabledTrackedItems());
        config.addTrackedItem("minecraft:obsidian");
        assertEquals(ModConfig.DEFAULT_TRACKED_ITEMS, config.getEnabledTrackedItems());

        // Removing a disabled item also drops it from disabledItems, and the display-name form
        // matches its id.
        config.toggleTrackedItem("minecraft:end_crystal");
        config.removeTrackedItem("End Crystal");
        assertEquals(List.of("minecraft:totem_of_undying", "minecraft:obsidian", "minecraft:experience_bottle"),
                config.trackedItems);
        assertEquals(Set.of(), config.disabledItems);
    }
}
