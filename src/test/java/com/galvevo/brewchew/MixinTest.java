/*
 * Checks behaviour the mod changes in vanilla entity and item code. Each buffed effect must remove
 * its vanilla twin from a living entity and refuse that twin while the buff lasts, yet still
 * accept unrelated effects. An item's foil check must follow the DisableGlint and ForceGlint flags
 * in BrewChewPotionData and a StoredEffect tag. Each instance starts its own Host, and the effect
 * test adds mobs to its server level.
 */
package com.galvevo.brewchew;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.brewchew.mobeffect.ModEffects;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import standin.Host;

class MixinTest {
    private final Host host = Host.start();

    /**
     * One empty compound in Enchantments is enough to count as enchanted for the plain glint. Each
     * flag is stored as a true boolean in BrewChewPotionData, and the result is the item's own
     * isFoil answer.
     */
    private static boolean foil(boolean enchanted, String... flags) {
        ItemStack stack = new ItemStack(Items.f_41939_);
        ListTag enchantments = new ListTag();
        if (enchanted) enchantments.add(new CompoundTag());
        stack.m_41784_().m_128365_("Enchantments", enchantments);
        CompoundTag data = new CompoundTag();
        for (String flag : flags) data.m_128379_(flag, true);
        stack.m_41784_().m_128365_("BrewChewPotionData", data);
        return stack.m_41720_().isFoil(stack);
    }

    @Test
    void aBuffedEffectStripsItsVanillaTwinAndRefusesItWhileActive() {
        // Eleven vanilla effects, each paired with its buffed form; these match the eleven buffed
        // effects ModLoadingTest expects to be registered.
        Map<MobEffect, RegistryObject<? extends MobEffect>> twins = Map.ofEntries(
                Map.entry(MobEffects.f_19600_, ModEffects.BUFFED_STRENGTH), Map.entry(MobEffects.f_19603_, ModEffects.BUFFED_JUMP),
                Map.entry(MobEffects.f_19607_, ModEffects.BUFFED_FIRE_RESISTANCE),
                Map.entry(MobEffects.f_19608_, ModEffects.BUFFED_WATER_BREATHING),
                Map.entry(MobEffects.f_19617_, ModEffects.BUFFED_ABSORPTION), Map.entry(MobEffects.f_19598_, ModEffects.BUFFED_HASTE),
                Map.entry(MobEffects.f_19591_, ModEffects.BUFFED_SLOW_FALLING), Map.entry(MobEffects.f_19614_, ModEffects.BUFFED_POISON),
                Map.entry(MobEffects.f_19597_, ModEffects.BUFFED_SLOWNESS), Map.entry(MobEffects.f_19596_, ModEffects.BUFFED_SPEED),
                Map.entry(MobEffects.f_19605_, ModEffects.BUFFED_REGENERATION));
        twins.forEach((vanilla, buffed) -> {
            // A fresh mob for each pair, so no effect from an earlier pair carries over.
            LivingEntity mob = new LivingEntity(host.server);
            host.server.addFreshEntity(mob);
            assertTrue(mob.m_7292_(new MobEffectInstance(vanilla, 100)));
            // The buff lasts only 10 ticks, so it has expired by the host.tick(10) below.
            mob.m_7292_(new MobEffectInstance(buffed.get(), 10));
            assertFalse(mob.m_21023_(vanilla), vanilla + " stripped");
            // While the buff is active the vanilla twin is refused and not added.
            assertFalse(mob.m_7292_(new MobEffectInstance(vanilla, 100)), vanilla + " refused");
            assertFalse(mob.m_21023_(vanilla));
            // An unrelated effect is still accepted, so the refusal applies only to the twin.
            assertTrue(mob.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 100)));
            host.tick(10);
            assertTrue(mob.m_7292_(new MobEffectInstance(vanilla, 100)), vanilla + " after the buff");
        });
    }

    @Test
    void brewChewPotionDataDisablesOrForcesTheGlint() {
        // Enchanted alone glints and plain does not. DisableGlint beats enchantments, ForceGlint
        // glints without them, and with both flags DisableGlint wins.
        assertTrue(foil(true));
        assertFalse(foil(false));
        assertFalse(foil(true, "DisableGlint"));
        assertTrue(foil(false, "ForceGlint"));
        assertFalse(foil(true, "DisableGlint", "ForceGlint"));
    }

    @Test
    void aStoredEffectGivesTheGlint() {
        ItemStack stack = new ItemStack(Items.f_41939_);
        assertFalse(stack.m_41720_().isFoil(stack));
        // An empty StoredEffect compound is enough to turn the glint on.
        stack.m_41784_().m_128365_("StoredEffect", new CompoundTag());
        assertTrue(stack.m_41720_().isFoil(stack));
    }
}
