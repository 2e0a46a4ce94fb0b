/*
 * Turns a drinkable, splash or lingering potion stack into one string key per item kind and base
 * potion, so the long and strong versions of an effect share a key with the plain one; an empty
 * string marks any stack that cannot be keyed.
 */
package com.example.inventorydisplay.potion;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

public final class PotionVariantResolver {

	private PotionVariantResolver() {
	}

	/**
	 * For potion/splash/lingering items, return a synthetic key "minecraft:potion_X",
	 * "minecraft:splash_potion_X" or "minecraft:lingering_potion_X", where X is the
	 * base effect name without "long_" / "strong_" prefixes.
	 * Returns empty string for non-potion items.
	 */
	public static String resolveKey(class_1799 stack) {
		boolean isDrinkable = stack.method_31574(class_1802.field_8574);
		boolean isSplash = stack.method_31574(class_1802.field_8436);
		boolean isLingering = stack.method_31574(class_1802.field_8150);

		if (!isDrinkable && !isSplash && !isLingering) {
			return "";
		}

		class_1844 contents = stack.method_58694(class_9334.field_49651);
		if (contents == null) {
			return "";
		}
		Optional<class_6880<class_1842>> potionEntry = contents.comp_2378();
		if (potionEntry.isEmpty()) {
			return "";
		}

		// A potion holder that carries no registry key yields no id, so the stack is treated as
		// unkeyable.
		class_2960 potionId = potionEntry.get().method_40230().map(class_5321::method_29177).orElse(null);
		if (potionId == null) {
			return "";
		}

		String basePath = potionId.method_12832();
		// Both strips run in this order, e.g. "long_swiftness" becomes "swiftness" and
		// "strong_healing" becomes "healing".
		if (basePath.startsWith("long_")) {
			basePath = basePath.substring(5);
		}
		if (basePath.startsWith("strong_")) {
			basePath = basePath.substring(7);
		}

		// Example: a splash stack whose potion path is "strong_healing" gives
		// "minecraft:splash_potion_healing".
		String prefix = isSplash ? "minecraft:splash_potion_"
				: isLingering ? "minecraft:lingering_potion_"
				: "minecraft:potion_";
		return prefix + basePath;
	}
}
