/*
 * Applies potion effects stored for a cake's position when a player bites that cake on the server.
 * Effects are looked up in CakeData by block position and read from its "Effects" list. Instant
 * effects last one tick, and other effects last one sixth of their stored duration. The position's
 * entry is dropped when the bite taken empties the cake, so a new cake placed there starts with no
 * effects.
 */
package com.galvevo.brewchew.events;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Subscribes on the Forge event bus, after every other handler. Effects stored for a cake position
 * are applied on each qualifying right-click.
 */
@Mod.EventBusSubscriber
public class CakeConsumeEvent {

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerInteract(PlayerInteractEvent.RightClickBlock event) {
        Level world = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = world.m_8055_(pos);

        if (!(state.m_60734_() instanceof CakeBlock)) {
            return;
        }

        // Effects go only with a bite, and vanilla takes none when the cake's use is denied (run
        // last, this handler never sees a cancelled click), when a sneaking player holds an item
        // and the use is not allowed, or when a candle goes onto a whole cake.
        Player player = event.getEntity();
        // Either hand counts, since vanilla's sneak check looks at both the main hand and the
        // offhand.
        boolean holdsItem = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (event.getUseBlock() == Event.Result.DENY
                || (player.m_36341_() && holdsItem && event.getUseBlock() != Event.Result.ALLOW)
                || (state.m_61143_(CakeBlock.f_51180_) == 0
                        && Block.m_49814_(event.getItemStack().m_41720_()) instanceof CandleBlock)) {
            return;
        }

        // Effects and saved data are handled only on the server; the client side of the same click
        // returns here.
        if (!world.m_5776_()) {
            // Matches vanilla's rule that a bite is taken only in creative mode or when the food
            // level is not full at 20, so effects are never applied on a click that eats nothing.
            if (event.getEntity().m_7500_() || event.getEntity().m_36324_().m_38702_() != 20) {
                ServerLevel serverWorld = (ServerLevel) world;
                CakeData cakeData = CakeData.get(serverWorld);
                CompoundTag effectsNBT = cakeData.getEffectsAtPosition(pos);

                // A stored tag without an "Effects" list applies nothing, but the cake-empty check
                // below still runs.
                if (effectsNBT != null && effectsNBT.m_128425_("Effects", Tag.TAG_LIST)) {
                    // Reading with the compound element type makes the cast to CompoundTag below
                    // hold for every element.
                    ListTag effectsList = effectsNBT.m_128437_("Effects", Tag.TAG_COMPOUND);
                    effectsList.forEach(effectNBT -> {
                        CompoundTag effectCompound = (CompoundTag) effectNBT;
                        applyPotionEffectFromCompound(event.getEntity(), effectCompound, serverWorld);
                    });
                }

                // The state was read before vanilla handles the click, so a bite count of 6 means
                // this bite finishes the cake and its entry is no longer needed.
                if (state.m_61143_(CakeBlock.f_51180_) >= 6) {
                    cakeData.removeEffectsAtPosition(pos);
                }
            }
        }
    }

    /**
     * Looks up the effect by its registry name and skips names that are not registered. A missing
     * amplifier or duration reads as 0. Instant effects get a duration of 1. Others get integer
     * division by 6, so 3600 ticks becomes 600, and anything under 6 ticks becomes 0 and is
     * skipped.
     */
    private static void applyPotionEffectFromCompound(LivingEntity entity, CompoundTag compound, Level world) {
        if (compound.m_128441_("EffectName")) {
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(compound.m_128461_("EffectName")));
            if (effect != null && !world.m_5776_()) {
                int amplifier = compound.m_128451_("EffectAmplifier");
                if (effect.m_8093_()) {
                    entity.m_7292_(new MobEffectInstance(effect, 1, amplifier));
                } else {
                    int originalDuration = compound.m_128451_("EffectDuration");
                    int adjustedDuration = originalDuration/6;
                    if (adjustedDuration > 0) {
                        entity.m_7292_(new MobEffectInstance(effect, adjustedDuration, amplifier));
                    }
                }
            }
        }
    }
}
