// Stand-in for Minecraft's AttributeInstance (net.minecraft.world.entity.ai.attributes), written for this project: not Minecraft's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/** One attribute of one entity: a base value and its modifiers keyed by UUID. */
public class AttributeInstance {
    private final Attribute attribute;
    private final double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** getModifier */
    @Nullable
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    /** addTransientModifier; a modifier whose UUID is already present is refused, as in the game. */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.getId())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.getId(), modifier);
    }

    /** removeModifier */
    public void m_22120_(UUID id) { modifiers.remove(id); }

    /** The base plus ADDITION amounts, then MULTIPLY_BASE amounts times that, then each MULTIPLY_TOTAL as a factor. */
    public double getValue() {
        double d0 = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) d0 += m.getAmount();
        }
        double d1 = d0;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) d1 += d0 * m.getAmount();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) d1 *= 1.0D + m.getAmount();
        }
        return attribute.sanitizeValue(d1);
    }
}
