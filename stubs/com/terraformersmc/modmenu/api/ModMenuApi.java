package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's ModMenuApi: what a mod's modmenu entrypoint offers. */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
