/*
 * Mixes IStructurePlacementConfig into class_6872 so callers can overwrite two of its final int
 * fields after construction. @Mutable lets these assignments compile and run despite the fields
 * being final.
 */
package net.zalbezo.redsmorestructures.mixin;

import net.minecraft.class_6872;
import net.zalbezo.redsmorestructures.IStructurePlacementConfig;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_6872.class)
abstract class RandomSpreadStructurePlacementMixin implements IStructurePlacementConfig {

    /**
     * setStructureSpacing writes this field, and setStructureSeparation writes the one below, with
     * no check between them.
     */
    @Mutable @Shadow @Final private int field_37772;

    @Mutable @Shadow @Final private int field_37773;

    @Override
    public void setStructureSpacing(int value) {
        this.field_37772 = value;
    }

    @Override
    public void setStructureSeparation(int value) {
        this.field_37773 = value;
    }

}
