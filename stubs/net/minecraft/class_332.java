package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's draw context (intermediary class_332). Nothing is rendered: each text
 * drawn is recorded in order, and drawn() reads them back.
 */
public class class_332 {
    private final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        draw(text);
    }

    void draw(class_2561 text) {
        drawn.add(text.getString());
    }

    public List<String> drawn() {
        return drawn;
    }
}
