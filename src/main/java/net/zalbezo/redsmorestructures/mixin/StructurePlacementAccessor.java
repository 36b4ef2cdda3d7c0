/*
 * Generates accessors for the salt and frequency fields of class_6874. @Mutable lets the frequency
 * setter reassign that final field. StructureSetMixin reads the salt for logging and overwrites
 * the frequency.
 */
package net.zalbezo.redsmorestructures.mixin;

import net.minecraft.class_6874;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_6874.class)
public interface StructurePlacementAccessor {
        @Accessor("salt")
        int redsmorestructures$getSalt();

        @Accessor("frequency")
        float redsmorestructures$getFrequency();

        @Accessor("frequency")
        @Mutable
        void redsmorestructures$setFrequency(float frequency);
}
