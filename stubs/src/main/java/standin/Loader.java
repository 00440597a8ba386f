// The stand-in's small loader (plays Forge's part): builds the mod, subscribes its classes, posts the loading events.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static final List<String> NOT_THE_MOD = List.of("net/minecraft/", "net/minecraftforge/", "com/mojang/", "standin/");
    private static IEventBus modBus;
    private static String modId;
    private static List<Class<?>> subscribers;
    private static EntityRenderDispatcher renderDispatcher;

    private Loader() {
    }

    /**
     * Loads the mod once (common part) and, the first time it is asked with Dist.CLIENT, its client part: client-only
     * subscribers, then the renderer and layer events. A dedicated server also subscribes its server-only classes.
     */
    public static synchronized void start(Dist dist) {
        if (modBus == null) startCommon(dist);
        if (dist == Dist.CLIENT && renderDispatcher == null) {
            // Client-only subscribers join here, after the common events have been posted, whereas
            // Forge registers them with the others as the mod is built, so there they also receive
            // the registry and setup events.
            subscribe(Dist.CLIENT, false);
            renderDispatcher = EntityRenderDispatcher.bootstrap(modBus);
        }
    }

    public static synchronized IEventBus modBus() {
        return modBus;
    }

    public static synchronized EntityRenderDispatcher renderDispatcher() {
        return renderDispatcher;
    }

    private static void startCommon(Dist dist) {
        URL modsToml = Loader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
        // Only the first modId line is taken, so one mod is loaded; Forge loads every [[mods]]
        // entry of the file.
        modId = readModId(modsToml);
        List<Class<?>> classes = modClasses(modsToml);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        subscribers = classes.stream().filter(c -> c.isAnnotationPresent(Mod.EventBusSubscriber.class)).toList();

        modBus = new EventBus();
        FMLJavaModLoadingContext.set(modBus);
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build the mod " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
        subscribe(dist, true);

        // Forge's order: registries, capabilities, attributes, common setup.
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new EntityAttributeCreationEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
    }

    /** Common: subscribers for both sides, and the dedicated server's own. Client part: subscribers for the client only. */
    private static void subscribe(Dist dist, boolean common) {
        for (Class<?> clazz : subscribers) {
            Mod.EventBusSubscriber sub = clazz.getAnnotation(Mod.EventBusSubscriber.class);
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            List<Dist> dists = Arrays.asList(sub.value());
            boolean both = dists.contains(Dist.CLIENT) && dists.contains(Dist.DEDICATED_SERVER);
            boolean wanted = common ? both || (dist == Dist.DEDICATED_SERVER && dists.contains(dist)) : !both && dists.contains(Dist.CLIENT);
            if (wanted) (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(clazz);
        }
    }

    private static String readModId(URL modsToml) {
        try (InputStream in = modsToml.openStream()) {
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("No modId in " + modsToml);
            return m.group(1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The classes beside META-INF/mods.toml (a directory or a jar), not the game's, Forge's or the stand-in's; not initialised. */
    private static List<Class<?>> modClasses(URL modsToml) {
        List<String> names = new ArrayList<>();
        try {
            if (modsToml.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    jar.stream().forEach(e -> names.add(e.getName()));
                }
            } else {
                Path root = Path.of(modsToml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || NOT_THE_MOD.stream().anyMatch(name::startsWith)) continue;
            try {
                // Classes are loaded by name to read their annotations; Forge reads annotation
                // data from the class files without loading them.
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Loader.class.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }
}
