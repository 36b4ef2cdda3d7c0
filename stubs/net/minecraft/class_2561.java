package net.minecraft;

/**
 * Stand-in for Minecraft's text (intermediary class_2561): a literal, or a translation key that
 * resolves through the language files the mods ship.
 */
public interface class_2561 {
    String getString();

    class_5250 method_27661();

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }
}
