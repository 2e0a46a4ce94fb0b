/*
 * Lets the user search item ids and per-effect potion keys, add them to the tracked list in
 * ModConfig, toggle or remove entries, and scroll that list. Every change saves through
 * ConfigManager and calls rebuildScreen, which re-runs method_25426. That method clamps
 * scrollOffset, recreates the search field while keeping its text, and creates ON/OFF and "-"
 * buttons for the visible rows only. method_25394 draws those rows and the suggestion dropdown by
 * hand. Mouse clicks hit-test the same dropdown geometry (top at y 62, rows 18 high), so the two
 * must stay in step. Potion keys use the "minecraft:potion_X" form that PotionVariantResolver
 * produces.
 */
package com.example.inventorydisplay.ui;

import com.example.inventorydisplay.config.ConfigManager;
import com.example.inventorydisplay.config.ModConfig;
import com.example.inventorydisplay.hud.InventoryHudRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public class InventoryDisplayConfigScreen extends class_437 {
	private final class_437 parent;

	private class_342 itemInput;

	/**
	 * Ids shown in the dropdown, at most MAX_SUGGESTIONS, recomputed each time the search text
	 * changes.
	 */
	private final List<String> suggestions = new ArrayList<>();
	/**
	 * Display stacks keyed by id, kept for the life of the screen and never cleared; an id that
	 * fails to parse caches the empty stack.
	 */
	private final Map<String, class_1799> stackCache = new HashMap<>();

	private static final int ROW_HEIGHT = 22;
	private static final int SUGGESTION_ROW_HEIGHT = 18;
	private static final int MAX_SUGGESTIONS = 6;
	private static final int LIST_WIDTH = 240;

	/**
	 * Fixed top of the tracked list, below the search field (y 40, 20 high).
	 */
	private int itemsStartY() {
		return 100;
	}

	private int maxVisibleRows() {
		// Reserves 30 px for the Done button and a 10 px margin, e.g. height 240 gives
		// (240-30-100-10)/22 = 4 rows; Math.max keeps at least one row on very short screens.
		int availableHeight = this.field_22790 - 30 - itemsStartY() - 10;
		return Math.max(1, availableHeight / ROW_HEIGHT);
	}

	/**
	 * Index of the first visible tracked item; it survives rebuilds because method_25426 only
	 * clamps it.
	 */
	private int scrollOffset = 0;

	public InventoryDisplayConfigScreen(class_437 parent) {
		super(class_2561.method_43470("Inventory Display Settings"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		ModConfig cfg = ConfigManager.getConfig();

		int centerX = this.field_22789 / 2;
		int leftX = centerX - LIST_WIDTH / 2;

		int totalItems = cfg.trackedItems.size();
		int maxVisible = maxVisibleRows();
		// Clamping matters after removals, e.g. offset 6 with 10 items and 4 rows becomes 4 once
		// only 8 items remain.
		int maxScroll = Math.max(0, totalItems - maxVisible);
		if (scrollOffset > maxScroll) {
			scrollOffset = maxScroll;
		}

		// Widgets are recreated on each rebuild, so the old field's text is carried over; on the
		// first call itemInput is still null.
		String typed = itemInput == null ? "" : itemInput.method_1882();
		itemInput = new class_342(this.field_22793, leftX, 40, LIST_WIDTH, 20, class_2561.method_43470("item"));
		itemInput.method_1880(256);
		itemInput.method_47404(class_2561.method_43470("Search items & potions..."));
		itemInput.method_1852(typed);
		// The responder is attached after the text is restored, so the suggestions are filled by
		// the explicit call on the next line.
		itemInput.method_1863(this::updateSuggestions);
		this.method_37063(itemInput);
		updateSuggestions(itemInput.method_1882());

		List<String> items = cfg.trackedItems;
		int startY = itemsStartY();
		// Uses the same offset and row math as the render loop, so each button lines up with the
		// row drawn for its id.
		for (int i = 0; i < maxVisible && i + scrollOffset < items.size(); i++) {
			String id = items.get(i + scrollOffset);
			int y = startY + i * ROW_HEIGHT;
			boolean enabled = cfg.isTrackedItemEnabled(id);

			// The lambda captures the id rather than the row index; the rebuild refreshes the
			// ON/OFF label after the toggle.
			this.method_37063(class_4185.method_46430(class_2561.method_43470(enabled ? "ON" : "OFF"), b -> {
				cfg.toggleTrackedItem(id);
				ConfigManager.save();
				rebuildScreen();
			}).method_46434(leftX + LIST_WIDTH - 60, y + 1, 28, 16).method_46431());

			this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), b -> {
				cfg.removeTrackedItem(id);
				ConfigManager.save();
				rebuildScreen();
			}).method_46434(leftX + LIST_WIDTH - 28, y + 1, 24, 16).method_46431());
		}

		// Done goes through method_25419, so it saves and rescans like any other close.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> this.method_25419())
				.method_46434(centerX - 55, this.field_22790 - 30, 110, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The background is dimmed before super draws the widgets on top.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xB0000000);
		super.method_25394(context, mouseX, mouseY, delta);

		int centerX = this.field_22789 / 2;
		int leftX = centerX - LIST_WIDTH / 2;

		context.method_27534(this.field_22793, class_2561.method_43470("Inventory Display Settings"), centerX, 16,
				0xFFFFFFFF);

		List<String> items = ConfigManager.getConfig().trackedItems;
		int maxVisible = maxVisibleRows();

		if (!items.isEmpty()) {
			String header = "Current Items";
			// Example: 10 items, 4 rows and offset 2 give "Current Items (3-6 / 10)".
			if (items.size() > maxVisible) {
				header += " (" + (scrollOffset + 1) + "-" + Math.min(scrollOffset + maxVisible, items.size()) + " / "
						+ items.size() + ")";
			}
			context.method_27535(this.field_22793, class_2561.method_43470(header), leftX, itemsStartY() - 12,
					0xFFA8E0FF);
		}
		int startY = itemsStartY();
		for (int i = 0; i < maxVisible && i + scrollOffset < items.size(); i++) {
			String id = items.get(i + scrollOffset);
			int y = startY + i * ROW_HEIGHT;

			class_1799 stack = getOrCreateStack(id);
			// An empty stack means the id gave no usable item, so the raw id is drawn in grey
			// without an icon.
			if (!stack.method_7960()) {
				context.method_51427(stack, leftX, y);
				String displayName = stack.method_7964().getString();
				context.method_27535(this.field_22793, class_2561.method_43470(displayName), leftX + 20, y + 4,
						0xFFCFCFCF);
			} else {
				context.method_27535(this.field_22793, class_2561.method_43470(id), leftX, y + 4, 0xFF999999);
			}
		}

		// The up arrow shares the header line, centred.
		if (scrollOffset > 0) {
			context.method_27534(this.field_22793, class_2561.method_43470("▲"), centerX, itemsStartY() - 12,
					0xFF888888);
		}
		if (scrollOffset + maxVisible < items.size()) {
			int bottomY = startY + maxVisible * ROW_HEIGHT;
			context.method_27534(this.field_22793, class_2561.method_43470("▼"), centerX, bottomY, 0xFF888888);
		}

		// Drawn last so the dropdown covers the list rows it overlaps: six rows run from y 62 to
		// 174, past the list top at 100.
		renderSuggestionDropdown(context, mouseX, mouseY, leftX);
	}

	private void renderSuggestionDropdown(class_332 context, int mouseX, int mouseY, int leftX) {
		if (suggestions.isEmpty())
			return;

		int dropdownX = leftX;
		int dropdownY = 62;
		int dropdownW = LIST_WIDTH;
		// Example: 6 suggestions give 6*18+4 = 112 px.
		int dropdownH = suggestions.size() * SUGGESTION_ROW_HEIGHT + 4;

		// One fill, then four 1 px border strips.
		context.method_25294(dropdownX, dropdownY, dropdownX + dropdownW, dropdownY + dropdownH, 0xE0101018);
		context.method_25294(dropdownX, dropdownY, dropdownX + dropdownW, dropdownY + 1, 0xFF3A3A50);
		context.method_25294(dropdownX, dropdownY + dropdownH - 1, dropdownX + dropdownW, dropdownY + dropdownH,
				0xFF3A3A50);
		context.method_25294(dropdownX, dropdownY, dropdownX + 1, dropdownY + dropdownH, 0xFF3A3A50);
		context.method_25294(dropdownX + dropdownW - 1, dropdownY, dropdownX + dropdownW, dropdownY + dropdownH,
				0xFF3A3A50);

		for (int i = 0; i < suggestions.size(); i++) {
			String suggestionId = suggestions.get(i);
			int rowY = dropdownY + 2 + i * SUGGESTION_ROW_HEIGHT;

			boolean hovered = mouseX >= dropdownX && mouseX < dropdownX + dropdownW && mouseY >= rowY
					&& mouseY < rowY + SUGGESTION_ROW_HEIGHT;

			if (hovered) {
				context.method_25294(dropdownX + 1, rowY, dropdownX + dropdownW - 1, rowY + SUGGESTION_ROW_HEIGHT,
						0x40FFFFFF);
			}

			class_1799 stack = getOrCreateStack(suggestionId);
			if (!stack.method_7960()) {
				context.method_51427(stack, dropdownX + 2, rowY);
			}

			String label;
			if (!stack.method_7960()) {
				label = stack.method_7964().getString();
			} else {
				// Fallback label from the id path, e.g. "minecraft:foo_bar" becomes "Foo Bar".
				class_2960 id = class_2960.method_12829(suggestionId);
				label = id != null ? id.method_12832().replace('_', ' ') : suggestionId;
				label = capitalizeWords(label);
			}

			int textColor = hovered ? 0xFFFFFFFF : 0xFFB0C4DE;
			context.method_27535(this.field_22793, class_2561.method_43470(label), dropdownX + 22, rowY + 4,
					textColor);
		}
	}

	@Override
	public void method_25419() {
		// The save comes first, then forceRescan, so the HUD picks up the changed list before
		// control returns to the parent screen.
		ConfigManager.save();
		InventoryHudRenderer.forceRescan();
		this.field_22787.method_1507(parent);
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// Only button 0 with an open dropdown is checked, using the same row geometry as
		// renderSuggestionDropdown.
		if (click.method_74245() == 0 && !suggestions.isEmpty()) {
			double mx = click.comp_4798();
			double my = click.comp_4799();
			int leftX = this.field_22789 / 2 - LIST_WIDTH / 2;
			int dropdownY = 62;

			for (int i = 0; i < suggestions.size(); i++) {
				int rowY = dropdownY + 2 + i * SUGGESTION_ROW_HEIGHT;
				if (mx >= leftX && mx < leftX + LIST_WIDTH && my >= rowY && my < rowY + SUGGESTION_ROW_HEIGHT) {
					// Setting the text fires the responder, then addCurrentInput adds the id and
					// clears the field.
					itemInput.method_1852(suggestions.get(i));
					addCurrentInput();
					return true;
				}
			}
		}
		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		int totalItems = ConfigManager.getConfig().trackedItems.size();
		int maxVisible = maxVisibleRows();
		int maxScroll = Math.max(0, totalItems - maxVisible);
		if (verticalAmount < 0) {
			scrollOffset = Math.min(scrollOffset + 1, maxScroll);
		} else if (verticalAmount > 0) {
			scrollOffset = Math.max(scrollOffset - 1, 0);
		}
		rebuildScreen();
		return true;
	}

	@Override
	public boolean method_25404(class_11908 input) {
		// When the input passes method_74230, the typed text is added and the event is not passed
		// to super.
		if (input.method_74230()) {
			addCurrentInput();
			return true;
		}
		return super.method_25404(input);
	}

	private void rebuildScreen() {
		this.method_41843();
	}

	private void addCurrentInput() {
		String text = itemInput.method_1882();
		// Any non-blank text goes to addTrackedItem as typed; this method does not check that it
		// names a real id.
		if (text == null || text.isBlank())
			return;
		ModConfig cfg = ConfigManager.getConfig();
		cfg.addTrackedItem(text);
		// Clearing the field fires the responder, which also empties the suggestions.
		itemInput.method_1852("");
		ConfigManager.save();
		rebuildScreen();
	}

	private void updateSuggestions(String input) {
		suggestions.clear();
		// Normalizes the query, e.g. " Fire Res" becomes "fire_res".
		String query = input == null ? "" : input.trim().toLowerCase().replace(' ', '_');
		if (query.isEmpty())
			return;

		for (class_2960 id : class_7923.field_41178.method_10235()) {
			String full = id.toString();
			String path = id.method_12832();
			// The bare potion items are skipped because the potion pass below offers per-effect
			// keys instead.
			if (path.equals("potion") || path.equals("splash_potion") || path.equals("lingering_potion"))
				continue;
			if (full.contains(query) || path.contains(query)) {
				suggestions.add(full);
				if (suggestions.size() >= MAX_SUGGESTIONS)
					break;
			}
		}
		// Items fill the list first, and potions take any remaining slots, in registry iteration
		// order.
		if (suggestions.size() < MAX_SUGGESTIONS) {
			for (class_2960 id : class_7923.field_41179.method_10235()) {
				String path = id.method_12832();
				// Long and strong variants are skipped because PotionVariantResolver folds them
				// into the base key.
				if (path.equals("empty") || path.startsWith("long_") || path.startsWith("strong_"))
					continue;
				// Each base potion yields three candidates. Return rather than break ends the
				// whole search once the list is full.
				String normalPot = "minecraft:potion_" + id.method_12832();
				if (normalPot.contains(query)) {
					suggestions.add(normalPot);
					if (suggestions.size() >= MAX_SUGGESTIONS)
						return;
				}
				String splashPot = "minecraft:splash_potion_" + id.method_12832();
				if (splashPot.contains(query)) {
					suggestions.add(splashPot);
					if (suggestions.size() >= MAX_SUGGESTIONS)
						return;
				}
				String lingeringPot = "minecraft:lingering_potion_" + id.method_12832();
				if (lingeringPot.contains(query)) {
					suggestions.add(lingeringPot);
					if (suggestions.size() >= MAX_SUGGESTIONS)
						return;
				}
			}
		}
	}

	/**
	 * Potion keys become a potion, splash or lingering stack carrying that potion's contents. 17,
	 * 24 and 27 are the lengths of the three prefixes, and the rest is looked up as a
	 * minecraft-namespaced potion id. If that lookup fails, the stack has no contents.
	 */
	private class_1799 getOrCreateStack(String id) {
		return stackCache.computeIfAbsent(id, key -> {
			if (key.startsWith("minecraft:potion_")) {
				class_1799 stack = new class_1799(class_1802.field_8574);
				Optional<class_6880.class_6883<class_1842>> entry = class_7923.field_41179
						.method_10223(class_2960.method_60656(key.substring(17)));
				if (entry.isPresent()) {
					stack.method_57379(class_9334.field_49651, new class_1844(entry.get()));
				}
				return stack;
			}
			if (key.startsWith("minecraft:splash_potion_")) {
				class_1799 stack = new class_1799(class_1802.field_8436);
				Optional<class_6880.class_6883<class_1842>> entry = class_7923.field_41179
						.method_10223(class_2960.method_60656(key.substring(24)));
				if (entry.isPresent()) {
					stack.method_57379(class_9334.field_49651, new class_1844(entry.get()));
				}
				return stack;
			}
			if (key.startsWith("minecraft:lingering_potion_")) {
				class_1799 stack = new class_1799(class_1802.field_8150);
				Optional<class_6880.class_6883<class_1842>> entry = class_7923.field_41179
						.method_10223(class_2960.method_60656(key.substring(27)));
				if (entry.isPresent()) {
					stack.method_57379(class_9334.field_49651, new class_1844(entry.get()));
				}
				return stack;
			}
			// An unparsable id caches the empty stack. Any other id is looked up in the item
			// registry.
			class_2960 parsed = class_2960.method_12829(key);
			if (parsed == null)
				return class_1799.field_8037;
			class_1792 item = class_7923.field_41178.method_63535(parsed);
			return new class_1799(item);
		});
	}

	/**
	 * Uppercases the first character of the string and each character after a space, e.g. "foo
	 * bar" becomes "Foo Bar"; null or empty input is returned unchanged.
	 */
	private static String capitalizeWords(String input) {
		if (input == null || input.isEmpty())
			return input;
		StringBuilder sb = new StringBuilder(input.length());
		boolean capitalizeNext = true;
		for (char c : input.toCharArray()) {
			if (c == ' ') {
				sb.append(c);
				capitalizeNext = true;
			} else if (capitalizeNext) {
				sb.append(Character.toUpperCase(c));
				capitalizeNext = false;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
