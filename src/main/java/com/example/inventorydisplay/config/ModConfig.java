package com.example.inventorydisplay.config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents the user's saved configuration for which items are tracked
 * and where the status display is positioned on screen.
 * Serialized to JSON via Gson.
 */
public class ModConfig {

    /**
     * Utility loot (totem of undying, crystals, obsidian, bottle o'
     * enchanting). Using Identifier strings so any mod's
     * items can be added by the user, not just vanilla ones.
     */
    public static final List<String> DEFAULT_TRACKED_ITEMS = List.of(
            "minecraft:totem_of_undying",
            "minecraft:end_crystal",
            "minecraft:obsidian",
            "minecraft:experience_bottle"
    );
    public static final int DEFAULT_X_OFFSET = 0;
    public static final int DEFAULT_Y_OFFSET = 0;

    /**
     * Mutable copy of the defaults, because List.of is immutable and add/remove edit this list.
     */
    public List<String> trackedItems = new ArrayList<>(DEFAULT_TRACKED_ITEMS);

    /**
     * Items from trackedItems that are toggled off — they stay in the config
     * but are hidden from the HUD.
     */
    public Set<String> disabledItems = new HashSet<>();

    /** Pixel offset from the default position (above the hunger bar). */
    public int xOffset = DEFAULT_X_OFFSET;
    public int yOffset = DEFAULT_Y_OFFSET;

    /** Resets the HUD position back to its default. */
    public void resetPosition() {
        this.xOffset = DEFAULT_X_OFFSET;
        this.yOffset = DEFAULT_Y_OFFSET;
    }

    /** Adds a tracked item by identifier; normalizes bare names to `minecraft:` namespace. */
    public void addTrackedItem(String id) {
        // Ignore blank input so it never becomes the bare ID "minecraft:".
        if (id == null || id.isBlank()) return;
        String normalized = normalizeId(id);
        if (!trackedItems.contains(normalized)) {
            trackedItems.add(normalized);
        }
        // Re-adding an ID that is already tracked but hidden makes it visible again.
        disabledItems.remove(normalized); // re-enable if it was previously toggled off
    }

    /** Removes a tracked item and also cleans it from disabledItems. */
    public void removeTrackedItem(String id) {
        if (id == null || id.isBlank()) return;
        String normalized = normalizeId(id);
        trackedItems.remove(normalized);
        disabledItems.remove(normalized);
    }

    /** Returns true if the item should be shown on the HUD. */
    public boolean isTrackedItemEnabled(String id) {
        // The id must not be null because normalizeId trims it. Only disabledItems is checked, so
        // an untracked ID still reports true.
        return !disabledItems.contains(normalizeId(id));
    }

    /** Toggles whether a tracked item is shown in the HUD (does not remove it from the list). */
    public void toggleTrackedItem(String id) {
        String normalized = normalizeId(id);
        // Set.remove returns false when the ID was absent, so one call both clears and sets the
        // flag.
        if (!disabledItems.remove(normalized)) {
            disabledItems.add(normalized);
        }
    }

    /** Returns only the tracked item IDs that are enabled. */
    public List<String> getEnabledTrackedItems() {
        List<String> enabled = new ArrayList<>();
        for (String id : trackedItems) {
            if (isTrackedItemEnabled(id)) {
                enabled.add(id);
            }
        }
        return enabled;
    }

    public static String normalizeId(String id) {
        // Example: " Ender Pearl " becomes "minecraft:ender_pearl". IDs that already carry a
        // namespace keep it. toLowerCase uses the default locale.
        String normalized = id.trim().toLowerCase().replace(' ', '_');
        if (!normalized.contains(":")) {
            normalized = "minecraft:" + normalized;
        }
        return normalized;
    }
}
