/*
 * Checks the buffed mob effects of ModEffects on a Host test world. Each test spawns mobs or joins
 * a player, applies an effect through give, advances time with host.tick or tickUntil, and asserts
 * on values read back. JUnit's default lifecycle builds a fresh instance, and so a fresh Host, for
 * every test method, so no entities or ticks carry over between tests. Effects that roll at random
 * are awaited under a tick cap rather than at a fixed tick.
 */
package com.galvevo.brewchew.mobeffect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import standin.Host;

class BuffedEffectsTest {
    private final Host host = Host.start();

    private LivingEntity mob(double x) {
        LivingEntity mob = new LivingEntity(host.server);
        mob.setPos(x, 64, 0);
        host.server.addFreshEntity(mob);
        return mob;
    }

    private static void give(LivingEntity entity, RegistryObject<? extends MobEffect> effect, int duration, int amplifier) {
        entity.m_7292_(new MobEffectInstance(effect.get(), duration, amplifier));
    }

    /**
     * done is checked before each tick, so this ticks at most max times and returns true at once
     * if the condition already holds; the cap turns a roll that never lands into a failed
     * assertion instead of an endless loop.
     */
    private boolean tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) host.tick(1);
        return done.getAsBoolean();
    }

    /**
     * The single tick lets the effect react to the new position before the attribute is read.
     */
    private double speedAt(ServerPlayer player, double x, double y, double z) {
        player.setPos(x, y, z);
        host.tick(1);
        return player.m_21051_(Attributes.f_22279_).getValue();
    }

    private void place(int x, int y, Block block) {
        host.server.m_7731_(new BlockPos(x, y, 0), block.m_49966_(), 3);
    }

    @Test
    void strengthAddsAttackDamageAndAFifthMoreAgainstWeakTargets() {
        ServerPlayer player = host.join("Dev");
        LivingEntity target = mob(1);
        give(player, ModEffects.BUFFED_STRENGTH, 200, 0);
        host.attack(player, target);
        assertEquals(16.0F, target.m_21223_(), 1e-4);
        // At 6.0 the target counts as weak: falling to 1.2 means this hit took 4.8, which is 1.2
        // times 4.0, the extra fifth the test name speaks of.
        target.setHealth(6.0F);
        host.attack(player, target);
        assertEquals(1.2F, target.m_21223_(), 1e-4);
    }

    @Test
    void regenerationHealsAtItsIntervalAndRefillsAPlayersFood() {
        LivingEntity mob = mob(0);
        mob.setHealth(10.0F);
        give(mob, ModEffects.BUFFED_REGENERATION, 100, 0);
        host.tick(100);
        assertEquals(12.0F, mob.m_21223_());
        ServerPlayer player = host.join("Dev");
        // Starting from m_38705_(0), the value read by m_38702_ must climb to 20 within 1000 ticks
        // at amplifier 6.
        player.m_36324_().m_38705_(0);
        give(player, ModEffects.BUFFED_REGENERATION, 2000, 6);
        assertTrue(tickUntil(1000, () -> player.m_36324_().m_38702_() == 20));
    }

    @Test
    void slowFallingHoldsFallDistanceAtZero() {
        LivingEntity mob = mob(0);
        give(mob, ModEffects.BUFFED_SLOW_FALLING, 100, 0);
        mob.f_19789_ = 5.0F;
        host.tick(1);
        assertEquals(0.0F, mob.f_19789_);
    }

    @Test
    void speedAddsAFifthAndAnotherFifthOnSnow() {
        ServerPlayer player = host.join("Dev");
        give(player, ModEffects.BUFFED_SPEED, 200, 0);
        place(0, 63, Blocks.f_50127_);
        // Base speed is 0.1, the value left after expiry. At x 5.5, off the block, the effect
        // alone gives 0.1 × 1.2 = 0.12; standing over the block at (0, 63, 0) adds another fifth,
        // 0.12 × 1.2 = 0.144.
        assertEquals(0.12, speedAt(player, 5.5, 64, 0.5), 1e-6);
        assertEquals(0.144, speedAt(player, 0.5, 64, 0.5), 1e-6);
        assertEquals(0.12, speedAt(player, 5.5, 64, 0.5), 1e-6);
        // Standing on the block as the 200-tick effect runs out checks that both bonuses are
        // removed at expiry.
        speedAt(player, 0.5, 64, 0.5);
        host.tick(200);
        assertEquals(0.1, player.m_21051_(Attributes.f_22279_).getValue(), 1e-6);
    }

    @Test
    void poisonHurtsDownToOneHealthAndSpreadsToNeighboursWithoutRenewingThem() {
        LivingEntity near = mob(1);
        LivingEntity source = mob(0);
        LivingEntity far = mob(3);
        source.setHealth(3.0F);
        give(source, ModEffects.BUFFED_POISON, 200, 0);
        // Source starts at 3.0. The first tick hurts it to 2.0 and gives near, 1 away, a 200-tick
        // copy, while far, 3 away, gets none; later ticks stop at 1.0.
        host.tick(1);
        assertEquals(2.0F, source.m_21223_());
        assertEquals(200, near.m_21124_(ModEffects.BUFFED_POISON.get()).m_19557_());
        assertFalse(far.m_21023_(ModEffects.BUFFED_POISON.get()));
        host.tick(100);
        assertEquals(1.0F, source.m_21223_());
        // After 201 ticks, source's 200 ticks are spent, and near's copy, never renewed by the
        // later spreading, has ended too.
        host.tick(100);
        assertFalse(source.m_21023_(ModEffects.BUFFED_POISON.get()) || near.m_21023_(ModEffects.BUFFED_POISON.get()));
    }

    @Test
    void slownessSlowsAndGrantsResistanceOncePerSpell() {
        LivingEntity mob = mob(0);
        give(mob, ModEffects.BUFFED_SLOWNESS, 100, 0);
        assertEquals(0.595, mob.m_21051_(Attributes.f_22279_).getValue(), 1e-6);
        MobEffectInstance resistance = mob.m_21124_(MobEffects.f_19606_);
        assertEquals(100, resistance.m_19557_());
        assertEquals(1, resistance.m_19564_());
        mob.m_21195_(MobEffects.f_19606_);
        // Reapplying while slowness is still on keeps the same spell, so no new resistance is
        // granted. Removing slowness or letting it expire ends the spell, and the next application
        // grants resistance again.
        give(mob, ModEffects.BUFFED_SLOWNESS, 200, 0);
        assertFalse(mob.m_21023_(MobEffects.f_19606_));
        mob.m_21195_(ModEffects.BUFFED_SLOWNESS.get());
        give(mob, ModEffects.BUFFED_SLOWNESS, 20, 0);
        assertTrue(mob.m_21023_(MobEffects.f_19606_));
        host.tick(20);
        mob.m_21195_(MobEffects.f_19606_);
        give(mob, ModEffects.BUFFED_SLOWNESS, 20, 0);
        assertTrue(mob.m_21023_(MobEffects.f_19606_));
    }

    @Test
    void waterBreathingKeepsAirUnderWaterAndRollsForDolphinsGrace() {
        LivingEntity mob = mob(0);
        mob.setInWater(true, true);
        mob.m_20301_(200);
        give(mob, ModEffects.BUFFED_WATER_BREATHING, 20000, 0);
        host.tick(20);
        assertEquals(200, mob.m_20146_());
        assertTrue(tickUntil(10000, () -> mob.m_21023_(MobEffects.f_19593_)));
    }

    @Test
    void jumpAddsATenthALevelToEachJump() {
        LivingEntity mob = mob(0);
        give(mob, ModEffects.BUFFED_JUMP, 100, 1);
        mob.jumpFromGround();
        // Amplifier 1 is level 2, so 0.62 is the base jump of 0.42 plus 0.1 for each level.
        assertEquals(0.62, mob.m_20184_().f_82480_, 1e-6);
    }

    @Test
    void fireResistancePutsOutFire() {
        LivingEntity mob = mob(0);
        mob.setRemainingFireTicks(100);
        give(mob, ModEffects.BUFFED_FIRE_RESISTANCE, 100, 0);
        host.tick(1);
        assertFalse(mob.m_6060_());
    }

    @Test
    void hasteAddsATenthAttackSpeedAndRollsForSpeed() {
        ServerPlayer player = host.join("Dev");
        give(player, ModEffects.BUFFED_HASTE, 5000, 0);
        // 4.4 is a base attack speed of 4.0 raised by a tenth.
        assertEquals(4.4, player.m_21051_(Attributes.f_22283_).getValue(), 1e-6);
        assertTrue(tickUntil(5000, () -> player.m_21023_(MobEffects.f_19596_)));
    }

    @Test
    void absorptionGrantsUpToEightALevelAndTakesItBack() {
        LivingEntity mob = mob(0);
        give(mob, ModEffects.BUFFED_ABSORPTION, 20000, 0);
        // Amplifier 0 grants 2.0 at once; the amount then grows to the 8.0 cap of one level and
        // holds through 400 more ticks, and removal takes it all back.
        assertEquals(2.0F, mob.m_6103_());
        assertTrue(tickUntil(10000, () -> mob.m_6103_() == 8.0F));
        host.tick(400);
        assertEquals(8.0F, mob.m_6103_());
        mob.m_21195_(ModEffects.BUFFED_ABSORPTION.get());
        assertEquals(0.0F, mob.m_6103_());
    }

    @Test
    void poisonHurtsEveryTickOnceItsIntervalShiftsToZero() {
        LivingEntity mob = mob(0);
        give(mob, ModEffects.BUFFED_POISON, 100, 7);
        host.tick(5);
        // 15.0 after five ticks is one point per tick from 20, so at amplifier 7 every tick hurts.
        assertEquals(15.0F, mob.m_21223_());
    }

    @Test
    void snowIsSampledAtTheFeetAndUnderEveryColumnOfTheBox() {
        ServerPlayer player = host.join("Dev");
        give(player, ModEffects.BUFFED_SPEED, 2000, 0);
        place(1, 63, Blocks.f_50127_);
        // At x 0.9 the player's box reaches into column 1, where the block sits, so the extra
        // fifth applies; at x 0.5 the box stays in column 0.
        assertEquals(0.144, speedAt(player, 0.9, 64, 0.5), 1e-6);
        assertEquals(0.12, speedAt(player, 0.5, 64, 0.5), 1e-6);
        // This block counts only at the feet: at y 63, under the player, it adds nothing, while at
        // y 64 it gives 0.144.
        place(3, 63, Blocks.f_50125_);
        assertEquals(0.12, speedAt(player, 3.5, 64, 0.5), 1e-6);
        place(3, 64, Blocks.f_50125_);
        assertEquals(0.144, speedAt(player, 3.5, 64, 0.5), 1e-6);
    }

    @Test
    void absorptionTakesBackOnlyWhatItGranted() {
        LivingEntity mob = mob(0);
        mob.m_21051_(Attributes.f_290864_).m_22118_(new AttributeModifier(UUID.randomUUID(), "gear", 4.0, AttributeModifier.Operation.ADDITION));
        mob.m_7911_(4.0F);
        // With 4.0 already held and a matching gear modifier, the effect adds only 2.0 to reach
        // 6.0, and removing it takes back just those 2.0, leaving 4.0.
        give(mob, ModEffects.BUFFED_ABSORPTION, 100, 0);
        assertEquals(6.0F, mob.m_6103_());
        mob.m_21195_(ModEffects.BUFFED_ABSORPTION.get());
        assertEquals(4.0F, mob.m_6103_());
    }
}
