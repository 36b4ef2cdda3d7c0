package net.minecraft.server;

/**
 * Stand-in for Minecraft's server, which server events hand in. The mod reads nothing from it.
 */
public class MinecraftServer {
}
