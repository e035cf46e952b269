/*
 * Makes every item stack with a "StoredEffect" tag render with the enchantment glint. It does this
 * by injecting at the start of Item.isFoil and returning true early. For other stacks the vanilla
 * check runs unchanged.
 */
package com.galvevo.brewchew.mixins;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class EnchantmentApplierMixin {

    @Inject(at = @At("HEAD"), method = "isFoil", cancellable = true)
    private void hasEffect(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (stack.m_41782_()) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128441_("StoredEffect")) {
                // Setting a return value on a cancellable injection skips the rest of isFoil.
                cir.setReturnValue(true);
            }
        }
    }
}
