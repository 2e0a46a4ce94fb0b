/*
 * Client entry point: loads the config from disk first, then registers the HUD renderer, so every
 * HUD draw reads an already-loaded config.
 */
package com.example.inventorydisplay;

import com.example.inventorydisplay.config.ConfigManager;
import com.example.inventorydisplay.hud.InventoryHudRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class InventoryDisplayClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ConfigManager.load();

        HudRenderCallback.EVENT.register(new InventoryHudRenderer());
    }
}
