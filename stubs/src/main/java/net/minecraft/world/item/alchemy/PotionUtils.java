// Stand-in for Minecraft's PotionUtils (net.minecraft.world.item.alchemy), written for this project: not Minecraft's code.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** A potion stack's kind lives in its "Potion" string tag (a Potions registry id). */
public class PotionUtils {
    public static Potion m_43579_(ItemStack stack) { // getPotion
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("Potion")) return Potions.EMPTY;
        Potion potion = ForgeRegistries.POTIONS.getValue(new ResourceLocation(tag.m_128461_("Potion")));
        return potion == null ? Potions.EMPTY : potion;
    }

    /** Fresh copies of the stack's potion effects (empty for a stack without a potion). */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) { // getMobEffects
        List<MobEffectInstance> effects = new ArrayList<>();
        for (MobEffectInstance e : m_43579_(stack).m_43488_()) {
            effects.add(new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_()));
        }
        return effects;
    }

    public static List<MobEffectInstance> getMobEffects(ItemStack stack) {
        return m_43547_(stack);
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) { // setPotion
        ResourceLocation id = ForgeRegistries.POTIONS.getKey(potion);
        if (potion == Potions.EMPTY || id == null) {
            stack.m_41749_("Potion");
        } else {
            stack.m_41784_().m_128359_("Potion", id.toString());
        }
        return stack;
    }

    /** The potion's colour: the effects' colours averaged, weighted by amplifier + 1; water blue without effects. */
    public static int m_43575_(ItemStack stack) { // getColor
        List<MobEffectInstance> effects = m_43547_(stack);
        if (effects.isEmpty()) return 0x385DC6;
        float r = 0, g = 0, b = 0;
        int weight = 0;
        for (MobEffectInstance e : effects) {
            int color = e.m_19544_().m_19484_();
            int w = e.m_19564_() + 1;
            r += w * ((color >> 16) & 0xFF) / 255.0F;
            g += w * ((color >> 8) & 0xFF) / 255.0F;
            b += w * (color & 0xFF) / 255.0F;
            weight += w;
        }
        return (int) (r / weight * 255.0F) << 16 | (int) (g / weight * 255.0F) << 8 | (int) (b / weight * 255.0F);
    }
}
