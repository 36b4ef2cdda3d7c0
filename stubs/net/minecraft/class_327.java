package net.minecraft;

/**
 * Stand-in for Minecraft's text renderer (intermediary class_327). Screens hand it to drawing
 * calls; the stand-in draws nothing, so it holds nothing.
 */
public class class_327 {
}
