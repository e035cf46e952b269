/*
 * Connects the brewing cauldron to the client and keeps at most one boiling sound instance per
 * cauldron position. Client setup, run as queued work, pairs both cauldron menu types with their
 * screens, attaches the block entity renderer and sets the cauldron block's render layer.
 * handleCauldronSound and stopCauldronSound share the static SOUND_INSTANCES map. The first
 * creates and caches an instance while sounds are enabled and the block entity reports any potion;
 * the second stops the cached instance and drops its entry. Both return at once unless the
 * entity's level is non-null with f_46443_ set.
 */
package com.galvevo.brewchew;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.block.ModBlockEntities;
import com.galvevo.brewchew.block.ModBlocks;
import com.galvevo.brewchew.gui.BrewingCauldronInfusionScreen;
import com.galvevo.brewchew.gui.BrewingCauldronMainScreen;
import com.galvevo.brewchew.gui.ModMenuTypes;
import com.galvevo.brewchew.renderer.BrewingCauldronRendererHandler;
import com.galvevo.brewchew.sound.BoilingSoundInstance;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "brewchew", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BrewChewClient {

    /**
     * Keyed by block position, so each cauldron has at most one cached instance. Entries leave the
     * map only through stopCauldronSound, which handleCauldronSound also calls when sounds are off
     * or no potion remains.
     */
    private static final Map<BlockPos, BoilingSoundInstance> SOUND_INSTANCES = new HashMap<>();

    private BrewChewClient() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs these registrations as queued work, not directly inside the parallel
        // setup event.
        event.enqueueWork(() -> {

            MenuScreens.m_96206_(ModMenuTypes.BREWING_CAULDRON_MAIN_MENU.get(), BrewingCauldronMainScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.BREWING_CAULDRON_INFUSION_MENU.get(), BrewingCauldronInfusionScreen::new);
            BlockEntityRenderers.m_173590_(ModBlockEntities.BREWING_CAULDRON_BLOCK_ENTITY.get(), context -> new BrewingCauldronRendererHandler());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BREWING_CAULDRON.get(), RenderType.m_110463_());
        });
    }

    public static void handleCauldronSound(BrewingCauldronBlockEntity be) {
        Level level = be.m_58904_();
        if (level == null || !level.f_46443_) return;

        BlockPos pos = be.m_58899_();
        boolean cauldronSoundsEnabled = ModConfiguration.CAULDRON_SOUNDS.get();

        if (!cauldronSoundsEnabled) {
            stopCauldronSound(be);
            return;
        }

        if (be.hasAnyPotion()) {
            BoilingSoundInstance instance = SOUND_INSTANCES.get(pos);
            // A missing entry, or one whose m_7801_ is true, is replaced. Otherwise the cached
            // instance is kept, so calling this on every tick does not start duplicates.
            if (instance == null || instance.m_7801_()) {
                instance = new BoilingSoundInstance(pos);
                Minecraft.m_91087_().m_91106_().m_120367_(instance);
                SOUND_INSTANCES.put(pos, instance);
            }

        } else {
            stopCauldronSound(be);
        }
    }

    public static void stopCauldronSound(BrewingCauldronBlockEntity be) {
        Level level = be.m_58904_();
        if (level == null || !level.f_46443_) return;

        BlockPos pos = be.m_58899_();
        BoilingSoundInstance instance = SOUND_INSTANCES.get(pos);
        // manualStop is skipped for an instance that already reports m_7801_, but the map entry is
        // removed in both cases.
        if (instance != null && !instance.m_7801_()) {
            instance.manualStop();
        }
        SOUND_INSTANCES.remove(pos);
    }
}
