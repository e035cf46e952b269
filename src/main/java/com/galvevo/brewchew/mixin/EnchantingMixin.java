package com.galvevo.brewchew.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Forces the enchantment glint to show or not show on items by checking for
 * "DisableGlint" or "ForceGlint" in our BrewChewPotionData NBT.
 */
@Mixin(Item.class)
public abstract class EnchantingMixin {
    /**
     * Inject into Item#isFoil to decide whether to override the glint.
     *
     * @param stack the ItemStack being rendered
     * @param cir   the callback; we can cancel to set our own return value
     */
    @Inject(method = "isFoil", at = @At("HEAD"), cancellable = true)
    private void foilGlintData(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        CompoundTag tag = stack.m_41783_();
        // Stacks without a BrewChewPotionData compound fall through to the normal isFoil result.
        if (tag == null || !tag.m_128425_("BrewChewPotionData", Tag.TAG_COMPOUND)) {
            return;
        }
        CompoundTag brewData = tag.m_128469_("BrewChewPotionData");

        // If we explicitly disable the glint, cancel any enchanting shimmer:
        if (brewData.m_128471_("DisableGlint")) {
            // DisableGlint is checked before ForceGlint, so it wins when both flags are set.
            cir.setReturnValue(false);
            return;
        }
        // If we want to force the glint on, don't call the vanilla check.
        if (brewData.m_128471_("ForceGlint")) {
            // With neither flag set no return value is given, so the normal isFoil check still
            // decides.
            cir.setReturnValue(true);
        }
    }
}
