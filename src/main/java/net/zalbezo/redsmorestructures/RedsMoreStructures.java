package net.zalbezo.redsmorestructures;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1937;

public class RedsMoreStructures implements ModInitializer {
    public static final String MOD_ID = "redsmorestructures";
    /**
     * Limits the reload message to one per load of the overworld. Unload resets it so the next
     * load logs again.
     */
    private static boolean hasLoggedWorldLoad = false;
    
    @Override
    public void onInitialize() {
        Config.loadConfig();
        Config.LOGGER.info("RedsMoreStructures ({}) initialized", MOD_ID);
        
        ServerWorldEvents.LOAD.register((server, world) -> {
            // Reloads only for the overworld. Other worlds loading leave the settings untouched.
            if (world.method_27983() == class_1937.field_25179) {
                Config.loadConfig();
                if (!hasLoggedWorldLoad) {
                    Config.LOGGER.info("Overworld loaded, config reloaded from {}", Config.CONFIG_FILE);
                    hasLoggedWorldLoad = true;
                }
            }
        });
        
        ServerWorldEvents.UNLOAD.register((server, world) -> {
            if (world.method_27983() == class_1937.field_25179) {
                hasLoggedWorldLoad = false;
            }
        });
    }
}
