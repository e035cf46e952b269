// Part of the stand-in host for Minecraft/Forge written for this project: the Java agent that boots
// sponge-mixin, adds the [[mixins]] configs of every META-INF/mods.toml on the class path and passes each
// class's bytes to the mixin transformer as it loads; not Forge's or Fabric's code.
package standin.mixin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    /** Packages whose classes never go through the transformer (the JDK's, mixin's and its libraries'). */
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "standin/mixin/"};

    private MixinAgent() { }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (String config : configsFromModsToml()) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((StandinMixinService) MixinService.getService()).createTransformer();
        inst.addTransformer(new Transformer(transformer), false);
    }

    /** The config="..." values under each [[mixins]] table of every META-INF/mods.toml. */
    static List<String> configsFromModsToml() throws Exception {
        List<String> configs = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                boolean inMixins = false;
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.strip();
                    if (line.startsWith("[")) inMixins = line.equals("[[mixins]]");
                    else if (inMixins && line.startsWith("config")) {
                        String value = line.substring(line.indexOf('=') + 1).strip();
                        configs.add(value.substring(1, value.length() - 1)); // drop the quotes
                    }
                }
            }
        }
        return configs;
    }

    private record Transformer(IMixinTransformer mixins) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (className == null || loader == null || loader == ClassLoader.getPlatformClassLoader()) return null;
            for (String prefix : SKIP) if (className.startsWith(prefix)) return null;
            String name = className.replace('/', '.');
            try {
                byte[] out = mixins.transformClassBytes(name, name, bytes);
                return out == bytes ? null : out;
            } catch (Throwable t) {
                // The JVM drops exceptions from transformers silently; a failed mixin must be seen.
                System.err.println("[standin.mixin] mixin transformation of " + name + " failed:");
                t.printStackTrace();
                return null;
            } finally {
                StandinMixinService.LOADED.add(name);
            }
        }
    }
}
