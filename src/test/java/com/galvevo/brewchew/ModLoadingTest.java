/*
 * Starts one Host and checks what mod loading left behind. It looks for entries under the brewchew
 * namespace in each Forge registry, exact recipe counts per type from the loaded data, the config
 * defaults, and the guide capability on a newly joined player.
 */
package com.galvevo.brewchew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.brewchew.capability.ModCapabilities;
import com.galvevo.brewchew.recipe.BrewingCauldronRecipeType;
import com.galvevo.brewchew.recipe.ModRecipeType;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

import standin.Host;

class ModLoadingTest {

    /**
     * Each path is looked up under brewchew and used as the failure message, so a failure names
     * the missing entry.
     */
    private static void assertRegistered(IForgeRegistry<?> registry, String... paths) {
        for (String path : paths) {
            assertTrue(registry.containsKey(new ResourceLocation("brewchew", path)), path);
        }
    }

    @Test
    void loadingRegistersTheContentLoadsRecipesAndConfigAndGivesPlayersTheGuide() {
        Host host = Host.start();

        assertRegistered(ForgeRegistries.BLOCKS, "brewing_cauldron");
        // registerBlock queued a BlockItem under the block's own name.
        assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("brewchew", "brewing_cauldron")));
        assertRegistered(ForgeRegistries.BLOCK_ENTITY_TYPES, "brewing_cauldron_block_entity");
        assertRegistered(ForgeRegistries.MENU_TYPES, "brewing_cauldron_menu", "brewing_cauldron_infusion_menu");
        assertRegistered(ForgeRegistries.MOB_EFFECTS, "buffed_strength", "buffed_regeneration", "buffed_slow_falling",
                "buffed_speed", "buffed_poison", "buffed_slowness", "buffed_water_breathing", "buffed_jump",
                "buffed_fire_resistance", "buffed_haste", "buffed_absorption");
        assertRegistered(ForgeRegistries.RECIPE_SERIALIZERS, "brewing_cauldron", "potion_food", "dummy");
        assertRegistered(ForgeRegistries.SOUND_EVENTS, "boiling_water");

        RecipeManager recipes = host.server.m_7465_();
        // Exactly one recipe per type, so a missing or extra recipe file fails here.
        assertEquals(1, recipes.m_44013_(BrewingCauldronRecipeType.INSTANCE).size());
        assertEquals(1, recipes.m_44013_(RecipeType.f_44107_).size());
        assertEquals(1, recipes.m_44013_(ModRecipeType.DUMMY_TYPE.get()).size());

        assertTrue(ModConfiguration.CAULDRON_SOUNDS.get());
        // Default config values: food input slot 4, potion input slots 1, 3, 5 and 7.
        assertEquals(4, ModConfiguration.FOOD_INPUT_SLOT.get());
        assertEquals(List.of(1, 3, 5, 7), ModConfiguration.getPotionInputSlots());

        assertTrue(host.join("Dev").getCapability(ModCapabilities.GUIDE_OBFUSCATION).isPresent());
    }
}
