/*
 * Slider over a float range that turns its position fraction (field_22753) into a value between
 * min and max, rounded to hundredths. It shows that value after the label with two decimals and
 * passes it to onChanged.
 */
package net.zalbezo.redsmorestructures.client;

import java.util.Locale;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_357;

@Environment(EnvType.CLIENT)
public class ConfigFloatSlider extends class_357 {
    private final class_2561 label;
    private final float min;
    private final float max;
    private final Consumer<Float> onChanged;

    public ConfigFloatSlider(int x, int y, int width, int height, class_2561 label, float min, float max, float current, Consumer<Float> onChanged) {
        super(x, y, width, height, label, progress(min, max, current));
        this.label = label;
        this.min = min;
        this.max = max;
        this.onChanged = onChanged;
        // The super constructor only got the bare label, so this call adds the starting value to
        // it.
        this.method_25346();
    }

    private static double progress(float min, float max, float value) {
        // Guards against a zero range, which would otherwise divide by zero.
        return min >= max ? 0.0 : (double) (value - min) / (max - min);
    }

    private float current() {
        float val = min + (float)(this.field_22753 * (max - min));
        // For example, a fraction of 0.3333 over 0 to 1 gives 0.33.
        return Math.round(val * 100f) / 100f;
    }

    @Override
    protected void method_25346() {
        this.method_25355(label.method_27661().method_27693(String.format(Locale.ROOT, ": %.2f", current())));
    }

    @Override
    protected void method_25344() {
        onChanged.accept(current());
    }
}
