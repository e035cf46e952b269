/*
 * Registers the brewing cauldron block through the shared registration helper, together with item
 * properties that limit its item to stacks of one.
 */
package com.galvevo.brewchew.block;

import com.galvevo.brewchew.BrewChew;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static RegistryObject<Block> BREWING_CAULDRON;

    public static void register() {
        // The block is created lazily in the supplier. BREWING_CAULDRON stays null until register
        // runs, and the block entity type's supplier depends on it having been set.
        BREWING_CAULDRON = BrewChew.REGISTRATION_HELPER.registerBlock(
            "brewing_cauldron",
            () -> new BrewingCauldronBlock(
                BlockBehaviour.Properties.m_284310_()
                    .m_60978_(5.0F)             // strength
                    .m_60999_()                 // requiresCorrectToolForDrops
                    .m_60918_(SoundType.f_56743_) // soundType
                    .m_60955_()                 // noOcclusion
            ),
            new Item.Properties().m_41487_(1) // maxStackSize=1
        );
    }
}
