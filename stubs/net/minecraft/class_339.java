package net.minecraft;

/**
 * Stand-in for Minecraft's clickable widget (intermediary class_339), the common part of buttons
 * and sliders: a box with a message, drawn as that message, and a tooltip drawn while the mouse is
 * over it. message() lets the host read the message back.
 */
public abstract class class_339 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public class_2561 message() {
        return message;
    }

    void render(class_332 context, int mouseX, int mouseY) {
        context.draw(message);
        if (tooltip != null && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
            context.draw(tooltip.text);
        }
    }
}
