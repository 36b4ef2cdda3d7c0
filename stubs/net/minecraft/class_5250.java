package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.launch.Launcher;

/**
 * Stand-in for Minecraft's mutable text (intermediary class_5250). A translatable text resolves
 * through assets/(mod id)/lang/en_us.json of each mod that the launcher loaded, as the game loads
 * each mod's language file, with its %s arguments filled; a key no file has shows itself.
 */
public class class_5250 implements class_2561 {
    private static final Gson GSON = new Gson();
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private final Object[] args;
    private final StringBuilder appended = new StringBuilder();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        // A class_5250 argument is formatted by Object's toString here, not by its content as
        // Minecraft inserts a text argument.
        String text = key == null ? literal : String.format(language().getOrDefault(key, key), args);
        return text + appended;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.appended.append(appended);
        return copy;
    }

    public class_5250 method_27693(String text) {
        appended.append(text);
        return this;
    }

    /**
     * Loaded once and kept, unlike the game, which reloads languages with its resources.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String id : Launcher.instance().modIds()) {
                InputStream lang = class_5250.class.getClassLoader().getResourceAsStream("assets/" + id + "/lang/en_us.json");
                if (lang != null) {
                    try (Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                        language.putAll(GSON.fromJson(reader, new TypeToken<Map<String, String>>(){}.getType()));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            }
        }
        return language;
    }
}
