package com.example.inventorydisplay.hud;

import com.example.inventorydisplay.config.ConfigManager;
import com.example.inventorydisplay.config.ModConfig;
import com.example.inventorydisplay.inventory.TrackedItemScanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

/**
 * Draws the row of tracked-item icons and counts just above the hunger bar.
 * Reads only from the local player's inventory — never sends network packets.
 */
public class InventoryHudRenderer implements HudRenderCallback {

    private static final float ICON_SCALE = 0.5625f; // 16px item icon scaled down to 9px
    private static final int ICON_PX = 9;           // 16 * 0.5625
    private static final int SPACING = 8;

    // Cached counts so the inventory isn't rescanned on every frame
    private Map<String, Integer> cachedCounts = Map.of();
    // Track inventory changes to only rescan when needed
    private static int lastChangeCount = -1;

    /** Forces a rescan on the next frame. */
    public static void forceRescan() {
        // -1 makes the next frame's comparison fail, so counts are rebuilt.
        lastChangeCount = -1;
    }

    // Cache icon stacks so we don't create new ones every frame
    private final Map<String, class_1799> iconCache = new HashMap<>();

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        // Skip when there is no player or world, or when the HUD is hidden
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (client.field_1690.field_1842) return;

        ModConfig cfg = ConfigManager.getConfig();

        // Rescan whenever the player's inventory changes — not every frame
        int currentChangeCount = client.field_1724.method_31548().method_7364();
        // Config edits do not move this counter, so after changing tracked items call forceRescan
        // or clearCaches, or the counts go stale.
        if (currentChangeCount != lastChangeCount) {
            cachedCounts = TrackedItemScanner.scan(client.field_1724.method_31548(), cfg);
            lastChangeCount = currentChangeCount;
        }
        Map<String, Integer> counts = cachedCounts;

        // Collect only items that actually exist in the inventory
        List<String> visibleKeys = new ArrayList<>();
        for (String trackedKey : cfg.getEnabledTrackedItems()) {
            // Zero-count items are dropped, so the row shrinks and the remaining icons spread out
            // again.
            if (counts.getOrDefault(trackedKey, 0) > 0) {
                visibleKeys.add(trackedKey);
            }
        }
        if (visibleKeys.isEmpty()) return; // nothing to show — remove entirely

        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();

        // Row sits just above the hunger bar
        int hungerTop = screenH - 39;
        // Example: screen height 240 gives hungerTop 201 and y = 201 - 9 - 1 = 191 before yOffset.
        int y = hungerTop - ICON_PX - 1 + cfg.yOffset;

        // Span from just right of center to the right end of the hunger bar;
        // a single item sits at the right end.
        int startX = screenW / 2 + 10 + cfg.xOffset;
        // The span is 72 px, from center + 10 to center + 82. Both ends shift by xOffset.
        int endX   = screenW / 2 + 82 + cfg.xOffset;

        // Distribute evenly across the full span so any count of items fits.
        int n = visibleKeys.size();
        // Example: 4 items give spacing 24, placing icons at startX, +24, +48 and +72 (endX). Past
        // about 9 items the spacing drops below the 9 px icon and icons overlap.
        float dynamicSpacing = n > 1 ? (float)(endX - startX) / (n - 1) : 0;

        for (int i = 0; i < n; i++) {
            // A single item goes to endX. This also avoids dividing by n - 1 = 0.
            int x = (n == 1) ? endX : Math.round(startX + i * dynamicSpacing);

            String key = visibleKeys.get(i);
            class_1799 icon = getCachedIcon(key);
            if (!icon.method_7960()) {
                // Push and pop keep this translate and scale from leaking into the count text or
                // the next icon.
                context.method_51448().pushMatrix();
                context.method_51448().translate(x, y);
                context.method_51448().scale(ICON_SCALE, ICON_SCALE);
                context.method_51427(icon, 0, 0);
                context.method_51448().popMatrix();
            }

            int count = counts.getOrDefault(key, 0);

            // Draw count at half scale in white with a shadow
            String countText = Integer.toString(count);

            context.method_51448().pushMatrix();
            context.method_51448().translate(x, y);

            float countScale = 0.5f;

            context.method_51448().scale(countScale, countScale);

            // Units here are half-scale. textX = 20 - width right-aligns the text at 20 units,
            // which is 10 screen px right of x, just past the 9 px icon. textY 11 is 5.5 screen px
            // down.
            int textWidth = client.field_1772.method_1727(countText);

            // Bottom-right alignment
            int textX = (18 - textWidth) + 2; // small positive offset pushes it to the edge

            int textY = 11;                // bottom edge

            context.method_25303(
                    client.field_1772,
                    countText,
                    textX, textY,
                    -1
            );

            context.method_51448().popMatrix();
        }
    }

    /**
     * Entries stay for the renderer's lifetime, including ones whose potion lookup found nothing.
     * Only clearCaches makes a key be looked up again.
     */
    private class_1799 getCachedIcon(String key) {
        return iconCache.computeIfAbsent(key, k -> {
            // The suffix after the prefix is the potion lookup: "minecraft:potion_swiftness" looks
            // up "swiftness". If nothing is found, the stack is returned without the extra
            // component.
            if (k.startsWith("minecraft:potion_")) {
                class_1799 stack = new class_1799(class_1802.field_8574);
                Optional<class_6880.class_6883<class_1842>> entry =
                        class_7923.field_41179.method_10223(class_2960.method_60656(k.substring("minecraft:potion_".length())));
                if (entry.isPresent()) {
                    stack.method_57379(class_9334.field_49651, new class_1844(entry.get()));
                }
                return stack;
            }
            if (k.startsWith("minecraft:splash_potion_")) {
                class_1799 stack = new class_1799(class_1802.field_8436);
                Optional<class_6880.class_6883<class_1842>> entry =
                        class_7923.field_41179.method_10223(class_2960.method_60656(k.substring("minecraft:splash_potion_".length())));
                if (entry.isPresent()) {
                    stack.method_57379(class_9334.field_49651, new class_1844(entry.get()));
                }
                return stack;
            }
            if (k.startsWith("minecraft:lingering_potion_")) {
                class_1799 stack = new class_1799(class_1802.field_8150);
                Optional<class_6880.class_6883<class_1842>> entry =
                        class_7923.field_41179.method_10223(class_2960.method_60656(k.substring("minecraft:lingering_potion_".length())));
                if (entry.isPresent()) {
                    stack.method_57379(class_9334.field_49651, new class_1844(entry.get()));
                }
                return stack;
            }
            // Regular items
            class_2960 id = class_2960.method_12829(k);
            // A key that fails to parse falls back to class_1799.field_8037.
            return id != null
                    ? new class_1799(class_7923.field_41178.method_63535(id))
                    : class_1799.field_8037;
        });
    }

    /** Clears the icon and count caches. */
    public void clearCaches() {
        // Reset all three so the next frame rebuilds both the icons and the counts.
        iconCache.clear();
        cachedCounts = Map.of();
        lastChangeCount = -1;
    }
}
