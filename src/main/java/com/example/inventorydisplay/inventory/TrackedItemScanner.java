package com.example.inventorydisplay.inventory;

import com.example.inventorydisplay.config.ModConfig;
import com.example.inventorydisplay.potion.PotionVariantResolver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * Scans the player's inventory and returns counts for each tracked item.
 * It never transmits anything over the network.
 */
public final class TrackedItemScanner {

    private TrackedItemScanner() {}

    /**
     * Returns counts for the enabled tracked items found in the inventory;
     * items that are missing have no entry.
     */
    public static Map<String, Integer> scan(class_1661 inventory, ModConfig config) {
        Map<String, Integer> counts = new HashMap<>();
        // Only query the items we'll actually render — never scan the whole registry.
        Set<String> tracked = new HashSet<>(config.getEnabledTrackedItems());

        // Iterate over every slot the inventory reports.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960()) continue;

            // This string must match the normalized config IDs exactly, including the namespace.
            String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
            if (tracked.contains(itemId)) {
                // Stacks of the same item in several slots are summed.
                counts.merge(itemId, stack.method_7947(), Integer::sum);
            }

            // Potions: also count the stack under its variant key.
            String potionKey = PotionVariantResolver.resolveKey(stack);
            // An empty key means no potion variant. A stack can be counted twice, under its item
            // ID and its variant key, when both are tracked.
            if (!potionKey.isEmpty() && tracked.contains(potionKey)) {
                counts.merge(potionKey, stack.method_7947(), Integer::sum);
            }
        }

        return counts;
    }
}
