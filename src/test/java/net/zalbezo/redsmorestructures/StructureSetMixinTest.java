/*
 * Checks that reading a structure set's placement through comp_511 gives back a random spread with
 * the configured spacing, separation and frequency but with its own salt. Sets without a setting
 * and placements that are not random spreads must come back untouched. Config.getConfigFor must
 * pick the setting for a list of entries. Each test starts from the default settings.
 */
package net.zalbezo.redsmorestructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6872;
import net.minecraft.class_6874;
import net.minecraft.class_6880;
import net.minecraft.class_7059;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StructureSetMixinTest {
    /**
     * An entry whose holder has no registry key, which getConfigFor must skip rather than fail on.
     */
    private static final class_7059.class_7060 NO_KEY = new class_7059.class_7060(new class_6880<>(null));

    @BeforeEach
    void useTheDefaults() {
        Config.resetAllToDefaults();
    }

    private static class_7059.class_7060 entry(String namespace, String path) {
        return new class_7059.class_7060(new class_6880<>(new class_5321<>(new class_2960(namespace, path))));
    }

    private static List<Object> values(class_6872 placement) {
        return List.of(placement.spacing(), placement.separation(), placement.frequency(), placement.salt());
    }

    @Test
    void aConfiguredSetsPlacementComesBackWithItsSetting() {
        class_7059 set = new class_7059(List.of(entry("redsmorestructures", "sphinx")), new class_6872(34, 8, 9732, 1.0f));

        // Built as 34, 8, 1.0 with salt 9732, the sphinx set comes back as 36, 10, 0.6 from its
        // default setting, with the salt unchanged.
        assertEquals(List.of(36, 10, 0.6f, 9732), values((class_6872) set.comp_511()));
    }

    @Test
    void setsWithoutASettingOrARandomSpreadComeBackAsTheyWere() {
        class_7059 village = new class_7059(List.of(entry("minecraft", "village_plains")), new class_6872(34, 8, 10387312, 1.0f));
        assertEquals(List.of(34, 8, 1.0f, 10387312), values((class_6872) village.comp_511()));

        // This placement is not a class_6872 and reports concentric_rings. It keeps its frequency
        // of 1.0 even under the mod's namespace.
        class_7059 rings = new class_7059(List.of(entry("redsmorestructures", "pantheon")), new class_6874(4107, 1.0f) {
            @Override
            public String method_41634() {
                return "concentric_rings";
            }
        });
        assertEquals(1.0f, rings.comp_511().frequency());
    }

    @Test
    void getConfigForSkipsEntriesWithoutAKeyAndTakesTheFirstWithASetting() {
        List<class_7059.class_7060> entries = List.of(NO_KEY, entry("minecraft", "village_plains"),
                entry("redsmorestructures", "sphinx"), entry("redsmorestructures", "beach_house"));
        // The keyless entry is skipped and the village has no setting, so sphinx beats beach_house
        // as the first entry with one. assertSame requires the stored object itself, not a copy.
        assertSame(Config.structureSettings.get("redsmorestructures:sphinx"), Config.getConfigFor(entries));

        // When no entry has a setting, the result is null.
        assertNull(Config.getConfigFor(List.of(NO_KEY, entry("minecraft", "village_plains"))));
    }
}
