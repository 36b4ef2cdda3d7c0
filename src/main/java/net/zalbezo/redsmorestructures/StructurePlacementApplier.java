/*
 * Applies configured spacing, separation and frequency to the registered structure sets whose
 * structures match a key in Config.structureSettings. apply walks the server's StructureSet
 * registry, gets a config from the first entry whose structure key is in that map, and writes the
 * values straight into the set's random-spread placement object. Sets with any other placement
 * type are skipped with a warning.
 */
package net.zalbezo.redsmorestructures;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

public final class StructurePlacementApplier {
    /**
     * Holds set keys already logged during the current apply call, so two sets with the same
     * setKey (both "unknown", say) log their change only once.
     */
    private static final Set<String> loggedThisRun = new HashSet<>();

    private StructurePlacementApplier() {}

    public static void apply(MinecraftServer server) {
        // Cleared first so each apply call logs again.
        loggedThisRun.clear();

        Registry<StructureSet> registry = server
                .m_206579_()
                .m_175515_(Registries.f_256998_);

        int modified = 0;

        for (StructureSet set : registry) {
            // A null result means no structure in this set has a config.
            Config.StructureConfig config = findConfigFor(set.f_210003_());
            if (config == null)
                continue;

            // Only a random-spread placement has the three fields set below.
            if (!(set.f_210004_() instanceof RandomSpreadStructurePlacement placement)) {
                Config.LOGGER.warn("StructureSet {} does not use random_spread placement, skipping", setKey(set));
                continue;
            }

            // Overwrite the registered placement values in place
            placement.f_204973_ = config.spacing;
            placement.f_204974_ = config.separation;
            placement.f_227024_ = config.frequency;
            modified++;

            // add returns false for a key already seen, which suppresses the info line; modified
            // still counts that set.
            if (loggedThisRun.add(setKey(set))) {
                Config.LOGGER.info("Modified {}: spc={}, sep={}, freq={}, SpreadType={}",
                        setKey(set),
                        config.spacing,
                        config.separation,
                        config.frequency,
                        placement.m_205005_());
            }
        }

        // When no set matched, the summary line is skipped.
        if (modified > 0) {
            Config.LOGGER.info("Applied config to {} structure set(s)", modified);
        }
    }

    private static Config.StructureConfig findConfigFor(
            Iterable<StructureSet.StructureSelectionEntry> structures) {

        for (StructureSet.StructureSelectionEntry entry : structures) {
            // Entries whose structure has no key cannot be looked up, so they are skipped.
            ResourceKey<Structure> key = entry.f_210026_()
                    .m_203543_()
                    .orElse(null);

            if (key == null)
                continue;

            ResourceLocation location = key.m_135782_();
            // The map is keyed by the location's full string form.
            Config.StructureConfig config =
                    Config.structureSettings.get(location.toString());

            if (config != null)
                return config;
        }
        return null;
    }

    private static String setKey(StructureSet set) {
        // Uses the first entry that has a key, or "unknown" if none has one.
        return set.f_210003_()
                .stream()
                .map(e -> e.f_210026_().m_203543_())
                .filter(Optional::isPresent)
                .findFirst()
                .map(k -> k.get().m_135782_().m_135815_())
                .orElse("unknown");
    }
}
