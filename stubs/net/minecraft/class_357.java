package net.minecraft;

/**
 * Stand-in for Minecraft's slider (intermediary class_357): field_22753 is its position, 0..1.
 * setValue(...) is the player moving it: the position is clamped to 0..1 and, when it changed,
 * method_25344 (apply the value) and method_25346 (update the message) are called.
 */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    public void setValue(double value) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, value));
        if (old != field_22753) {
            method_25344();
            method_25346();
        }
    }
}
