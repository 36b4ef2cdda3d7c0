package net.minecraft;

/**
 * Stand-in for Minecraft's tooltip (intermediary class_7919): the text shown while the mouse is
 * over a widget.
 */
public class class_7919 {
    final class_2561 text;

    private class_7919(class_2561 text) {
        this.text = text;
    }

    public static class_7919 method_47407(class_2561 text) {
        return new class_7919(text);
    }
}
