package net.minecraft;

/**
 * Stand-in for Minecraft's server world (intermediary class_3218), as server events hand it in.
 */
public class class_3218 extends class_1937 {
    public class_3218(class_5321<class_1937> key) {
        super(key);
    }
}
