// Part of the stand-in host for Minecraft/Forge written for this project: the mod loader. It reads
// every META-INF/mods.toml on the class path, finds the @Mod, @Mod.EventBusSubscriber and @JeiPlugin
// classes beside it by reading their bytes (no class is loaded to look at it), constructs each mod
// with its FMLJavaModLoadingContext and registers the subscribers on their bus.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final String JEI_PLUGIN = "Lmezz/jei/api/JeiPlugin;";
    /**
     * Matches only a double-quoted modId written at the start of a line; Forge reads mods.toml
     * with a full TOML parser, so a single-quoted id or other valid TOML forms that Forge accepts
     * are not found here.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");

    /** A class found by its annotations: its name, its mod id (for @Mod) and its bus (for subscribers). */
    private record Found(String className, String annotation, String modId, String bus) {}

    /** One loaded mod: its id and its mod event bus. */
    public record LoadedMod(String modId, IEventBus modBus, Object instance) {}

    public final List<LoadedMod> mods = new ArrayList<>();
    public final List<Class<?>> jeiPlugins = new ArrayList<>();

    /** Loads every mod on the class path. */
    public void loadAll() throws IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<String> modIds = readModIds(toml);
            List<Found> found = scan(toml);
            for (String modId : modIds) {
                ModList.get().setLoaded(modId, true);
            }
            for (String modId : modIds) {
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
                Object instance = null;
                for (Found f : found) {
                    if (f.annotation.equals(MOD) && modId.equals(f.modId)) {
                        instance = construct(loader, f.className, context);
                    }
                }
                for (Found f : found) {
                    // The dist sides given in @Mod.EventBusSubscriber are never read, so each
                    // subscriber is registered whichever side it names, unlike Forge, which skips
                    // subscribers whose sides do not include the running dist.
                    if (f.annotation.equals(SUBSCRIBER) && (f.modId == null || f.modId.equals(modId))) {
                        IEventBus bus = "MOD".equals(f.bus) ? context.getModEventBus() : MinecraftForge.EVENT_BUS;
                        bus.register(load(loader, f.className));
                    }
                }
                mods.add(new LoadedMod(modId, context.getModEventBus(), instance));
            }
            for (Found f : found) {
                if (f.annotation.equals(JEI_PLUGIN)) jeiPlugins.add(load(loader, f.className));
            }
        }
    }

    private static Object construct(ClassLoader loader, String className, FMLJavaModLoadingContext context) {
        try {
            return load(loader, className).getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod class " + className, e);
        }
    }

    private static Class<?> load(ClassLoader loader, String className) {
        try {
            return Class.forName(className, true, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The modId of each [[mods]] table (dependency tables name other mods and are skipped). */
    private static List<String> readModIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        String table = "";
        try (InputStream in = toml.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.trim().startsWith("[")) table = line.trim();
                Matcher m = MOD_ID.matcher(line);
                if (table.equals("[[mods]]") && m.find()) ids.add(m.group(1));
            }
        }
        return ids;
    }

    /** Reads every class file under the root that holds this mods.toml. */
    private static List<Found> scan(URL toml) throws IOException {
        List<Found> found = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            try (JarFile jar = new JarFile(connection.getJarFileURL().getFile())) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            read(in.readAllBytes(), found);
                        }
                    }
                }
            }
            return found;
        }
        Path root;
        try {
            root = Paths.get(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                try {
                    read(Files.readAllBytes(p), found);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
        return found;
    }

    private static void read(byte[] bytes, List<Found> found) {
        ClassReader reader = new ClassReader(bytes);
        String className = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!descriptor.equals(MOD) && !descriptor.equals(SUBSCRIBER) && !descriptor.equals(JEI_PLUGIN)) return null;
                String[] values = new String[2]; // mod id, bus
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if (name.equals("value") || name.equals("modid")) values[0] = (String) value;
                    }

                    @Override
                    public void visitEnum(String name, String desc, String value) {
                        if (name.equals("bus")) values[1] = value;
                    }

                    @Override
                    public void visitEnd() {
                        String modId = values[0] == null || values[0].isEmpty() ? null : values[0];
                        found.add(new Found(className, descriptor, modId, values[1]));
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
