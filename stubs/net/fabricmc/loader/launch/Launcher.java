package net.fabricmc.loader.launch;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's launcher. It is the class loader of the game and its mods: each
 * class of theirs is read from the class path and passed through the Mixin transformer before it
 * is defined, while the JDK, this launcher, Mixin, ASM, Guava, Gson, SLF4J and JUnit come from its
 * parent. launch() applies the mixin configs that each fabric.mod.json on the class path names and
 * calls the mods' "main" entrypoints.
 */
public final class Launcher extends ClassLoader {
    private static final String[] PARENT_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
            "net.fabricmc.loader.launch.", "org.spongepowered.", "org.objectweb.", "com.google.", "org.slf4j.",
            "org.junit.", "org.opentest4j.", "org.apiguardian."};
    private static final Gson GSON = new Gson();
    private static Launcher instance;
    static IMixinTransformer transformer;

    private final List<JsonObject> mods = new ArrayList<>();

    private Launcher(ClassLoader parent) {
        super("game", parent);
    }

    /**
     * Starts the game: launch(), then the main method of the class named first, with the other
     * arguments, in the game's class loader.
     */
    public static void main(String[] args) throws Exception {
        Class.forName(args[0], true, launch()).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    public static synchronized Launcher launch() throws Exception {
        if (instance == null) {
            instance = new Launcher(Launcher.class.getClassLoader());
            MixinBootstrap.init();
            for (URL url : Collections.list(instance.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = GSON.fromJson(reader, JsonObject.class);
                    instance.mods.add(mod);
                    if (mod.has("mixins")) {
                        for (JsonElement config : mod.getAsJsonArray("mixins")) {
                            Mixins.addConfiguration(config.getAsString());
                        }
                    }
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            for (Object entrypoint : instance.entrypoints("main")) {
                entrypoint.getClass().getMethod("onInitialize").invoke(entrypoint);
            }
        }
        return instance;
    }

    public static Launcher instance() {
        return instance;
    }

    /** The ids of the mods, whose resources the game loads. */
    public List<String> modIds() {
        return mods.stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    /** A new instance of each class that the mods name under the given entrypoint key. */
    public List<Object> entrypoints(String key) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(key)) {
                for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                    entrypoints.add(Class.forName(name.getAsString(), true, this).getDeclaredConstructor().newInstance());
                }
            }
        }
        return entrypoints;
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name.replace('/', '.')) != null;
    }

    /** The bytes of a class as the class path holds them, or null when it holds none. */
    byte[] classBytes(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_PACKAGES) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try {
                    bytes = classBytes(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }
}
