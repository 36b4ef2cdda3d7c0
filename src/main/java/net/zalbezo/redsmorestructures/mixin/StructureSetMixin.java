/*
 * Hooks the return of class_7059's placement method. When the placement is a class_6872 and Config
 * holds settings for this set's entries, it overwrites frequency, spacing and separation in place
 * through the other two mixins. It then logs the change once per structure id.
 */
package net.zalbezo.redsmorestructures.mixin;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_6872;
import net.minecraft.class_6874;
import net.minecraft.class_7059;
import net.zalbezo.redsmorestructures.Config;
import net.zalbezo.redsmorestructures.IStructurePlacementConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7059.class)
abstract class StructureSetMixin {
    
    // Structure ids already logged, so each modification is reported once
    private static final Set<String> loggedStructures = ConcurrentHashMap.newKeySet();

    @Shadow public abstract List<class_7059.class_7060> comp_510();

    @Shadow public abstract class_6874 comp_511();

    /**
     * Runs at each return of placement(). cancellable must be true for setReturnValue to be
     * allowed.
     */
    @Inject(method = "placement", at = @At("RETURN"), cancellable = true)
    private void modifyPlacement(CallbackInfoReturnable<class_6874> cir) {
        class_6874 placement = cir.getReturnValue();
            
        // Any other placement type is returned unchanged.
        if (placement instanceof class_6872 randomSpread) {
        // The lookup is keyed by this set's entry list. A null result means no override applies.
        Config.StructureConfig cfg = Config.getConfigFor(this.comp_510());
            if (cfg != null) {
                StructurePlacementAccessor accessor = (StructurePlacementAccessor) randomSpread;
                    final int salt = accessor.redsmorestructures$getSalt();
                    // Frequency is written before the interface check below, so it is set even if
                    // that check fails.
                    accessor.redsmorestructures$setFrequency(cfg.frequency);
                if (randomSpread instanceof IStructurePlacementConfig p) {
                    p.setStructureSpacing(cfg.spacing);
                    p.setStructureSeparation(cfg.separation);

                                    // Only the first entry names the set, and an empty list would
                                    // throw here. The log is skipped when that entry has no key.
                                    this.comp_510().get(0).comp_512().method_40230().ifPresent(
                                                structureInfo -> {
                                                            final var structureName = structureInfo.method_29177().toString();
                                                            // add returns false for ids already seen, so
                                                            // concurrent calls log each structure once.
                                                            if (loggedStructures.add(structureName)) {
                                                                        Config.LOGGER.info("Modified {}: spc={}, sep={}, freq={}, salt={}, SpreadType={}",
                                                                                            structureInfo.method_29177().method_12832(), cfg.spacing, cfg.separation, cfg.frequency, salt, randomSpread.method_41634());
                                                                        }
                                                            }
                            );

                                    // Returns the same object, whose fields were already changed
                                    // in place.
                                    cir.setReturnValue(randomSpread);
                }
            }

        }
    }
}
