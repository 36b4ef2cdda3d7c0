package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's structure set (intermediary class_7059): its structures (comp_510) and
 * the placement (comp_511) that world generation reads for them.
 */
public record class_7059(List<class_7059.class_7060> comp_510, class_6874 comp_511) {
    /** One structure of the set, by its registry holder. */
    public record class_7060(class_6880<?> comp_512) {
    }
}
