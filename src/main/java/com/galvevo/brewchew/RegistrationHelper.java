/*
 * Collects the mod's registry entries and hands them to Forge. The constructor makes seven
 * DeferredRegisters keyed by one mod id. Each registerX method queues a supplier and returns a
 * RegistryObject that resolves only after Forge has run registration. registerBlock queues a
 * matching BlockItem alongside its block. register(IEventBus) connects all seven registers to the
 * mod event bus, so entries have to be queued before registration fires.
 */
package com.galvevo.brewchew;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds one DeferredRegister per registry the mod adds to, all under the same mod id. Nothing is
 * registered until register(IEventBus) has put them on the mod event bus and registration runs.
 */
public class RegistrationHelper {

    /**
     * Kept only to build sound ids in registerSound; the other registers already carry it from
     * creation.
     */
    private final String modId;
    private final DeferredRegister<Block> blocks;
    private final DeferredRegister<Item> items;
    private final DeferredRegister<BlockEntityType<?>> blockEntityTypes;
    private final DeferredRegister<MenuType<?>> menuTypes;
    private final DeferredRegister<RecipeSerializer<?>> recipeSerializers;
    private final DeferredRegister<SoundEvent> soundEvents;
    private final DeferredRegister<MobEffect> mobEffects;

    public RegistrationHelper(String modId) {
        this.modId = modId;
        this.blocks = DeferredRegister.create(ForgeRegistries.BLOCKS, modId);
        this.items = DeferredRegister.create(ForgeRegistries.ITEMS, modId);
        this.blockEntityTypes = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, modId);
        this.menuTypes = DeferredRegister.create(ForgeRegistries.MENU_TYPES, modId);
        this.recipeSerializers = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, modId);
        this.soundEvents = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, modId);
        this.mobEffects = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, modId);
    }

    /**
     * Each register adds its own listener, so Forge fills every registry from the mod bus. The
     * order of these calls does not set the order in which the registries are filled.
     */
    public void register(IEventBus modEventBus) {
        blocks.register(modEventBus);
        items.register(modEventBus);
        blockEntityTypes.register(modEventBus);
        menuTypes.register(modEventBus);
        recipeSerializers.register(modEventBus);
        soundEvents.register(modEventBus);
        mobEffects.register(modEventBus);
    }

    /** Registers the block and, under the same name, its item with the given properties. */
    public <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block, Item.Properties itemProperties) {
        // The block is queued first, and its RegistryObject is captured for the item supplier on
        // the next line.
        RegistryObject<T> registered = blocks.register(name, block);
        // registered.get() runs only when the item supplier runs, which works because Forge fills
        // the block registry before the item registry. Every BlockItem built by this supplier
        // receives the same Item.Properties object.
        items.register(name, () -> new BlockItem(registered.get(), itemProperties));
        return registered;
    }

    /**
     * Passes the supplier to the block entity type register unchanged; the same holds for the menu
     * type, recipe serializer and mob effect methods below.
     */
    public <T extends BlockEntityType<?>> RegistryObject<T> registerBlockEntityType(String name, Supplier<T> type) {
        return blockEntityTypes.register(name, type);
    }

    public <T extends MenuType<?>> RegistryObject<T> registerMenuType(String name, Supplier<T> type) {
        return menuTypes.register(name, type);
    }

    public <T extends RecipeSerializer<?>> RegistryObject<T> registerRecipeSerializer(String name, Supplier<T> serializer) {
        return recipeSerializers.register(name, serializer);
    }

    public RegistryObject<SoundEvent> registerSound(String name) {
        // The id is modId:name, so registerSound("boiling_water") yields brewchew:boiling_water.
        // That is the name in the PLAY and STOP strings of the client tests.
        return soundEvents.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(modId, name)));
    }

    public <T extends MobEffect> RegistryObject<T> registerMobEffect(String name, Supplier<T> effect) {
        return mobEffects.register(name, effect);
    }
}
