/*
 * Gives Mod Menu its config screen: the constructor reference gets the parent screen, which the
 * config screen reopens on close.
 */
package net.zalbezo.redsmorestructures.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RedsMoreStructuresModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return RedsMoreStructuresConfigScreen::new;
    }
}
