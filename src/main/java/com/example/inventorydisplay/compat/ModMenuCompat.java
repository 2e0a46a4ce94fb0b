package com.example.inventorydisplay.compat;

import com.example.inventorydisplay.ui.InventoryDisplayConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Implements Mod Menu's API so the mod's config screen is reachable
 * from the Mod Menu button on the main Mods list.
 */
public class ModMenuCompat implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference serves as the factory, so each call builds a new screen
        // instance.
        return InventoryDisplayConfigScreen::new;
    }
}
