/*
 * Drives the config screen as Mod Menu would open it. Before each test, the config is reset from
 * an empty JSON object, a player and world are installed, and a plain parent screen is opened with
 * the mod's screen on top. Input goes through the screen's own click, key and scroll handlers, at
 * fixed coordinates tied to the layout at the 427x240 window size. Results are read from the saved
 * file, the text field, a HUD renderer and the drawn lines.
 */
package com.example.inventorydisplay.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.inventorydisplay.compat.ModMenuCompat;
import com.example.inventorydisplay.config.ConfigManager;
import com.example.inventorydisplay.hud.InventoryHudRenderer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InventoryDisplayConfigScreenTest {
    private static final Path CONFIG = Path.of("config/inventorydisplay.json");
    private final class_310 client = class_310.method_1551();
    /**
     * An empty screen whose only role is to be returned to when the config screen closes.
     */
    private final class_437 parent = new class_437(class_2561.method_43470("Mods")) {};

    @BeforeEach
    void openFromModMenu() throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{}"); // the default settings
        ConfigManager.load();
        client.field_1724 = new class_746();
        client.field_1687 = new class_638();
        // Opened first so that it is the current screen handed to create as the parent.
        client.method_1507(parent);
        client.method_1507(new ModMenuCompat().getModConfigScreenFactory().create(client.field_1755));
    }

    @Test
    void addToggleRemoveAndDoneSaveTheItemsAndReturnToTheParent() throws IOException {
        client.field_1724.method_31548().method_5447(0, stack("golden_apple"));
        client.field_1724.method_31548().method_5447(1, stack("totem_of_undying"));
        InventoryHudRenderer hud = new InventoryHudRenderer();
        // Drawn once before any edit, so the check below shows that edits made in the open screen
        // do not reach this HUD until Done.
        hud(hud);

        type("Golden Apple");
        // GLFW key 257 is Enter. It adds the typed name, and the field is expected to clear.
        client.field_1755.method_25404(new class_11908(257));
        assertEquals("", textField().method_1882());
        click(280, 105); // ON of the first row, the totem
        click(310, 127); // "-" of the second row, the end crystal
        assertFalse(hud(hud).contains("item minecraft:golden_apple at 295,191 scale 0.5625"));
        click(213, 215); // Done

        assertSame(parent, client.field_1755);
        String saved = Files.readString(CONFIG).replaceAll("\\s", "");
        // Expected order: golden_apple is appended last, the end crystal is removed entirely, and
        // the totem is still tracked but listed as disabled.
        assertTrue(saved.contains("\"trackedItems\":[\"minecraft:totem_of_undying\",\"minecraft:obsidian\","
                + "\"minecraft:experience_bottle\",\"minecraft:golden_apple\"],\"disabledItems\":[\"minecraft:totem_of_undying\"]"),
                saved);
        // The totem is now disabled, so only the apple draws. Alone it sits at 295, with its '1'
        // at 295 + 10 - 3 = 302.
        assertEquals(List.of("item minecraft:golden_apple at 295,191 scale 0.5625",
                "text \"1\" at 302,196 scale 0.5 #ffffffff"), hud(hud));
    }

    @Test
    void suggestionsBlankEnterAndScrolling() {
        type("st");
        // 'st' matches inside words, as in Crystal and Resistance, so matching is by substring,
        // not prefix.
        assertEquals(List.of("End Crystal", "Potion of Fire Resistance", "Splash Potion of Fire Resistance",
                "Lingering Potion of Fire Resistance"), suggestions());
        textField().method_1852("ing");
        assertEquals(List.of("Totem Of Undying", "Lingering Potion of Water", "Lingering Potion of Awkward",
                "Lingering Potion of Swiftness", "Lingering Potion of Fire Resistance", "Potion of Healing"),
                suggestions());

        textField().method_1852("pearl");
        // Picking the first suggestion adds Ender Pearl as the fifth item. A blank entry then adds
        // nothing, as the size stays 5.
        click(100, 70); // the first suggestion
        type("   ");
        client.field_1755.method_25404(new class_11908(257));
        assertEquals("minecraft:ender_pearl", ConfigManager.getConfig().trackedItems.get(4));
        assertEquals(5, ConfigManager.getConfig().trackedItems.size());
        assertTrue(render().contains("text \"Current Items (1-4 / 5)\" at 93,88 #ffa8e0ff"));

        textField().method_1852("pearl");
        // A vertical amount of -1 is one wheel step down, which moves the visible rows to 2-5.
        client.field_1755.method_25401(0, 0, 0, -1);
        assertTrue(render().contains("text \"Current Items (2-5 / 5)\" at 93,88 #ffa8e0ff"));
        assertEquals("pearl", textField().method_1882()); // scrolling keeps the search
        assertEquals(List.of("Ender Pearl"), suggestions());
    }

    private static class_1799 stack(String item) {
        return new class_1799(class_7923.field_41178.method_63535(class_2960.method_60656(item)));
    }

    private class_342 textField() {
        // Returns the first text field among the screen's widgets. The test fails if there is
        // none.
        for (class_339 widget : client.field_1755.children()) {
            if (widget instanceof class_342 field) return field;
        }
        throw new AssertionError("no text field");
    }

    private void type(String text) {
        textField().method_1852(textField().method_1882() + text);
    }

    private void click(int x, int y) {
        // Sends a left click (button 0). The screen presses the first widget whose box holds the
        // point.
        client.field_1755.method_25402(new class_11909(x, y, 0), false);
    }

    private List<String> render() {
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0);
        return context.lines();
    }

    /** The names in the suggestion dropdown. */
    private List<String> suggestions() {
        // Suggestions are the text lines drawn in colour #ffb0c4de. substring(6, ...) skips the
        // leading 'text "' to keep only the name.
        return render().stream().filter(line -> line.endsWith("#ffb0c4de"))
                .map(line -> line.substring(6, line.indexOf("\" at"))).collect(Collectors.toList());
    }

    private static List<String> hud(InventoryHudRenderer hud) {
        class_332 context = new class_332();
        hud.onHudRender(context, new class_9779());
        return context.lines();
    }
}
