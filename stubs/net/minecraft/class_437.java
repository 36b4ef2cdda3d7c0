package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's screen (intermediary class_437). The client opens it at the window's
 * size, which runs its init (method_25426); drawing it draws each widget. children() lets the host
 * reach the widgets, as the player's mouse does.
 */
public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.textRenderer;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.render(context, mouseX, mouseY);
        }
    }

    public void method_25420(class_332 context) {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public List<class_339> children() {
        return children;
    }
}
