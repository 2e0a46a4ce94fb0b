package net.minecraft.client.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

/**
 * Stand-in for the game's start, doing the host's part and no more. As Fabric Loader would, it reads fabric.mod.json
 * from the class path, starts the client entrypoints and keeps the modmenu ones. As the game would, it makes the
 * client, then reads the player's actions from standard input, one a line, and prints the frame drawn after each.
 */
public final class Main {

    public static void main(String[] args) throws Exception {
        for (Object mod : entrypoints("client")) {
            ((ClientModInitializer) mod).onInitializeClient();
        }
        List<Object> modMenu = entrypoints("modmenu");

        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746();
        client.field_1687 = new class_638();
        class_1661 inventory = client.field_1724.method_31548();
        int mouseX = 0;
        int mouseY = 0;

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int frame = 0;
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            class_437 screen = client.field_1755;
            try {
                if (screen == null && List.of("type", "enter", "esc", "click", "scroll").contains(words[0])) {
                    throw new IllegalStateException("no screen is open");
                }
                switch (words[0]) {
                    case "give" -> give(inventory, words);
                    case "clear" -> {
                        for (int slot = 0; slot < inventory.method_5439(); slot++) {
                            inventory.method_5447(slot, class_1799.field_8037);
                        }
                    }
                    case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                    case "mods" -> client.method_1507(((ModMenuApi) modMenu.get(0)).getModConfigScreenFactory().create(screen));
                    case "type" -> {
                        class_342 field = textField(screen);
                        field.method_1852(field.method_1882() + line.trim().substring(4).trim());
                    }
                    case "enter" -> screen.method_25404(new class_11908(257));
                    case "esc" -> screen.method_25404(new class_11908(256));
                    case "click" -> {
                        mouseX = Integer.parseInt(words[1]);
                        mouseY = Integer.parseInt(words[2]);
                        screen.method_25402(new class_11909(mouseX, mouseY, 0), false);
                    }
                    case "scroll" -> screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[1]));
                    default -> System.out.println("Unknown action: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("Can't do \"" + line + "\": " + e.getMessage());
            }

            class_332 context = new class_332();
            HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
            if (client.field_1755 != null) {
                client.field_1755.method_25394(context, mouseX, mouseY, 0);
            }
            System.out.println("--- frame " + ++frame + " after: " + line);
            context.lines().forEach(drawn -> System.out.println("  " + drawn));
        }
    }

    /** give <item id> [count] [potion id]: a stack into the first empty slot. */
    private static void give(class_1661 inventory, String[] words) {
        class_2960 id = class_2960.method_12829(words[1]);
        if (id == null || class_7923.field_41178.method_10223(id).isEmpty()) {
            throw new IllegalArgumentException("no item " + words[1]);
        }
        class_1799 stack = new class_1799(class_7923.field_41178.method_63535(id),
                words.length > 2 ? Integer.parseInt(words[2]) : 1);
        if (words.length > 3) {
            class_2960 potionId = class_2960.method_12829(words[3]);
            Optional<class_6880.class_6883<class_1842>> potion = potionId == null ? Optional.empty()
                    : class_7923.field_41179.method_10223(potionId);
            stack.method_57379(class_9334.field_49651,
                    new class_1844(potion.orElseThrow(() -> new IllegalArgumentException("no potion " + words[3]))));
        }
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (inventory.method_5438(slot).method_7960()) {
                inventory.method_5447(slot, stack);
                return;
            }
        }
        throw new IllegalStateException("the inventory is full");
    }

    private static class_342 textField(class_437 screen) {
        for (class_339 widget : screen.children()) {
            if (widget instanceof class_342 field) return field;
        }
        throw new IllegalStateException("the screen has no text field");
    }

    /** Creates the entrypoints of the given kind that each fabric.mod.json on the class path names. */
    private static List<Object> entrypoints(String kind) throws Exception {
        List<Object> created = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                // A fabric.mod.json with no entrypoints object gives null here and the next call
                // throws, whereas Fabric Loader treats such a mod as having no entrypoints.
                JsonArray names = JsonParser.parseReader(reader).getAsJsonObject()
                        .getAsJsonObject("entrypoints").getAsJsonArray(kind);
                for (JsonElement name : names == null ? new JsonArray() : names) {
                    // Each entry must be a plain class name with a no-argument constructor; Fabric
                    // Loader also accepts an object naming an adapter and a value, and
                    // class::member references, which getAsString or Class.forName reject here.
                    created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                }
            }
        }
        return created;
    }
}
