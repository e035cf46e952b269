// Stand-in for Minecraft's LivingEntity (net.minecraft.world.entity), written for this project: not Minecraft's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

/**
 * A living entity: health, absorption, attributes with modifiers, active effects, hand items and
 * the use of an item. Posts LivingTickEvent, LivingJumpEvent, LivingHurtEvent, MobEffectEvent.Expired
 * and .Remove and LivingEntityUseItemEvent.Finish where the game posts them.
 */
public class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final float maxHealth = 20.0F;
    private float health = 20.0F;
    private float absorptionAmount;
    private ItemStack mainHandItem = ItemStack.f_41583_;
    private ItemStack offhandItem = ItemStack.f_41583_;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    public LivingEntity(Level level) {
        super(level);
        attributes.add(Attributes.f_22279_, 0.7D);   // movement speed
        attributes.add(Attributes.f_290864_, 0.0D);  // max absorption
    }

    // ---- health and absorption

    /** getHealth */
    public float m_21223_() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }

    /** getMaxHealth */
    public float m_21233_() { return maxHealth; }

    /** heal */
    public void m_5634_(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    /** isAlive */
    @Override
    public boolean m_6084_() { return health > 0.0F; }

    /** getAbsorptionAmount */
    public float m_6103_() { return absorptionAmount; }

    /** setAbsorptionAmount, held between 0 and the MAX_ABSORPTION attribute's value. */
    public void m_7911_(float amount) {
        this.absorptionAmount = Math.max(0.0F, Math.min(amount, getMaxAbsorption()));
    }

    public float getMaxAbsorption() {
        AttributeInstance instance = m_21051_(Attributes.f_290864_);
        return instance == null ? 0.0F : (float) instance.getValue();
    }

    /**
     * hurt: on the server side only. LivingHurtEvent may change the amount or cancel; Resistance
     * takes 20% per level off, then absorption soaks what it can, then health pays the rest.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (f_19853_ != null && f_19853_.f_46443_) return false;
        if (!m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        if (amount <= 0.0F) return false;
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null) {
            int reduction = (resistance.m_19564_() + 1) * 5;
            amount = Math.max(amount * (25 - reduction) / 25.0F, 0.0F);
        }
        float rest = Math.max(amount - absorptionAmount, 0.0F);
        m_7911_(absorptionAmount - (amount - rest));
        if (rest != 0.0F) setHealth(health - rest);
        return true;
    }

    // ---- attributes

    /** getAttributes */
    public AttributeMap m_21204_() { return attributes; }

    /** getAttribute */
    @Nullable
    public AttributeInstance m_21051_(net.minecraft.world.entity.ai.attributes.Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    // ---- effects

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    public Collection<MobEffectInstance> getActiveEffects() {
        return Collections.unmodifiableCollection(activeEffects.values());
    }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance instance) { return addEffect(instance, null); }

    /**
     * Adds the effect, or merges it into the active one of the same kind (a higher amplifier or a
     * longer duration at the same amplifier wins; else nothing changes and false is returned).
     * Either way the effect's attribute modifiers are (re)applied at the resulting amplifier, then
     * its onEffectStarted runs.
     */
    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        MobEffect effect = instance.m_19544_();
        MobEffectInstance active = activeEffects.get(effect);
        if (active == null) {
            active = instance;
            activeEffects.put(effect, active);
        } else if (active.m_19558_(instance)) {
            effect.m_6386_(attributes);
        } else {
            return false;
        }
        effect.m_6385_(attributes, active.m_19564_());
        effect.m_292868_(this, active.m_19564_());
        return true;
    }

    /** removeEffect: MobEffectEvent.Remove may cancel; then the effect's attribute modifiers go. */
    public boolean m_21195_(MobEffect effect) {
        if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, activeEffects.get(effect)))) return false;
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) return false;
        effect.m_6386_(attributes);
        return true;
    }

    /** Each active effect ticks (applying where it says so and counting down); run-out ones expire. */
    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            MobEffect effect = instance.m_19544_();
            if (activeEffects.get(effect) != instance) continue;
            if (!instance.m_19552_(this)) {
                if (activeEffects.get(effect) != instance) continue;
                MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
                activeEffects.remove(effect);
                effect.m_6386_(attributes);
            }
        }
    }

    // ---- hands and using items

    /** getMainHandItem */
    public ItemStack m_21205_() { return getItemInHand(InteractionHand.MAIN_HAND); }

    /** getOffhandItem */
    public ItemStack m_21206_() { return getItemInHand(InteractionHand.OFF_HAND); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHandItem : offhandItem;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHandItem = stack;
        else offhandItem = stack;
    }

    /** Starts using the stack in the hand for the given number of ticks (an item's use duration). */
    public void startUsingItem(InteractionHand hand, int useTicks) {
        ItemStack stack = getItemInHand(hand);
        if (stack.m_41619_()) return;
        this.useItem = stack;
        this.usedHand = hand;
        this.useItemRemaining = useTicks;
    }

    /**
     * Finishes using the item: an edible one is eaten. LivingEntityUseItemEvent.Finish gets a copy
     * of the stack as it was before, and the stack it left, which goes back into the hand.
     */
    public void completeUsingItem() {
        if (useItem.m_41619_()) return;
        ItemStack before = useItem.m_41777_();
        ItemStack result = useItem.m_41614_() ? eat(f_19853_, useItem) : useItem;
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, before, useItemRemaining, result);
        MinecraftForge.EVENT_BUS.post(event);
        setItemInHand(usedHand, event.getResultStack());
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** Eats one of the stack. */
    public ItemStack eat(Level level, ItemStack stack) {
        stack.m_41774_(1);
        return stack;
    }

    // ---- movement

    /** Jumps: upward motion 0.42 plus 0.1 per Jump Boost level, then LivingJumpEvent. */
    public void jumpFromGround() {
        double dy = 0.42D;
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        if (jump != null) dy += 0.1D * (jump.m_19564_() + 1);
        m_20334_(m_20184_().f_82479_, dy, m_20184_().f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    // ---- tick

    /**
     * One game tick: LivingTickEvent (a cancelled one skips the rest), fire, air (lost under water
     * without Water Breathing, drowning at -20, else regained by 4), effects, and the item in use.
     */
    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        if (m_6084_()) {
            if (isUnderWater() && !m_21023_(MobEffects.f_19608_)) {
                m_20301_(m_20146_() - 1);
                if (m_20146_() <= -20) {
                    m_20301_(0);
                    m_6469_(new DamageSource("drown", null), 2.0F);
                }
            } else if (m_20146_() < m_6062_()) {
                m_20301_(Math.min(m_20146_() + 4, m_6062_()));
            }
        }
        tickEffects();
        if (!useItem.m_41619_() && useItemRemaining > 0 && --useItemRemaining == 0) {
            completeUsingItem();
        }
    }
}
