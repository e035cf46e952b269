// Part of the stand-in host for Minecraft/Forge written for this project: the small sponge-mixin service
// (IMixinService) that serves class bytes and resources from the class path; not Forge's or Fabric's code.
package standin.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformer;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class StandinMixinService extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, ITransformerProvider, IClassTracker {
    /** Names (dotted) of the classes the agent has seen being defined. */
    static final Set<String> LOADED = ConcurrentHashMap.newKeySet();
    private static final boolean VERBOSE = Boolean.getBoolean("standin.mixin.verbose");

    private final ClassLoader loader = StandinMixinService.class.getClassLoader();

    @Override public String getName() { return "Standin"; }
    @Override public boolean isValid() { return true; }

    /** The transformer, made once from the factory Mixin offers to this service while it boots. */
    IMixinTransformer createTransformer() {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return this; }
    @Override public IClassTracker getClassTracker() { return this; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(ClientSide.class.getName()); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual("standin"); }
    @Override public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }
    @Override public CompatibilityLevel getMinCompatibilityLevel() { return CompatibilityLevel.JAVA_8; }
    @Override public CompatibilityLevel getMaxCompatibilityLevel() { return CompatibilityLevel.JAVA_17; }

    /** Warnings and errors to stderr; info and debug only with -Dstandin.mixin.verbose=true. */
    @Override protected ILogger createLogger(String name) {
        LoggerAdapterConsole logger = new LoggerAdapterConsole(name) {
            @Override public void log(Level level, String message, Object... params) {
                if (VERBOSE || level.ordinal() <= Level.WARN.ordinal()) super.log(level, message, params);
            }
            @Override public void log(Level level, String message, Throwable t) {
                if (VERBOSE || level.ordinal() <= Level.WARN.ordinal()) super.log(level, message, t);
            }
        };
        return VERBOSE ? logger.setDebugStream(System.err) : logger;
    }

    // IClassProvider
    @SuppressWarnings("deprecation") @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, loader); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }

    // IClassBytecodeProvider: the class file as it is on the class path
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }
    /**
     * readerFlags go straight to ASM's ClassReader, but runTransformers is ignored, so no
     * transformer ever runs on these bytes.
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    // ITransformerProvider: there are no other transformers
    @Override public Collection<ITransformer> getTransformers() { return List.of(); }
    @Override public Collection<ITransformer> getDelegatedTransformers() { return List.of(); }
    /**
     * Exclusions are dropped because getTransformers and getDelegatedTransformers both return
     * empty lists.
     */
    @Override public void addTransformerExclusion(String name) { }

    // IClassTracker
    @Override public void registerInvalidClass(String className) { }
    @Override public boolean isClassLoaded(String className) { return LOADED.contains(className); }
    /**
     * An empty string places no restriction on any class.
     */
    @Override public String getClassRestrictions(String className) { return ""; }

    /** Tells Mixin the side: the host is a client with an integrated server. */
    public static class ClientSide extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
        @Override public void init() { }
        @Override public String getSideName() { return "CLIENT"; }
        @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
    }
}
