package com.galvevo.brewchew;

import com.galvevo.brewchew.block.ModBlockEntities;
import com.galvevo.brewchew.block.ModBlocks;
import com.galvevo.brewchew.capability.GuideObfuscation;
import com.galvevo.brewchew.capability.IGuideObfuscation;
import com.galvevo.brewchew.capability.ModCapabilities;
import com.galvevo.brewchew.command.ModArgumentTypes;
import com.galvevo.brewchew.gui.ModMenuTypes;
import com.galvevo.brewchew.mobeffect.ModEffects;
import com.galvevo.brewchew.pack.PacketHandler;
import com.galvevo.brewchew.recipe.ModRecipeSerializer;
import com.galvevo.brewchew.recipe.ModRecipeType;
import com.galvevo.brewchew.recipe.ModRecipes;
import com.galvevo.brewchew.sound.ModSounds;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("brewchew")
public class BrewChew {

    public static final String MOD_ID = "brewchew";

    /**
     * Static and public, so other classes can queue entries on it. Entries must be queued before
     * the constructor puts it on the mod event bus below.
     */
    public static final RegistrationHelper REGISTRATION_HELPER = new RegistrationHelper(MOD_ID);

    public BrewChew(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // Blocks first: the block entity type's supplier reads ModBlocks.BREWING_CAULDRON.
        ModBlocks.register();
        ModBlockEntities.register();
        ModMenuTypes.register();
        ModRecipes.register();
        ModSounds.register();
        ModEffects.register();
        // All the Mod*.register calls above run first, so whatever they queue here is in place
        // when the helper joins the bus.
        REGISTRATION_HELPER.register(modEventBus);
        ModRecipeType.RECIPE_TYPES.register(modEventBus);
        ModRecipeSerializer.RECIPE_SERIALIZERS.register(modEventBus);

        ModConfiguration.registerConfig();
        PacketHandler.initialize();
        ModArgumentTypes.register();

        // The two listeners go on different buses: capability types are declared on the mod bus,
        // while capabilities are attached per entity on the Forge bus. The generic Entity filter
        // means attachCapabilities sees entities only.
        modEventBus.addListener(this::registerCapabilities);
        MinecraftForge.EVENT_BUS.addGenericListener(Entity.class, this::attachCapabilities);
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(IGuideObfuscation.class);
    }

    private void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the provider; any other entity passes through with nothing attached.
        if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation(MOD_ID, "guide_obfuscation"), new GuideObfuscationProvider());
        }
    }

    /** Gives a player its guide mask and saves and loads it with the player. */
    private static class GuideObfuscationProvider implements ICapabilitySerializable<CompoundTag> {

        private final GuideObfuscation guide = new GuideObfuscation();
        /**
         * Wraps the single guide instance, so every lookup for this player returns the same
         * object.
         */
        private final LazyOptional<IGuideObfuscation> optional = LazyOptional.of(() -> guide);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Any other capability gets an empty result; the side is ignored.
            return cap == ModCapabilities.GUIDE_OBFUSCATION ? optional.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return guide.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            guide.deserializeNBT(tag);
        }
    }
}
