package com.galvevo.brewchew;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfiguration {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue CAULDRON_SOUNDS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // The value is read by section and key. Renaming "Client Settings" or the key stops
        // existing config files from supplying it.
        builder.push("Client Settings");

        builder.comment("Enable/Disable Boiling Brewing Cauldron sound.");
        CAULDRON_SOUNDS = builder.define("Boiling_Cauldron_Sound", true);

        builder.pop();

        SPEC = builder.build();
    }

    public static void registerConfig() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SPEC);
    }
}
