/*
 * Keeps at most one boiling sound per cauldron position, playing it while the block entity holds
 * any potion and cauldron sounds are enabled in config, and stopping it otherwise. Both methods
 * share the static map and return early unless the level is non-null with f_46443_ set.
 */
package com.galvevo.brewchew.util;

import com.galvevo.brewchew.ModConfiguration;
import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;
import com.galvevo.brewchew.sound.BoilingSoundInstance;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class CauldronSoundUtil {
    /**
     * Keyed by block position, so calls for the same cauldron reuse or replace one entry.
     */
    private static final Map<BlockPos, BoilingSoundInstance> SOUND_INSTANCES = new HashMap<>();

    private CauldronSoundUtil() {
        // Utility class - no instantiation
    }

    public static void handleCauldronSound(BrewingCauldronBlockEntity blockEntity) {

        Level level = blockEntity.m_58904_();
        if (level == null || !level.f_46443_) {
            return;
        }
        BlockPos pos = blockEntity.m_58899_();
        boolean cauldronSoundsEnabled = ModConfiguration.CAULDRON_SOUNDS.get();
        if (!cauldronSoundsEnabled) {
            stopCauldronSound(blockEntity);
            return;
        }

        if (blockEntity.hasAnyPotion()) {
            BoilingSoundInstance instance = SOUND_INSTANCES.get(pos);
            // A sound starts only when none is stored or the stored one reports m_7801_, so
            // repeated calls don't stack sounds.
            if (instance == null || instance.m_7801_()) {
                instance = new BoilingSoundInstance(pos);
                Minecraft.m_91087_().m_91106_().m_120367_(instance);
                SOUND_INSTANCES.put(pos, instance);
            }
        } else {
            stopCauldronSound(blockEntity);
        }
    }

    public static void stopCauldronSound(BrewingCauldronBlockEntity blockEntity) {
        Level level = blockEntity.m_58904_();
        if (level == null || !level.f_46443_) {
            return;
        }

        BlockPos pos = blockEntity.m_58899_();
        BoilingSoundInstance instance = SOUND_INSTANCES.get(pos);
        if (instance != null && !instance.m_7801_()) {
            instance.manualStop();
        }
        // Removed even when nothing was playing, so no stale entry stays behind.
        SOUND_INSTANCES.remove(pos);
    }
}
