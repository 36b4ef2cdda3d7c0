/*
 * Keeps placement settings for each structure (spacing, separation and a frequency) in a shared
 * static map keyed by ids such as "redsmorestructures:sphinx", and saves that map as
 * pretty-printed JSON in the Fabric config directory. The map starts as copies of a fixed defaults
 * table, so it is usable before any file is read. loadConfig rebuilds it as defaults overlaid by
 * the file's entries, or writes a new file when none exists, and saveConfig writes the current map
 * back. Callers such as getConfigFor and the config screen get the live objects, so their edits
 * show up at once and reach the file on the next save.
 */
package net.zalbezo.redsmorestructures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_7059;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Config {
    public static final Logger LOGGER = LoggerFactory.getLogger("redsmorestructures");
    public static final String CONFIG_FILE = "redsMoreStructures.json";

    /**
     * Mutable holder that Gson fills through the no-argument constructor, so an entry in the file
     * that leaves out a field keeps that field's default here, for example a missing frequency
     * loads as 1.0.
     */
    public static class StructureConfig {
        public int spacing = 32;
        public int separation = 8;
        public float frequency = 1.0f;

        public StructureConfig() {
        }

        public StructureConfig(int spacing, int separation) {
            this.spacing = spacing;
            this.separation = separation;
            this.frequency = 1.0f;
        }

        public StructureConfig(int spacing, int separation, float frequency) {
            this.spacing = spacing;
            this.separation = separation;
            this.frequency = frequency;
        }

        /**
         * Lets defaults be handed out without sharing instances, so a slider writing into a live
         * entry never changes DEFAULT_SETTINGS.
         */
        public StructureConfig copy() {
            return new StructureConfig(spacing, separation, frequency);
        }
    }

    /**
     * The map reference is final but its contents are not; code hands out only copies of these
     * values.
     */
    public static final Map<String, StructureConfig> DEFAULT_SETTINGS = new TreeMap<>();
    /**
     * Not final but only ever cleared and refilled in place, so anyone holding this map keeps
     * seeing current data; the TreeMap keeps ids sorted.
     */
    public static Map<String, StructureConfig> structureSettings = new TreeMap<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    static {
        DEFAULT_SETTINGS.put("redsmorestructures:abandoned_house", new StructureConfig(36, 12, 0.2f));
        DEFAULT_SETTINGS.put("redsmorestructures:ancient_tower", new StructureConfig(24, 18, 1.0f));
        DEFAULT_SETTINGS.put("redsmorestructures:beach_house", new StructureConfig(16, 12, 0.6f));
        DEFAULT_SETTINGS.put("redsmorestructures:birch_clearing", new StructureConfig(36, 8, 1.0f));
        DEFAULT_SETTINGS.put("redsmorestructures:dark_tower", new StructureConfig(42, 12, 0.4f));
        DEFAULT_SETTINGS.put("redsmorestructures:desert_pyramid", new StructureConfig(38, 10, 0.8f));
        DEFAULT_SETTINGS.put("redsmorestructures:flower_oracle", new StructureConfig(28, 6, 0.8f));
        DEFAULT_SETTINGS.put("redsmorestructures:forest_clearing", new StructureConfig(36, 9, 1.0f));
        DEFAULT_SETTINGS.put("redsmorestructures:grand_oracle", new StructureConfig(36, 12, 0.6f));
        DEFAULT_SETTINGS.put("redsmorestructures:guardian_statue", new StructureConfig(48, 12, 0.2f));
        DEFAULT_SETTINGS.put("redsmorestructures:herobrine_statue", new StructureConfig(38, 10, 0.5f));
        DEFAULT_SETTINGS.put("redsmorestructures:jungle_clearing", new StructureConfig(36, 10, 0.7f));
        DEFAULT_SETTINGS.put("redsmorestructures:jungle_pyramid", new StructureConfig(32, 8, 0.7f));
        DEFAULT_SETTINGS.put("redsmorestructures:mystic_statue", new StructureConfig(36, 9, 1.0f));
        DEFAULT_SETTINGS.put("redsmorestructures:pantheon", new StructureConfig(42, 12, 0.6f));
        DEFAULT_SETTINGS.put("redsmorestructures:plains_oracle", new StructureConfig(36, 12, 0.5f));
        DEFAULT_SETTINGS.put("redsmorestructures:snowy_oracle", new StructureConfig(38, 14, 0.6f));
        DEFAULT_SETTINGS.put("redsmorestructures:sphinx", new StructureConfig(36, 10, 0.6f));
        DEFAULT_SETTINGS.put("redsmorestructures:swamp_mangrove_pillager_outpost", new StructureConfig(32, 9, 1.0f));
        DEFAULT_SETTINGS.put("redsmorestructures:swamp_pillager_outpost", new StructureConfig(32, 9, 1.0f));
        DEFAULT_SETTINGS.put("redsmorestructures:taiga_clearing", new StructureConfig(36, 9, 1.0f));

        // Seeds copies so settings exist before loadConfig runs or when the file cannot be read.
        for (Map.Entry<String, StructureConfig> entry : DEFAULT_SETTINGS.entrySet()) {
            structureSettings.put(entry.getKey(), entry.getValue().copy());
        }
    }

    public static StructureConfig getDefaultConfig(String structureId) {
        StructureConfig def = DEFAULT_SETTINGS.get(structureId);
        // Ids outside the defaults table get 32/8/1.0, the same values as the no-argument
        // constructor.
        return def != null ? def.copy() : new StructureConfig(32, 8, 1.0f);
    }

    public static void resetToDefault(String structureId) {
        StructureConfig def = DEFAULT_SETTINGS.get(structureId);
        // An unknown id is left as it is and is not removed.
        if (def != null) {
            structureSettings.put(structureId, def.copy());
        }
    }

    public static void resetAllToDefaults() {
        // Clearing first also drops ids that came only from the file, so afterwards the map holds
        // just the default ids.
        structureSettings.clear();
        for (Map.Entry<String, StructureConfig> entry : DEFAULT_SETTINGS.entrySet()) {
            structureSettings.put(entry.getKey(), entry.getValue().copy());
        }
    }

    private static Path getConfigFile() {
        return FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
    }

    /**
     * Walks the list in order and returns the first entry whose comp_512().method_40230() is
     * present and whose method_29177() string is a key here. It returns the live object, not a
     * copy, and returns null for an empty list or when nothing matches.
     */
    public static StructureConfig getConfigFor(List<class_7059.class_7060> structures) {
        for (class_7059.class_7060 entry : structures) {
            if (entry.comp_512().method_40230().isPresent()) {
                String structureId = entry.comp_512().method_40230().get().method_29177().toString();
                StructureConfig config = structureSettings.get(structureId);
                if (config != null) {
                    return config;
                }
            }
        }
        return null;
    }

    public static void loadConfig() {
        Path path = getConfigFile();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // The TypeToken carries the generic value type past erasure; without it Gson would
                // build its own map objects instead of StructureConfig values.
                Type type = new TypeToken<Map<String, StructureConfig>>(){}.getType();
                // Gson returns null here for a file with no JSON content, which leads to the
                // warning branch with the live settings untouched.
                Map<String, StructureConfig> loadedConfig = GSON.fromJson(reader, type);
                
                if (loadedConfig != null) {
                    // Defaults go in first and file entries then replace whole entries. Ids
                    // missing from the file go back to their defaults, and ids only in the file
                    // are kept.
                    structureSettings.clear();
                    for (Map.Entry<String, StructureConfig> entry : DEFAULT_SETTINGS.entrySet()) {
                        structureSettings.put(entry.getKey(), entry.getValue().copy());
                    }
                    structureSettings.putAll(loadedConfig);
                    LOGGER.info("Loaded config from {}", CONFIG_FILE);
                } else {
                    LOGGER.warn("Config file empty or invalid, using defaults");
                }
            } catch (JsonSyntaxException e) {
                // A file that doesn't parse, such as a hand edit with a missing comma, is left as
                // it is, and so are the live settings.
                LOGGER.error("Error loading config: {}", e.getMessage());
            } catch (IOException e) {
                // An unreadable file is overwritten with the current settings.
                LOGGER.error("Error loading config: {}", e.getMessage());
                saveConfig();
            }
        } else {
            LOGGER.info("Config file not found, generating {}", CONFIG_FILE);
            // On first run this writes the seeded defaults, giving users a file to edit.
            saveConfig();
        }
    }

    public static void saveConfig() {
        Path path = getConfigFile();
        try {
            // Creates the config directory if it is missing, since the writer would fail without
            // it.
            if (path.getParent() != null) {
                Files.createDirectories(path.getParent());
            }
            try (Writer writer = Files.newBufferedWriter(path)) {
                // Writes a snapshot of the map with its keys in sorted order.
                Map<String, StructureConfig> sortedSettings = new TreeMap<>(structureSettings);
                GSON.toJson(sortedSettings, writer);
                LOGGER.info("Saved config to {}", CONFIG_FILE);
            }
        } catch (IOException e) {
            // Failures are only logged, and no exception reaches the caller.
            LOGGER.error("Error saving config: {}", e.getMessage());
        }
    }
}
