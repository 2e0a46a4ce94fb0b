/*
 * Checks the HUD overlay end to end. Once the mod's client entrypoint has run, firing
 * HudRenderCallback.EVENT draws tracked item counts into a class_332, which records each draw call
 * as a line of text. Each test puts a new player and world on the shared client, fills inventory
 * slots from 0 and compares the exact lines, so positions, scales and colours are all pinned. The
 * config loaded at startup stays in use across tests, so a test that changes it undoes the change.
 */
package com.example.inventorydisplay.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.inventorydisplay.InventoryDisplayClient;
import com.example.inventorydisplay.config.ConfigManager;
import com.example.inventorydisplay.config.ModConfig;
import com.example.inventorydisplay.inventory.TrackedItemScanner;
import com.example.inventorydisplay.potion.PotionVariantResolver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InventoryHudRendererTest {
    private static final Path CONFIG = Path.of("config/inventorydisplay.json");
    private static final class_310 CLIENT = class_310.method_1551();

    @BeforeAll
    static void startMod() throws IOException {
        // With no file present, startup has to write the defaults, which the first test reads
        // back.
        Files.deleteIfExists(CONFIG);
        new InventoryDisplayClient().onInitializeClient();
    }

    @BeforeEach
    void newPlayer() {
        CLIENT.field_1724 = new class_746();
        CLIENT.field_1687 = new class_638();
        // Shows the HUD again, as one test hides it through this option.
        CLIENT.field_1690.field_1842 = false;
        InventoryHudRenderer.forceRescan();
    }

    @Test
    void firstStartWritesDefaultsAndHudShowsTrackedCountsAboveHungerBar() throws IOException {
        assertTrue(Files.readString(CONFIG).contains("minecraft:experience_bottle"));
        // The two obsidian stacks, 40 + 24, sum into one entry of 64. Diamond is not tracked and
        // draws nothing.
        give(stack("obsidian", 40, null), stack("obsidian", 24, null), stack("totem_of_undying", 2, null),
                stack("diamond", 5, null));

        // The count x values fit text ending 10 px right of the icon x at half scale (6 px a
        // character). '2' is 3 px wide, so 223 + 10 - 3 = 230; '64' is 6 px wide, so 295 + 10 - 6
        // = 299.
        assertEquals(List.of(
                "item minecraft:totem_of_undying at 223,191 scale 0.5625",
                "text \"2\" at 230,196 scale 0.5 #ffffffff",
                "item minecraft:obsidian at 295,191 scale 0.5625",
                "text \"64\" at 299,196 scale 0.5 #ffffffff"), frame());
    }

    @Test
    void potionsCountUnderTheirVariantWithTheirIcon() {
        ConfigManager.getConfig().addTrackedItem("minecraft:potion_swiftness");
        // long_swiftness folds into swiftness with the plain stack, 1 + 2 = 3. The splash stack
        // keys to splash_potion_swiftness, which is untracked, so its 4 are left out.
        give(stack("potion", 1, "long_swiftness"), stack("potion", 2, "swiftness"),
                stack("splash_potion", 4, "swiftness"));

        assertEquals(List.of(
                "item minecraft:potion[minecraft:swiftness] at 295,191 scale 0.5625",
                "text \"3\" at 302,196 scale 0.5 #ffffffff"), frame());
        // Undone because the loaded config stays shared with later tests.
        ConfigManager.getConfig().removeTrackedItem("minecraft:potion_swiftness");
    }

    @Test
    void potionVariantKeys() {
        // A key is the item path plus the potion path with any long_ or strong_ prefix dropped. A
        // potion with no contents, or any non-potion, gives an empty string.
        assertEquals("minecraft:potion_swiftness", PotionVariantResolver.resolveKey(stack("potion", 1, "swiftness")));
        assertEquals("minecraft:splash_potion_swiftness",
                PotionVariantResolver.resolveKey(stack("splash_potion", 1, "long_swiftness")));
        assertEquals("minecraft:lingering_potion_healing",
                PotionVariantResolver.resolveKey(stack("lingering_potion", 1, "strong_healing")));
        assertEquals("", PotionVariantResolver.resolveKey(new class_1799(class_1802.field_8574)));
        assertEquals("", PotionVariantResolver.resolveKey(stack("obsidian", 1, null)));
    }

    @Test
    void scanCountsOnlyEnabledTrackedItemsThatArePresent() {
        // A fresh ModConfig holds the default list. With obsidian toggled off, the 8 obsidian are
        // ignored and the totem stacks give 1 + 2 = 3.
        ModConfig config = new ModConfig();
        config.toggleTrackedItem("minecraft:obsidian");
        give(stack("obsidian", 8, null), stack("totem_of_undying", 1, null), stack("totem_of_undying", 2, null));

        assertEquals(Map.of("minecraft:totem_of_undying", 3),
                TrackedItemScanner.scan(CLIENT.field_1724.method_31548(), config));
    }

    @Test
    void drawsNothingWithoutItemsWhileHiddenOrWithoutWorld() {
        assertEquals(List.of(), frame());
        give(stack("obsidian", 1, null));
        CLIENT.field_1690.field_1842 = true;
        assertEquals(List.of(), frame());
        CLIENT.field_1690.field_1842 = false;
        CLIENT.field_1687 = null;
        assertEquals(List.of(), frame());
    }

    /**
     * Looks the item up by path. orElseThrow fails the test at once if the potion path is not
     * registered.
     */
    private static class_1799 stack(String item, int count, String potion) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_63535(class_2960.method_60656(item)), count);
        if (potion != null) {
            stack.method_57379(class_9334.field_49651,
                    new class_1844(class_7923.field_41179.method_10223(class_2960.method_60656(potion)).orElseThrow()));
        }
        return stack;
    }

    private static void give(class_1799... stacks) {
        for (int slot = 0; slot < stacks.length; slot++) {
            CLIENT.field_1724.method_31548().method_5447(slot, stacks[slot]);
        }
    }

    private static List<String> frame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        return context.lines();
    }
}
