package net.minecraft;

/**
 * Stand-in for Minecraft's client (intermediary class_310): a window of a given size showing one
 * screen at a time. screen() reads the open screen back.
 */
public class class_310 {
    final class_327 textRenderer = new class_327();
    private final int width;
    private final int height;
    private class_437 screen;

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    public class_437 screen() {
        return screen;
    }
}
