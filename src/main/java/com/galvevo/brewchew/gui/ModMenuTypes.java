/*
 * Holds the two menu type registry objects and fills them when register is called, each built with
 * IForgeMenuType.create from a buffer-reading constructor.
 */
package com.galvevo.brewchew.gui;

import com.galvevo.brewchew.BrewChew;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.RegistryObject;

/**
 * Helper for registering native Minecraft menu types.
 */
public class ModMenuTypes {

    public static RegistryObject<MenuType<BrewingCauldronMainMenu>>
        BREWING_CAULDRON_MAIN_MENU;
    public static RegistryObject<MenuType<BrewingCauldronInfusionMenu>>
        BREWING_CAULDRON_INFUSION_MENU;


    /**
     * Must run before either field is read; until then both are null, and
     * BrewingCauldronMainMenu's constructors call get on its field.
     */
    public static void register() {
        BREWING_CAULDRON_MAIN_MENU = BrewChew.REGISTRATION_HELPER
            .registerMenuType(
                "brewing_cauldron_menu",
                () -> IForgeMenuType.create(
                    BrewingCauldronMainMenu::new));
        BREWING_CAULDRON_INFUSION_MENU = BrewChew.REGISTRATION_HELPER
            .registerMenuType(
                "brewing_cauldron_infusion_menu",
                () -> IForgeMenuType.create(
                    BrewingCauldronInfusionMenu::new));
    }
}
