/*
 * Tests the mod's config lifecycle in the launched game: start writes or merges the config file,
 * an empty or broken file changes nothing, loading the overworld rereads the file, and a reload
 * message is logged once per overworld load. Config keeps its settings in static state that
 * outlives a single test. So each test resets it and points fabric.configDir at its own temporary
 * folder, which the FabricLoader stub reads on every request for the config folder.
 */
package net.zalbezo.redsmorestructures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RedsMoreStructuresTest {
    private static final String SPHINX = "redsmorestructures:sphinx";
    /**
     * The stub world holds only its registry key, so these two differ only by minecraft:overworld
     * versus minecraft:the_nether. The nether serves as a world whose loading must not reload the
     * config.
     */
    private static final class_3218 OVERWORLD = new class_3218(class_1937.field_25179);
    private static final class_3218 NETHER = new class_3218(new class_5321<>(new class_2960("minecraft", "the_nether")));

    @TempDir
    Path configDir;

    @BeforeEach
    void useAnEmptyConfigFolder() {
        System.setProperty("fabric.configDir", configDir.toString());
        // Without this, values set by an earlier test would carry over, since the settings map is
        // static.
        Config.resetAllToDefaults();
    }

    private void writeConfig(String json) throws IOException {
        Files.writeString(configDir.resolve(Config.CONFIG_FILE), json);
    }

    @Test
    void startWritesTheDefaultsSorted() throws IOException {
        new RedsMoreStructures().onInitialize();

        JsonObject written = JsonParser.parseString(Files.readString(configDir.resolve(Config.CONFIG_FILE))).getAsJsonObject();
        // Parsed JSON trees are compared, so layout is ignored. JsonObject equality also ignores
        // key order, hence the separate check below that the written keys are sorted.
        assertEquals(JsonParser.parseString(new Gson().toJson(Config.DEFAULT_SETTINGS)), written);
        List<String> ids = new ArrayList<>(written.keySet());
        assertEquals(21, ids.size());
        assertEquals(ids.stream().sorted().toList(), ids);
    }

    @Test
    void startMergesAHandWrittenFileOverTheDefaults() throws IOException {
        // This value is changed before start and expected back at 16 afterwards, so start must
        // rebuild the settings from the defaults before it merges the file.
        Config.structureSettings.get("redsmorestructures:beach_house").spacing = 99;
        // othermod:tower is not among the defaults and gives only spacing. The test expects it
        // added, with separation 8 and frequency 1.0 filled in.
        writeConfig("{\"" + SPHINX + "\": {\"spacing\": 50, \"separation\": 20, \"frequency\": 0.3},"
                + " \"othermod:tower\": {\"spacing\": 10}}");

        new RedsMoreStructures().onInitialize();

        Config.StructureConfig sphinx = Config.structureSettings.get(SPHINX);
        assertEquals(List.of(50, 20, 0.3f), List.of(sphinx.spacing, sphinx.separation, sphinx.frequency));
        Config.StructureConfig tower = Config.structureSettings.get("othermod:tower");
        assertEquals(List.of(10, 8, 1.0f), List.of(tower.spacing, tower.separation, tower.frequency));
        assertEquals(16, Config.structureSettings.get("redsmorestructures:beach_house").spacing);
    }

    @Test
    void anEmptyOrBrokenFileLeavesTheSettingsAsTheyWere() throws IOException {
        Config.structureSettings.get(SPHINX).spacing = 77;
        // An empty file must not reset anything: the spacing of 77 set just above has to survive.
        writeConfig("");

        Config.loadConfig();

        assertEquals(77, Config.structureSettings.get(SPHINX).spacing);

        String missingComma = "{\"" + SPHINX + "\": {\"spacing\": 50 \"separation\": 20}}";
        writeConfig(missingComma);

        // This time an overworld load reads the broken file. It must neither change the settings
        // nor rewrite the file, which keeps its exact text.
        load(OVERWORLD);

        assertEquals(77, Config.structureSettings.get(SPHINX).spacing);
        assertEquals(missingComma, Files.readString(configDir.resolve(Config.CONFIG_FILE)));
    }

    private static void load(class_3218 world) {
        ServerWorldEvents.LOAD.invoker().onWorldLoad(new MinecraftServer(), world);
    }

    private static void unload(class_3218 world) {
        ServerWorldEvents.UNLOAD.invoker().onWorldUnload(new MinecraftServer(), world);
    }

    @Test
    void loadingTheOverworldReloadsTheFile() throws IOException {
        writeConfig("{\"" + SPHINX + "\": {\"spacing\": 50}}");

        load(NETHER);
        // The nether load does not read the file, so sphinx keeps its default of 36.
        assertEquals(36, Config.structureSettings.get(SPHINX).spacing);

        load(OVERWORLD);
        assertEquals(50, Config.structureSettings.get(SPHINX).spacing);
    }

    @Test
    void theReloadMessageIsLoggedOncePerOverworldLoad() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The message is expected on standard error. The original stream is put back in finally so
        // that later output is not lost.
        System.setErr(new PrintStream(log, true));
        try {
            unload(OVERWORLD);
            load(OVERWORLD);
            load(OVERWORLD);
            unload(NETHER);
            load(OVERWORLD);
            // Splitting with limit -1 keeps a trailing empty part, so the number of parts minus
            // one counts every occurrence, including one at the very end. Here only the first of
            // the three overworld loads logs, and unloading the nether does not rearm it.
            assertEquals(1, log.toString().split("Overworld loaded", -1).length - 1);

            unload(OVERWORLD);
            // Unloading the overworld rearms the message, so the next load logs a second one.
            load(OVERWORLD);
            assertEquals(2, log.toString().split("Overworld loaded", -1).length - 1);
        } finally {
            System.setErr(err);
        }
    }
}
