/*
 * Integer slider that maps its fraction field_22753 onto min to max, rounding to the nearest whole
 * number. It shows the value after the label and passes it to onChanged.
 */
package net.zalbezo.redsmorestructures.client;

import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_357;

@Environment(EnvType.CLIENT)
public class ConfigSlider extends class_357 {
    private final class_2561 label;
    private final int min;
    private final int max;
    private final IntConsumer onChanged;

    public ConfigSlider(int x, int y, int width, int height, class_2561 label, int min, int max, int current, IntConsumer onChanged) {
        super(x, y, width, height, label, progress(min, max, current));
        this.label = label;
        this.min = min;
        this.max = max;
        this.onChanged = onChanged;
        this.method_25346();
    }

    private static double progress(int min, int max, int value) {
        // For example, a spacing of 36 on 2 to 100 starts at 34/98, about 0.347; a zero range
        // gives 0.
        return min >= max ? 0.0 : (value - min) / (double) (max - min);
    }

    private int current() {
        // For example, 0.5 on 2 to 100 gives 2 + round(49) = 51.
        return min + (int)Math.round(field_22753 * (max - min));
    }

    @Override
    protected void method_25346() {
        this.method_25355(label.method_27661().method_27693(": " + current()));
    }

    @Override
    protected void method_25344() {
        onChanged.accept(current());
    }
}
