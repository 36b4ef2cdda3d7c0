package com.terraformersmc.modmenu.api;

/**
 * Stand-in for Mod Menu's entrypoint type ("modmenu" in fabric.mod.json): Mod Menu asks it for the
 * factory of the mod's config screen when the player presses the config button.
 */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
