/*
 * Screen that edits one structure's settings at a time, picked by an index into the sorted ids.
 * Building it reloads the file, and method_25426 then adds arrow and name buttons to move between
 * structures, three sliders that write straight into that structure's live StructureConfig, and
 * reset buttons. After each change of selection or reset, method_41843() is called. Closing
 * through method_25419 saves the whole map to the file and switches back to the parent screen.
 */
package net.zalbezo.redsmorestructures.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7919;
import net.zalbezo.redsmorestructures.Config;

@Environment(EnvType.CLIENT)
public class RedsMoreStructuresConfigScreen extends class_437 {
    private static final int WIDGET_WIDTH = 260;
    private static final int BUTTON_HEIGHT = 20;
    private final class_437 parent;
    /**
     * A sorted snapshot taken once, so ids added to the settings later don't appear until the
     * screen is opened again.
     */
    private final List<String> structureKeys;
    /**
     * Stored on the screen so the selection survives each rebuild of the widgets.
     */
    private int selectedIndex = 0;

    public RedsMoreStructuresConfigScreen(class_437 parent) {
        super(class_2561.method_43471("redsmorestructures.config.title"));
        this.parent = parent;
        // Reloading first makes the sliders start from what is on disk, including hand edits.
        Config.loadConfig();
        this.structureKeys = new ArrayList<>(Config.structureSettings.keySet());
        Collections.sort(this.structureKeys);
    }

