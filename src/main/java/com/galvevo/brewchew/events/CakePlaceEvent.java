/*
 * Records a cake item's stored effects against the block position where a player places it. Only
 * cake blocks placed by a player on the server are handled. The main hand is checked first, then
 * the offhand, and the tag from the first stack holding a "StoredEffect" tag is saved into
 * CakeData.
 */
package com.galvevo.brewchew.events;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CakePlaceEvent {
    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getState().m_60734_() instanceof CakeBlock)) {
            return;
        }

        if (event.getEntity() instanceof Player player) {
            LevelAccessor world = event.getLevel();

            if (world.m_5776_()) return;

            // The placed stack is not part of the event, so the player's hands are searched
            // instead. This means a matching item in the main hand wins over the offhand.
            ItemStack stack = player.m_21205_();
            if (!isValidCake(stack)) {
                stack = player.m_21206_();
                if (!isValidCake(stack)) {
                    return;
                }
            }

            if (world instanceof ServerLevel server) {
                CakeData data = CakeData.get(server);
                // The whole "StoredEffect" compound is stored, and CakeConsumeEvent later reads
                // its "Effects" list.
                CompoundTag storedEffects = stack.m_41783_().m_128469_("StoredEffect");
                data.addEffectToPosition(event.getPos(), storedEffects);
            }
        }
    }

    private static boolean isValidCake(ItemStack stack) {
        // Requires the item Items.f_42502_, a tag, and a "StoredEffect" key. The tag check comes
        // first, so m_41783_ is only read when a tag is present.
        return stack.m_41720_() == Items.f_42502_ && stack.m_41782_() && stack.m_41783_().m_128441_("StoredEffect");
    }
}
