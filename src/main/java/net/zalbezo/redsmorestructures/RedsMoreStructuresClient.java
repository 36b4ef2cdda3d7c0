/*
 * Client-side mod entry point that registers a factory building the mod's config screen, passing
 * it the screen it was opened from.
 */
package net.zalbezo.redsmorestructures;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.zalbezo.redsmorestructures.client.RedsMoreStructuresConfigScreen;

/**
 * Loaded only on the physical client, so dedicated servers never touch the screen class.
 */
@Mod(value = RedsMoreStructures.MOD_ID, dist = Dist.CLIENT)
public class RedsMoreStructuresClient {

    public RedsMoreStructuresClient(ModContainer container) {
        // The container argument c is ignored.
        container.registerExtensionPoint(IConfigScreenFactory.class, (c, parent) -> new RedsMoreStructuresConfigScreen(parent));
    }
}
