package net.minecraft;

/**
 * Stand-in for Minecraft's random-spread structure placement (intermediary class_6872): one spot
 * per grid cell of field_37772 (spacing) chunks, at least field_37773 (separation) chunks from the
 * cell's far edge. spacing() and separation() let the host read the values back.
 */
public class class_6872 extends class_6874 {
    private final int field_37772;
    private final int field_37773;

    public class_6872(int spacing, int separation, int salt, float frequency) {
        super(salt, frequency);
        this.field_37772 = spacing;
        this.field_37773 = separation;
    }

    @Override
    public String method_41634() {
        return "random_spread";
    }

    public int spacing() {
        return field_37772;
    }

    public int separation() {
        return field_37773;
    }
}