    @Override
    protected void method_25426() {
        // With no ids there is nothing to select, so only a Done button is shown.
        if (structureKeys.isEmpty()) {
            this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 28, 200, BUTTON_HEIGHT).method_46431());
            return;
        }
        // Keeps the index within the list.
        if (selectedIndex < 0) {
            selectedIndex = 0;
        } else if (selectedIndex >= structureKeys.size()) {
            selectedIndex = structureKeys.size() - 1;
        }

        String currentId = structureKeys.get(selectedIndex);
        // Reset-all keeps only default ids, so a key that came only from the file may be gone;
        // this puts back an entry with 32/8/1.0 so the sliders have an object to write into.
        Config.StructureConfig config = Config.structureSettings.computeIfAbsent(currentId,
            k -> new Config.StructureConfig(32, 8, 1.0f));
        Config.StructureConfig defaultConfig = Config.getDefaultConfig(currentId);

        int centerX = this.field_22789 / 2;
        int startY = 40;
        int navButtonWidth = 24;
        // 260 - (48 + 4) = 208, so the arrow, 2px gap, name, 2px gap and arrow fill exactly 260px.
        int nameButtonWidth = WIDGET_WIDTH - ((navButtonWidth * 2) + 4);
        int navLeft = centerX - (WIDGET_WIDTH / 2);
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("◀"), button -> {
            // Wraps backwards; with 21 ids, index 0 goes to (0 - 1 + 21) % 21 = 20.
            selectedIndex = (selectedIndex - 1 + structureKeys.size()) % structureKeys.size();
            this.method_41843();
        }).method_46434(navLeft, startY, navButtonWidth, BUTTON_HEIGHT).method_46431());
        
        // Shows, for example, "1/21 - abandoned house", with the full id in the tooltip.
        String displayName = (selectedIndex + 1) + "/" + structureKeys.size() + " - " + formatStructureName(currentId);
        class_4185 currentStructureButton = class_4185.method_46430(class_2561.method_43470(displayName), button -> {
            // Clicking the name moves to the next structure, the same as the right arrow.
            selectedIndex = (selectedIndex + 1) % structureKeys.size();
            this.method_41843();
        }).method_46434(navLeft + navButtonWidth + 2, startY, nameButtonWidth, BUTTON_HEIGHT).method_46431();

        currentStructureButton.method_47400(class_7919.method_47407(class_2561.method_43470(currentId)));
        this.method_37063(currentStructureButton);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("▶"), button -> {
            selectedIndex = (selectedIndex + 1) % structureKeys.size();
            this.method_41843();
        }).method_46434(navLeft + navButtonWidth + 2 + nameButtonWidth + 2, startY, navButtonWidth, BUTTON_HEIGHT).method_46431());

        int sliderY = startY + 28;
        ConfigSlider spacingSlider = new ConfigSlider(centerX - (WIDGET_WIDTH / 2), sliderY, WIDGET_WIDTH, BUTTON_HEIGHT,
                class_2561.method_43471("redsmorestructures.config.spacing"), 2, 100, config.spacing,
                v -> config.spacing = v);
        String spacingTooltip = class_2561.method_43471("redsmorestructures.config.spacing.tooltip").getString() + 
                                 " " + class_2561.method_43469("redsmorestructures.config.default_label", defaultConfig.spacing).getString();
        spacingSlider.method_47400(class_7919.method_47407(class_2561.method_43470(spacingTooltip)));
        this.method_37063(spacingSlider);

        sliderY += 24;
        ConfigSlider separationSlider = new ConfigSlider(centerX - (WIDGET_WIDTH / 2), sliderY, WIDGET_WIDTH, BUTTON_HEIGHT,
                class_2561.method_43471("redsmorestructures.config.separation"), 1, 99, config.separation,
                v -> config.separation = v);
        String separationTooltip = class_2561.method_43471("redsmorestructures.config.separation.tooltip").getString() + 
                                    " " + class_2561.method_43469("redsmorestructures.config.default_label", defaultConfig.separation).getString();
        separationSlider.method_47400(class_7919.method_47407(class_2561.method_43470(separationTooltip)));
        this.method_37063(separationSlider);

        sliderY += 24;
        ConfigFloatSlider frequencySlider = new ConfigFloatSlider(centerX - (WIDGET_WIDTH / 2), sliderY, WIDGET_WIDTH, BUTTON_HEIGHT,
                class_2561.method_43471("redsmorestructures.config.frequency"), 0.0f, 1.0f, config.frequency,
                v -> config.frequency = v);
        // Locale.ROOT keeps a dot as the decimal point so the default matches the slider's own
        // two-decimal label.
        String freqDefFormatted = String.format(Locale.ROOT, "%.2f", defaultConfig.frequency);
        String frequencyTooltip = class_2561.method_43471("redsmorestructures.config.frequency.tooltip").getString() + 
                                   " " + class_2561.method_43469("redsmorestructures.config.default_label", freqDefFormatted).getString();
        frequencySlider.method_47400(class_7919.method_47407(class_2561.method_43470(frequencyTooltip)));
        this.method_37063(frequencySlider);

        sliderY += 26;
        class_4185 resetCurrentButton = class_4185.method_46430(class_2561.method_43471("redsmorestructures.config.reset_current"), button -> {
            // This puts a fresh copy into the map, while the sliders still hold the old object, so
            // they have to be built again to edit the new one.
            Config.resetToDefault(currentId);
            this.method_41843();
        }).method_46434(centerX - (WIDGET_WIDTH / 2), sliderY, WIDGET_WIDTH, BUTTON_HEIGHT).method_46431();
        resetCurrentButton.method_47400(class_7919.method_47407(class_2561.method_43471("redsmorestructures.config.reset_current.tooltip")));
        this.method_37063(resetCurrentButton);

        int bottomButtonWidth = 120;
        int gap = 8;
        // Two 120px buttons and an 8px gap span 248px, so the pair starts 124px left of centre.
        int footerLeft = centerX - ((bottomButtonWidth * 2) + gap) / 2;
        class_4185 resetAllButton = class_4185.method_46430(class_2561.method_43471("redsmorestructures.config.reset_all"), button -> {
            Config.resetAllToDefaults();
            this.method_41843();
        }).method_46434(footerLeft, this.field_22790 - 28, bottomButtonWidth, BUTTON_HEIGHT).method_46431();
        resetAllButton.method_47400(class_7919.method_47407(class_2561.method_43471("redsmorestructures.config.reset_all.tooltip")));
        this.method_37063(resetAllButton);

        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
            .method_46434(footerLeft + bottomButtonWidth + gap, this.field_22790 - 28, bottomButtonWidth, BUTTON_HEIGHT).method_46431());
    }

    /**
     * For example, "redsmorestructures:beach_house" becomes "beach house"; an id without a colon
     * keeps its whole text.
     */
    private static String formatStructureName(String id) {
        int colon = id.indexOf(':');
        String name = colon >= 0 ? id.substring(colon + 1) : id;
        return name.replace('_', ' ');
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 14, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43471("redsmorestructures.config.reload_notice"), this.field_22789 / 2, this.field_22790 - 44, 0xA0A0A0);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Every close saves, even when nothing changed, because slider edits exist only in memory
        // until now.
        Config.saveConfig();
        // Switches to the parent only when field_22787 is set.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
