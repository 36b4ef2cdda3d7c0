package net.minecraft;

/**
 * Stand-in for Minecraft's common screen texts (intermediary class_5244): the Done button's text.
 */
public class class_5244 {
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
}
