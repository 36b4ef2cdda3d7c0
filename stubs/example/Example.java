/*
 * Fires world load before the placements are read, prints each placement's fields by its type,
 * then opens the config screen through the first modmenu entrypoint and draws it with the mouse at
 * 213,70.
 */
package example;

import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_5321;
import net.minecraft.class_6872;
import net.minecraft.class_6874;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.server.MinecraftServer;

/**
 * The start's example, run by the stand-in launcher once the mod is launched: it does the host's
 * part. The server loads the overworld, world generation reads a few structure sets' placements,
 * then Mod Menu opens the mod's config screen, it is drawn, and Done closes it.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ServerWorldEvents.LOAD.invoker().onWorldLoad(new MinecraftServer(), new class_3218(class_1937.field_25179));

        List<class_7059> sets = List.of(
                set("redsmorestructures", "beach_house", new class_6872(34, 8, 1643, 1.0f)),
                set("redsmorestructures", "sphinx", new class_6872(34, 8, 9732, 1.0f)),
                set("minecraft", "village_plains", new class_6872(34, 8, 10387312, 1.0f)),
                set("redsmorestructures", "pantheon", new class_6874(4107, 1.0f) {
                    @Override
                    public String method_41634() {
                        return "concentric_rings";
                    }
                }));
        for (class_7059 set : sets) {
            class_6874 placement = set.comp_511();
            String id = set.comp_510().get(0).comp_512().method_40230().get().method_29177().toString();
            if (placement instanceof class_6872 spread) {
                System.out.printf("%s: spacing=%d, separation=%d, frequency=%.2f, salt=%d%n",
                        id, spread.spacing(), spread.separation(), spread.frequency(), spread.salt());
            } else {
                System.out.printf("%s: %s, frequency=%.2f, salt=%d%n", id, placement.method_41634(), placement.frequency(), placement.salt());
            }
        }

        class_310 client = new class_310(427, 240);
        class_437 parent = new class_437(null) {
        };
        client.method_1507(parent);
        ModMenuApi modMenu = (ModMenuApi) Launcher.instance().entrypoints("modmenu").get(0);
        client.method_1507(modMenu.getModConfigScreenFactory().create(parent));
        class_332 context = new class_332();
        // The mouse over the spacing slider shows its tooltip.
        client.screen().method_25394(context, 213, 70, 0f);
        System.out.println("Config screen:");
        context.drawn().forEach(text -> System.out.println("  " + text));
        // Takes the last widget as Done, so the screen must add Done after its other widgets.
        class_4185 done = (class_4185) client.screen().children().get(client.screen().children().size() - 1);
        done.press();
        System.out.println("After Done, the parent screen is open again: " + (client.screen() == parent));
    }

    private static class_7059 set(String namespace, String path, class_6874 placement) {
        return new class_7059(List.of(new class_7059.class_7060(new class_6880<>(new class_5321<>(new class_2960(namespace, path))))), placement);
    }
}
