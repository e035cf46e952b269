package com.galvevo.brewchew.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public final class FoodConsumption {
    /**
     * Applies each of the original “Effects” list in the food’s BrewChewPotionData,
     * as one-time doses—equivalent to drinking that potion once.
     *
     * <pre>
     * “Potions” list inside BrewChewPotionData is a ListTag of potion compounds,
     * each with an “Effects” ListTag; each effect compound has:
     *     - Effect     → string ID
     *     - Amplifier  → int
     *     - Duration   → int (ignored for instant effects)
     * </pre>
     */
    @SubscribeEvent
    public static void onFoodConsumed(LivingEntityUseItemEvent.Finish event) {
        // This fires for any living entity finishing the use of any item, not only food; the NBT
        // checks below are the only filter.
        ItemStack stack = event.getItem();

        // 1) Make sure the item has any NBT at all
        if (!stack.m_41782_()) return;

        // 2) If it has the BrewChewPotionData key, proceed
        CompoundTag rootTag = stack.m_41783_();
        if (rootTag == null || !rootTag.m_128425_("BrewChewPotionData", Tag.TAG_COMPOUND)) return;

        CompoundTag brewChewData = rootTag.m_128469_("BrewChewPotionData");
        if (!brewChewData.m_128425_("Potions", Tag.TAG_LIST)) return;

        ListTag potionsList = brewChewData.m_128437_("Potions", Tag.TAG_COMPOUND);
        if (potionsList.isEmpty()) return;

        // 3) Iterate over each “potion” entry in that ListTag:
        for (int i = 0; i < potionsList.size(); i++) {
            // Every potion in the list is applied, unlike cakes, which read only the first.
            CompoundTag singlePotion = potionsList.m_128728_(i);
            if (!singlePotion.m_128425_("Effects", Tag.TAG_LIST)) continue;

            ListTag effectsList = singlePotion.m_128437_("Effects", Tag.TAG_COMPOUND);
            for (int j = 0; j < effectsList.size(); j++) {
                CompoundTag effTag = effectsList.m_128728_(j);
                if (!effTag.m_128441_("Effect")) continue;

                // 4) Resolve the effect by ResourceLocation:
                ResourceLocation effectLoc = new ResourceLocation(effTag.m_128461_("Effect"));
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(effectLoc);
                if (effect == null) continue;

                int amplifier = effTag.m_128451_("Amplifier");
                // The stored Duration is applied whole and never decremented, because the item is
                // used up in one go.
                int duration = effTag.m_128451_("Duration");

                // 5) If it’s instantaneous, apply at full amplitude once:
                if (effect.m_8093_()) {
                    // The consumer is passed as every entity argument, so the instant effect both
                    // comes from and lands on the same entity.
                    effect.m_19461_(event.getEntity(), event.getEntity(), event.getEntity(), amplifier, 1.0);
                }
                else {
                    event.getEntity().m_7292_(new MobEffectInstance(effect, duration, amplifier));
                }
            }
        }
    }
}
