/*
 * Holds the boiling-water sound entry, which stays null until register() obtains it from the mod's
 * registration helper.
 */
package com.galvevo.brewchew.sound;

import com.galvevo.brewchew.BrewChew;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static RegistryObject<SoundEvent> BOILING_WATER;

    public static void register() {
        BOILING_WATER = BrewChew.REGISTRATION_HELPER.registerSound("boiling_water");
    }
}
