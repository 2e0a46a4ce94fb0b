/*
 * Components live in a plain map holding only what was set on this stack, so unlike Minecraft's
 * ItemStack no default components of the item are read back, and its name is literal text built
 * from the registry id rather than translated.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's ItemStack: an item, a count and the components it carries. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_7923.field_41178.method_63535(null), 0);

    private final class_1792 item;
    private final int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return count <= 0 || method_7909() == class_7923.field_41178.method_63535(null);
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    /** A readable name: "Ender Pearl", "Splash Potion of Swiftness". */
    public class_2561 method_7964() {
        String potion = potionId();
        String name = words(class_7923.field_41178.method_10221(item).method_12832());
        return class_2561.method_43470(potion == null ? name : name + " of " + words(potion.substring(10)));
    }

    private String potionId() {
        class_1844 contents = method_58694(class_9334.field_49651);
        return contents == null ? null
                : contents.comp_2378().flatMap(class_6880::method_40230).map(key -> key.method_29177().toString()).orElse(null);
    }

    private static String words(String path) {
        StringBuilder name = new StringBuilder();
        for (String word : path.split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    /** How a frame names the stack: its item id, and its potion in brackets. */
    @Override
    public String toString() {
        String potion = potionId();
        return class_7923.field_41178.method_10221(item) + (potion == null ? "" : "[" + potion + "]");
    }
}
