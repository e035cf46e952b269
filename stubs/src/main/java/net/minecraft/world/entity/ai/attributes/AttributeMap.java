// Stand-in for Minecraft's AttributeMap (net.minecraft.world.entity.ai.attributes), written for this project: not Minecraft's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** The attributes an entity has, each with its instance. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    /** Gives the entity this attribute with the given base value (the stand-in's form of an attribute supplier). */
    public AttributeInstance add(Attribute attribute, double baseValue) {
        AttributeInstance instance = new AttributeInstance(attribute, baseValue);
        instances.put(attribute, instance);
        return instance;
    }

    /** getInstance */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) { return instances.get(attribute); }
}
