package com.galvevo.brewchew.event;

import com.galvevo.brewchew.util.cake.CakeData;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Cakes carrying CakeData are eaten entirely by this handler, and vanilla cake handling is
 * suppressed for them.
 */
@Mod.EventBusSubscriber
public final class CakeConsume {

    /**
     * Intercepts right‐clicks on cake blocks. If the player is allowed, apply potion effects
     * and advance the cake’s bite count for 7 slices total.
     */
    @SubscribeEvent
    public static void onCakeBite(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        if (level.f_46443_) return;

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        // Only respond if this is indeed a cake
        if (state.m_60734_() != Blocks.f_50145_) return;

        Player player = event.getEntity();

        // Only take a bite if the player is able to eat
        if (!player.m_36391_(false)) {
            return;
        }

        // Fetch stored BrewChewPotionData for this cake. If none, do nothing.
        CompoundTag brewChewData = CakeData.getData(level, pos);
        // Cakes with no stored data fall through to vanilla handling because the event is left
        // uncancelled.
        if (brewChewData == null) {
            return;
        }

        // 1) Read current bites (BITES) from blockstate
        int bitesSoFar = state.m_61143_(CakeBlock.f_51180_); // [0..6]

        // 2) Apply weaker effects for this bite
        applyBiteEffectsToPlayer(level, pos, player, brewChewData, bitesSoFar);

        // 3) Count the eaten slice in the player's stats
        int newBites = bitesSoFar + 1;
        // The stat and the slice's food (2 hunger, 0.1 saturation) are given here because vanilla's
        // own bite never runs for these cakes.
        player.m_36220_(Stats.f_12942_);
        player.m_36324_().m_38707_(2, 0.1F);

        // 4) Advance BITES or remove the cake entirely after 7th bite
        if (newBites < 7) {
            level.m_7731_(pos, state.m_61124_(CakeBlock.f_51180_, newBites), 3);
        } else {
            // BITES runs from 0 to 6, so removal happens only on the bite taken from state 6.
            level.m_7471_(pos, false);
            // This runs after applyBiteEffectsToPlayer has called putData, so the last bite's
            // write is cleared rather than left behind.
            CakeData.removeData(level, pos);
        }

        // 5) Play eating sound
        level.m_5594_(null, pos, SoundEvents.f_12321_, SoundSource.PLAYERS, 0.5F,
                level.f_46441_.m_188501_() * 0.1F + 0.9F);

        // 6) Prevent Minecraft’s vanilla cake handling:
        event.setUseBlock(Event.Result.DENY);
        // Cancelling stops vanilla from taking a second slice for the same click.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    /**
     * Reads the NBT tag for “Potions” from BrewChewPotionData and applies effect—bite by bite:
     *
     * <pre>
     * “Potions” = ListTag of all potions. Each potion has an “Effects” ListTag, and each effect compound has:
     *    • Effect     → effectID (string)
     *    • Amplifier  → int
     *    • Duration   → remaining total ticks for entire cake (set when placed)
     *
     * We want the cake to deliver only “1/7th” of each potion’s Duration on each bite.
     * We do that by:
     *    1) Reading Duration, noting `slicesLeft = 7 - bitesSoFar`.
     *    2) Dividing Duration by `slicesLeft` → `durationThisBite`.
     *    3) Subtracting durationThisBite from Duration and writing that back into the NBT.
     *    4) Applying a new MobEffectInstance for durationThisBite with the stored amplifier.
     *
     * If this is the last bite (bitesSoFar == 6), we give the remaining duration.
     * </pre>
     */
    private static void applyBiteEffectsToPlayer(Level level, BlockPos pos,
                                                 Player player, CompoundTag brewChewData,
                                                 int bitesSoFar) {
        if (!brewChewData.m_128425_("Potions", Tag.TAG_LIST)) return;
        ListTag potionsList = brewChewData.m_128437_("Potions", Tag.TAG_COMPOUND);
        if (potionsList.isEmpty()) return;

        // Only the first potion stored in this cake is used:
        CompoundTag singlePotion = potionsList.m_128728_(0);
        // Only the first potion is read here, unlike FoodConsumption, which applies every potion
        // in the list.
        if (!singlePotion.m_128425_("Effects", Tag.TAG_LIST)) return;
        ListTag effectsList = singlePotion.m_128437_("Effects", Tag.TAG_COMPOUND);
        if (effectsList.isEmpty()) return;

        // bitesSoFar is between 0 and 6 here, so slicesLeft is between 1 and 7 and the division
        // below never divides by zero.
        int slicesLeft = 7 - bitesSoFar;

        for (int i = 0; i < effectsList.size(); i++) {
            CompoundTag eff = effectsList.m_128728_(i);
            if (!eff.m_128441_("Effect")) continue;

            ResourceLocation effectLoc = new ResourceLocation(eff.m_128461_("Effect"));
            MobEffect mobEffect = ForgeRegistries.MOB_EFFECTS.getValue(effectLoc);
            if (mobEffect == null) continue;

            int amplifier = eff.m_128451_("Amplifier");
            int totalDurationTicks = eff.m_128451_("Duration");

            if (mobEffect.m_8093_()) {
                // Instantaneous effect (INSTANT_HEALTH, INSTANT_DAMAGE, HEAL, etc.): apply _full_ amplifier
                // once per bite. We don’t need to adjust “Duration”
                // because instant effects ignore duration; we simply give one “hit” of it at full amplifier.
                MobEffectInstance instance = new MobEffectInstance(mobEffect, 1, amplifier, false, true);
                // Every bite delivers the full instant effect, so a seven-slice cake gives seven
                // hits and its stored Duration is never used.
                player.m_7292_(instance);
            } else {
                // Duration‐based effect (POISON, REGEN, etc.)
                // Compute how many ticks to give for this particular bite:
                // e.g. if Duration was 440 ticks total (set when placed), and bitesSoFar=0 → slicesLeft=7
                //     then durationThisBite = 440/7 = 62, since we round down.
                int sliceDuration = (slicesLeft > 0) ? (totalDurationTicks / slicesLeft) : totalDurationTicks;
                // Small totals can round down to zero on early bites, and the unused ticks carry
                // over to later ones. For Duration 5, the bites give 0, 0, 1, 1, 1, 1, 1.
                if (sliceDuration > 0) {
                    MobEffectInstance instance = new MobEffectInstance(mobEffect, sliceDuration, amplifier, false, true);
                    player.m_7292_(instance);
                }

                // Now subtract “sliceDuration” from our stored total so the remainder is for upcoming bites.
                // If bitesSoFar == 6, slicesLeft == 1 → sliceDuration = totalDurationTicks/1, emptying it entirely.
                int newTotal = totalDurationTicks - sliceDuration;
                // Writing the reduced total back is what makes each following bite divide only the
                // remaining ticks.
                eff.m_128405_("Duration", Math.max(newTotal, 0));
            }
        }

        // Rebuild the singlePotion’s “Effects” tag with updated durations:
        singlePotion.m_128365_("Effects", effectsList);
        // The lists are written back before putData so the reduced durations persist, whether or
        // not the earlier reads returned copies.
        potionsList.set(0, singlePotion);
        brewChewData.m_128365_("Potions", potionsList);

        CakeData.putData(level, pos, brewChewData);
    }
}
