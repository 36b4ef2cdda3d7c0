package net.minecraft;

/**
 * Stand-in for Minecraft's identifier (intermediary class_2960): a namespace and a path, written
 * "namespace:path".
 */
public class class_2960 {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
