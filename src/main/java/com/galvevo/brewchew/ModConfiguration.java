/*
 * Builds the mod's Forge config spec in a static initializer and exposes its values as constants:
 * a sound toggle under client settings and the recipe slot layout under recipe settings. The whole
 * spec is registered as a CLIENT config, so both sections live in that one config.
 */
package com.galvevo.brewchew;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfiguration {

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue CAULDRON_SOUNDS;
    public static final ForgeConfigSpec.IntValue FOOD_INPUT_SLOT;
    public static final ForgeConfigSpec.ConfigValue<List<? extends Integer>> POTION_INPUT_SLOTS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("Client Settings");

        builder.comment("Enable/Disable Boiling Brewing Cauldron sound.");
        CAULDRON_SOUNDS = builder.define("Boiling_Cauldron_Sound", true);

        builder.pop();

        // Slots of the 3x3 crafting grid read by the potion food recipe: the food in the centre,
        // the potions on the four edges.
        builder.push("Recipe Settings");

        builder.comment("Crafting grid slot of the food in the potion food recipe.");
        FOOD_INPUT_SLOT = builder.defineInRange("Food_Input_Slot", 4, 0, 8);

        builder.comment("Crafting grid slots of the potions in the potion food recipe.");
        // Each entry must be an Integer from 0 to 8, so a list such as [1, 3, 9] fails validation
        // at the entry 9.
        POTION_INPUT_SLOTS = builder.defineList("Potion_Input_Slots", List.of(1, 3, 5, 7),
                slot -> slot instanceof Integer i && i >= 0 && i < 9);

        builder.pop();

        SPEC = builder.build();
    }

    public static List<Integer> getPotionInputSlots() {
        // Returns a new ArrayList on every call, so callers can change it without touching the
        // config's own list.
        return new ArrayList<>(POTION_INPUT_SLOTS.get());
    }

    public static void registerConfig() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SPEC);
    }
}
