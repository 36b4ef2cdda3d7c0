package net.minecraft;

/**
 * Stand-in for Minecraft's structure placement (intermediary class_6874): the salt that seeds its
 * random choices, the frequency with which a chosen spot keeps the structure, and its type.
 * salt() and frequency() let the host read the values back.
 */
public abstract class class_6874 {
    private final int salt;
    private final float frequency;

    protected class_6874(int salt, float frequency) {
        this.salt = salt;
        this.frequency = frequency;
    }

    public abstract String method_41634();

    public int salt() {
        return salt;
    }

    public float frequency() {
        return frequency;
    }
}
