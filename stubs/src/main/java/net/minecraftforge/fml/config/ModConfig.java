// Stand-in for Forge's ModConfig (net.minecraftforge.fml.config), written for this project: not Forge's code.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

/** One registered config: its type, spec, owning mod and file (run/config/&lt;modid&gt;-&lt;type&gt;.toml). */
public class ModConfig {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this(type, spec, modId, modId + "-" + type.extension() + ".toml");
    }

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * This stub always resolves the file in the run folder's config folder, even for SERVER; Forge
     * keeps server configs in each world's serverconfig folder.
     */
    public Path getFullPath() {
        return FMLPaths.CONFIGDIR.get().resolve(fileName);
    }
}
