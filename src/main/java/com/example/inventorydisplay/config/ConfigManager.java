/*
 * Keeps one shared ModConfig in memory and stores it as pretty-printed JSON in the loader's config
 * directory. load() replaces it from disk, fills null collections, rewrites legacy potion IDs and
 * zeroes the HUD offsets; save() writes the current instance back. Callers change the object from
 * getConfig() directly, so edits reach disk only when save() runs afterwards.
 */
package com.example.inventorydisplay.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles loading and saving the config file to disk.
 * File lives in the config directory as inventorydisplay.json.
 */
public final class ConfigManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("InventoryDisplay");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("inventorydisplay.json");

    /**
     * Starts as defaults, so getConfig() before load() returns a default instance rather than
     * null.
     */
    private static ModConfig config = new ModConfig();

    private ConfigManager() {}

    public static ModConfig getConfig() {
        return config;
    }

    /**
     * Loads the config from disk. If the file doesn't exist or is malformed,
     * writes out a fresh default config.
     */
    public static void load() {
        // A missing file is created from whatever config holds, which at first start is the
        // default instance.
        if (!Files.exists(FILE)) {
            LOGGER.info("No config file found, creating defaults at {}", FILE);
            save();
            return;
        }

        try {
            String json = Files.readString(FILE);
            config = GSON.fromJson(json, ModConfig.class);

            if (config == null) {
                LOGGER.warn("Config file was empty, using defaults");
                config = new ModConfig();
            }

            // An explicit null restores the defaults as a mutable copy, since the shared default
            // list cannot be modified.
            if (config.trackedItems == null) {
                config.trackedItems = new ArrayList<>(ModConfig.DEFAULT_TRACKED_ITEMS);
            } else {
                // Migrate legacy potion IDs and drop resulting duplicates.
                List<String> migrated = new ArrayList<>();
                boolean changed = false;
                for (String id : config.trackedItems) {
                    // Example: "minecraft:potion_long_fire_res" becomes
                    // "minecraft:potion_fire_res", then "minecraft:potion_fire_resistance" below;
                    // long, strong and plain variants collapse onto one key, so duplicates are
                    // dropped while first-seen order is kept.
                    String newId = id.replace("potion_long_", "potion_")
                            .replace("potion_strong_", "potion_");
                    if (newId.equals("minecraft:splash_potion_fire_res")) {
                        newId = "minecraft:splash_potion_fire_resistance";
                    } else if (newId.equals("minecraft:potion_fire_res")) {
                        newId = "minecraft:potion_fire_resistance";
                    }
                    if (!migrated.contains(newId)) migrated.add(newId);
                    if (!newId.equals(id)) changed = true;
                }
                // Only a renamed ID triggers a rewrite; the migrated disabled set below reaches
                // disk only through this or a later save.
                if (changed) {
                    config.trackedItems = migrated;
                    save();
                }
            }

            if (config.disabledItems == null) {
                config.disabledItems = new HashSet<>();
            } else {
                // Same rules as above, so toggles keep matching the renamed tracked keys.
                Set<String> migratedDisabled = new HashSet<>();
                for (String id : config.disabledItems) {
                    String newId = id.replace("potion_long_", "potion_")
                            .replace("potion_strong_", "potion_");
                    if (newId.equals("minecraft:splash_potion_fire_res")) {
                        newId = "minecraft:splash_potion_fire_resistance";
                    } else if (newId.equals("minecraft:potion_fire_res")) {
                        newId = "minecraft:potion_fire_resistance";
                    }
                    migratedDisabled.add(newId);
                }
                config.disabledItems = migratedDisabled;
            }

            // Reset position on every start.
            config.xOffset = 0;
            config.yOffset = 0;
        } catch (IOException e) {
            LOGGER.error("Failed to read config file, using defaults", e);
            config = new ModConfig();
        } catch (JsonSyntaxException e) {
            LOGGER.error("Config file is malformed JSON, resetting to defaults", e);
            config = new ModConfig();
            save();
        }
    }

    public static void save() {
        try {
            // Errors are logged, not thrown, so callers cannot tell whether the write succeeded.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(config));
        } catch (IOException e) {
            LOGGER.error("Failed to save config file to {}", FILE, e);
        }
    }
}
