// Stand-in for Minecraft's MobEffect (net.minecraft.world.effect), written for this project: not Minecraft's code.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An effect kind: category, colour and attribute modifiers (scaled by amplifier + 1 while active).
 * The living entity calls onEffectStarted when it is added, applyEffectTick on the ticks
 * shouldApplyEffectTickThisTick allows, and removeAttributeModifiers when it ends.
 */
public class MobEffect {
    private record ModifierTemplate(UUID id, double amount, AttributeModifier.Operation operation) {}

    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, ModifierTemplate> attributeModifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public int m_19484_() { // getColor
        return color;
    }

    public boolean m_8093_() { // isInstantenous
        return false;
    }

    public boolean isInstantenous() {
        return m_8093_();
    }

    public String m_19481_() { // getDescriptionId
        return Item.descriptionIdFor("effect", ForgeRegistries.MOB_EFFECTS.getKey(this));
    }

    public Component m_19482_() { // getDisplayName
        return Component.m_237113_(Item.englishName(m_19481_(), ForgeRegistries.MOB_EFFECTS.getKey(this)));
    }

    public Component getDisplayName() {
        return m_19482_();
    }

    /** Whether applyEffectTick runs at this remaining duration; none by default. */
    public boolean m_19443_(int duration, int amplifier) { // shouldApplyEffectTickThisTick
        return false;
    }

    public void m_6742_(LivingEntity entity, int amplifier) { // applyEffectTick
    }

    /** Applies an instant effect at once; for other effects this is one applyEffectTick. */
    public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity target,
                         int amplifier, double health) { // applyInstantenousEffect
        m_6742_(target, amplifier);
    }

    public void m_292868_(LivingEntity entity, int amplifier) { // onEffectStarted
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount,
                              AttributeModifier.Operation operation) { // addAttributeModifier
        attributeModifiers.put(attribute, new ModifierTemplate(UUID.fromString(uuid), amount, operation));
        return this;
    }

    /** Adds this effect's modifiers, amount x (amplifier + 1), replacing earlier ones with the same UUID. */
    public void m_6385_(AttributeMap attributes, int amplifier) { // addAttributeModifiers
        attributeModifiers.forEach((attribute, template) -> {
            AttributeInstance instance = attributes.m_22146_(attribute);
            if (instance != null) {
                instance.m_22120_(template.id());
                instance.m_22118_(new AttributeModifier(template.id(), m_19481_() + " " + amplifier,
                        template.amount() * (amplifier + 1), template.operation()));
            }
        });
    }

    public void m_6386_(AttributeMap attributes) { // removeAttributeModifiers
        attributeModifiers.forEach((attribute, template) -> {
            AttributeInstance instance = attributes.m_22146_(attribute);
            if (instance != null) instance.m_22120_(template.id());
        });
    }

    /** Forge: hands the effect's client renderer to the consumer; none by default. */
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
    }

    @Override
    public String toString() {
        return m_19481_();
    }
}
