/*
 * Registers the cauldron's block entity type through the shared registration helper and binds the
 * entity constructor to the cauldron block. The type is built in a supplier that reads
 * ModBlocks.BREWING_CAULDRON, so that field must be set before the supplier runs.
 */
package com.galvevo.brewchew.block;

import com.galvevo.brewchew.BrewChew;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static RegistryObject<BlockEntityType<BrewingCauldronBlockEntity>> BREWING_CAULDRON_BLOCK_ENTITY;

    public static void register() {
        BREWING_CAULDRON_BLOCK_ENTITY = BrewChew.REGISTRATION_HELPER.registerBlockEntityType(
            "brewing_cauldron_block_entity",
            () -> BlockEntityType.Builder.m_155273_(
            		BrewingCauldronBlockEntity::new,
                    ModBlocks.BREWING_CAULDRON.get()
            ).m_58966_(null)
        );
    }
}
