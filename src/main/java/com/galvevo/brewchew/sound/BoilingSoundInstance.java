/*
 * Plays a looping boiling sound from the centre of one block on the client, and keeps it only
 * while a brewing cauldron entity at that position reports a potion. Each tick re-reads the client
 * level. A missing level or a block entity that is not a cauldron stops the sound at once. An
 * empty cauldron or a call to manualStop starts a twenty-tick linear fade that ends in stop. While
 * the local player is underwater, the sound plays lower and quieter.
 */
package com.galvevo.brewchew.sound;

import com.galvevo.brewchew.block.BrewingCauldronBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BoilingSoundInstance extends AbstractTickableSoundInstance {
    private final BlockPos pos;
    private boolean isFadingOut = false;
    private int fadeOutTickCount = 0;
    private float fadeVolume = 1.0f;

    public BoilingSoundInstance(BlockPos pos) {
        super(ModSounds.BOILING_WATER.get(), SoundSource.BLOCKS, RandomSource.create());
        this.pos = pos;
        // Adding 0.5 on each axis moves the source from the block's corner to its centre.
        this.x = pos.getX() + 0.5;
        this.y = pos.getY() + 0.5;
        this.z = pos.getZ() + 0.5;
        this.looping = true;
        this.delay = 0;
        this.volume = 1.0f;
        this.pitch = 1.0f;
        this.relative = false;
        this.attenuation = SoundInstance.Attenuation.LINEAR;
    }

    @Override
    public void tick() {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            stop();
            return;
        }

        BlockEntity blockEntity = level.getBlockEntity(this.pos);
        if (blockEntity instanceof BrewingCauldronBlockEntity cauldron) {
            // The isFadingOut check means a fade starts only once, and refilling the cauldron
            // mid-fade does not cancel it.
            if (!this.isFadingOut && !cauldron.hasAnyPotion()) {
                startFadeOut();
            }
            if (this.isFadingOut) {
                this.fadeOutTickCount++;
                int fadeOutDuration = 20;
                // Example: on fade tick 5 the volume is 1 - 5/20 = 0.75; on tick 20 it reaches 0,
                // so the sound stops on that tick.
                this.fadeVolume = Math.max(0.0f, 1.0f - ((float) this.fadeOutTickCount / fadeOutDuration));
                if (this.fadeVolume <= 0.0f) {
                    stop();
                    return;
                }
            }
            this.x = pos.getX() + 0.5;
            this.y = pos.getY() + 0.5;
            this.z = pos.getZ() + 0.5;
            // Volume is rebuilt from fadeVolume every tick, so the underwater multiplier below
            // never compounds across ticks.
            this.volume = this.fadeVolume;
            LocalPlayer player = Minecraft.getInstance().player;
            if (player != null && player.isUnderWater()) {
                this.pitch = 0.7f;
                // Example: halfway through a fade, 0.5 * 0.6 gives a volume of 0.3 underwater.
                this.volume *= 0.6f;
            } else {
                this.pitch = 1.0f;
            }
        } else {
            stop();
        }
    }

    public void manualStop() {
        startFadeOut();
    }

    private void startFadeOut() {
        // The guard stops a repeated manualStop from resetting the counter and restarting the
        // fade.
        if (!this.isFadingOut) {
            this.isFadingOut = true;
            this.fadeOutTickCount = 0;
            this.fadeVolume = 1.0f;
        }
    }
}
