// Stand-in for Minecraft's Attributes (net.minecraft.world.entity.ai.attributes), written for this project: not Minecraft's code.
package net.minecraft.world.entity.ai.attributes;

/** The vanilla attributes the mod names, with their vanilla ranges (entities give the base values). */
public class Attributes {
    /** MOVEMENT_SPEED, minecraft:generic.movement_speed */
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.0D, 1024.0D);
    /** ATTACK_DAMAGE, minecraft:generic.attack_damage */
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 0.0D, 2048.0D);
    /** ATTACK_SPEED, minecraft:generic.attack_speed */
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 0.0D, 1024.0D);
    /** MAX_ABSORPTION, minecraft:generic.max_absorption */
    public static final Attribute f_290864_ = new Attribute("attribute.name.generic.max_absorption", 0.0D, 2048.0D);
}
