package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's Registry: the vanilla ids given to it, in registration order.
 * Its first id is the default, as air is for items.
 */
public final class class_2378<T> {
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
    private final class_2960 defaultId;

    class_2378(Supplier<T> factory, String... paths) {
        for (String path : paths) {
            class_2960 id = class_2960.method_60656(path);
            entries.put(id, new class_6880.class_6883<>(new class_5321<>(id), factory.get()));
        }
        defaultId = class_2960.method_60656(paths[0]);
    }

    public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    public Set<class_2960> method_10235() {
        return entries.keySet();
    }

    /**
     * Unlike a plain Minecraft registry, whose id lookup gives null for a value it does not hold,
     * every registry here falls back to its first id.
     */
    public class_2960 method_10221(T value) {
        for (Map.Entry<class_2960, class_6880.class_6883<T>> entry : entries.entrySet()) {
            if (entry.getValue().value == value) return entry.getKey();
        }
        return defaultId;
    }

    public T method_63535(class_2960 id) {
        return entries.getOrDefault(id, entries.get(defaultId)).value;
    }
}
