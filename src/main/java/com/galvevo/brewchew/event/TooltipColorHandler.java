/*
 * Recolours the tooltip, on the client, for stacks that carry an infused flower. The flower's item
 * id is read from the stack's data and looked up in the item registry. FlowerTooltipStyler then
 * maps it to a mode whose colours replace the tooltip background and border.
 */
package com.galvevo.brewchew.event;

import com.galvevo.brewchew.util.flower.FlowerTooltipStyler;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "brewchew", value = Dist.CLIENT)
public class TooltipColorHandler {

    @SubscribeEvent
    public static void onTooltipColor(RenderTooltipEvent.Color event) {
        ItemStack stack = event.getItemStack();
        if (stack.m_41782_()) {
            CompoundTag brewData = stack.m_41737_("BrewChewPotionData");
            // The BrewChewPotionData compound must exist and hold InfusedFlower as a string entry.
            // Otherwise the tooltip keeps its default colours.
            if (brewData != null && brewData.m_128425_("InfusedFlower", Tag.TAG_STRING)) {
                String flowerId = brewData.m_128461_("InfusedFlower");
                Item flower = ForgeRegistries.ITEMS.getValue(new ResourceLocation(flowerId));

                FlowerTooltipStyler.FlowerMode mode = FlowerTooltipStyler.getFlowerMode(flower);
                // NONE leaves the event untouched. Any other mode sets the background and both
                // border ends, which form the border's gradient.
                if (mode != FlowerTooltipStyler.FlowerMode.NONE) {
                    event.setBackground(Objects.requireNonNull(mode).getBackgroundColor());
                    event.setBorderStart(mode.getBorderStartColor());
                    event.setBorderEnd(mode.getBorderEndColor());
                }
            }
        }
    }
}
