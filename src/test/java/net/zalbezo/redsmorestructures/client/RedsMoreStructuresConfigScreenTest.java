/*
 * Drives the config screen the way Mod Menu opens it: a stub client of 427 by 240 shows a parent
 * screen, then the screen that the mod's modmenu entrypoint builds over it. Widgets are found by
 * the start of their message, buttons are pressed and sliders are set directly, and the screen's
 * output is read as the list of strings it draws. The screen starts on entry 1 of 21, abandoned
 * house. Slider edits show up in Config at once, and the test expects Done to write the file.
 */
package net.zalbezo.redsmorestructures.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.zalbezo.redsmorestructures.Config;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RedsMoreStructuresConfigScreenTest {
    @TempDir
    Path configDir;

    private final class_310 client = new class_310(427, 240);
    /**
     * An empty screen is opened first, so the test can see that Done returns to it.
     */
    private final class_437 parent = new class_437(null) {
    };

    @BeforeEach
    void openTheScreenFromModMenu() throws Exception {
        System.setProperty("fabric.configDir", configDir.toString());
        Config.resetAllToDefaults();
        client.method_1507(parent);
        // entrypoints builds a new instance of each class named under modmenu, and the first one
        // is taken as the mod's.
        ModMenuApi modMenu = (ModMenuApi) Launcher.instance().entrypoints("modmenu").get(0);
        client.method_1507(modMenu.getModConfigScreenFactory().create(parent));
    }

    private class_339 widget(String messageStart) {
        // Returns the first widget whose text starts with the prefix; orElseThrow fails the test
        // when none matches.
        return client.screen().children().stream()
                .filter(w -> w.message().getString().startsWith(messageStart)).findFirst().orElseThrow();
    }

    private void press(String message) {
        ((class_4185) widget(message)).press();
    }

    private List<String> drawn() {
        class_332 context = new class_332();
        client.screen().method_25394(context, 0, 0, 0f);
        return context.drawn();
    }

    @Test
    void editsAreSavedByDone() throws Exception {
        assertTrue(drawn().containsAll(List.of("RedsMoreStructures Config", "Changes take effect when the overworld next loads.")));

        // ▶ moves to entry 2, ancient tower, whose spacing the saved file then shows. A slider
        // value of 48/98 gives spacing 50, and 0.0 gives 2, as the reset test shows.
        press("▶");
        ((class_357) widget("Spacing")).setValue(48 / 98.0);
        // The Done button is found by the text gui.done, which is what its message reads here.
        press("gui.done");

        String saved = Files.readString(configDir.resolve(Config.CONFIG_FILE));
        assertEquals(50, JsonParser.parseString(saved).getAsJsonObject()
                .getAsJsonObject("redsmorestructures:ancient_tower").get("spacing").getAsInt());
        assertSame(parent, client.screen());
    }

    @Test
    void stepsWrapAndTheNameButtonStepsForward() {
        // ◀ on the first entry wraps to the last, 21/21. The name button's label starts with the
        // position, and pressing it steps forward and wraps back to 1/21.
        press("◀");
        assertTrue(drawn().contains("21/21 - taiga clearing"));

        press("21/21");
        assertTrue(drawn().contains("1/21 - abandoned house"));
    }

    @Test
    void resetsRestoreTheDefaults() {
        ((class_357) widget("Spacing")).setValue(0.0);
        press("▶");
        ((class_357) widget("Spacing")).setValue(0.0);

        // Only the open entry, ancient tower, goes back to its default of 24. Abandoned house
        // keeps the 2 set before ▶, and the label redraws with the restored value.
        press("Reset Current");
        assertEquals(24, Config.structureSettings.get("redsmorestructures:ancient_tower").spacing);
        assertEquals(2, Config.structureSettings.get("redsmorestructures:abandoned_house").spacing);
        assertTrue(drawn().contains("Spacing: 24"));

        // Reset All also restores entries that are not on screen, such as abandoned house here.
        press("Reset All");
        assertEquals(36, Config.structureSettings.get("redsmorestructures:abandoned_house").spacing);
    }

    @Test
    void labelsReadTheStoredValues() {
        assertTrue(drawn().containsAll(List.of("Spacing: 36", "Separation: 12", "Frequency: 0.20")));

        ((class_357) widget("Frequency")).setValue(0.237);
        // A slider value of 0.237 is stored as 0.24, rounded to two places, and the label shows it
        // with two decimals.
        assertEquals(0.24f, Config.structureSettings.get("redsmorestructures:abandoned_house").frequency);
        assertTrue(drawn().contains("Frequency: 0.24"));
    }
}
