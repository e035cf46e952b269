package com.galvevo.brewchew.event;

import com.galvevo.brewchew.util.cake.CakeData;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public final class CakePlacement {
    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof Level level)) return;
        if (level.m_5776_()) return;

        // Only care if the block being placed is actually a cake:
        if (event.getPlacedBlock().m_60734_() != Blocks.f_50145_) return;

        // Only run if the placer was an actual player:
        // Cakes placed by non-players get no data and behave as plain cakes.
        if (!(event.getEntity() instanceof Player player)) return;

        // If the player is holding a stack with BrewChewPotionData, copy it:
        ItemStack stack = player.m_21205_();
        // Only the stack returned by m_21205_ is checked. A cake placed without this tag gets no
        // data, so CakeConsume leaves its bites to vanilla.
        if (stack.m_41782_() &&
                Objects.requireNonNull(stack.m_41783_()).m_128425_("BrewChewPotionData", Tag.TAG_COMPOUND)) {

            CompoundTag brewChewData = stack.m_41783_().m_128469_("BrewChewPotionData");
            // Data is keyed by block position, which is why the cleanup handlers must remove it
            // whenever the cake goes away.
            BlockPos pos = event.getPos();

            // Save them into our CakeData store:
            CakeData.putData(level, pos, brewChewData);
        }
        // (If the item had no BrewChewPotionData, nothing special happened;
        //  later, when a player clicks/eats a cake bite, we can safely call getData(…) and get null.)
    }
}
