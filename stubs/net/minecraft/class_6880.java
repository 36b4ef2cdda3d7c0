package net.minecraft;

import java.util.Optional;

/**
 * Stand-in for Minecraft's registry holder (intermediary class_6880): a value's entry, which
 * carries the value's registry key when it is registered and none when it is not.
 */
public class class_6880<T> {
    private final class_5321<T> key;

    public class_6880(class_5321<T> key) {
        this.key = key;
    }

    public Optional<class_5321<T>> method_40230() {
        return Optional.ofNullable(key);
    }
}
