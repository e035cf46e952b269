// Stand-in for Forge's ModLoadingContext (net.minecraftforge.fml), written for this project: not Forge's code.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** Knows which mod is loading; registering a config loads its file (writing the defaults when it is missing). */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeModId;
    private final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public String getActiveNamespace() {
        if (activeModId == null) throw new IllegalStateException("No mod is being loaded");
        return activeModId;
    }

    public void setActiveModId(String modId) {
        this.activeModId = modId;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModConfig config = new ModConfig(type, spec, getActiveNamespace());
        configs.add(config);
        spec.setConfigFile(config.getFullPath());
    }

}
