package net.minecraft;

/**
 * Stand-in for Minecraft's world (intermediary class_1937): only the registry key that names it.
 */
public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(new class_2960("minecraft", "overworld"));

    private final class_5321<class_1937> key;

    public class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }
}
