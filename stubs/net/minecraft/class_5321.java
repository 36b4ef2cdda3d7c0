package net.minecraft;

/**
 * Stand-in for Minecraft's registry key (intermediary class_5321). The game hands out one key
 * object per id, so keys compare by identity.
 */
public class class_5321<T> {
    private final class_2960 value;

    public class_5321(class_2960 value) {
        this.value = value;
    }

    public class_2960 method_29177() {
        return value;
    }
}
