// Stand-in for Minecraft's Potion (net.minecraft.world.item.alchemy), written for this project: not Minecraft's code.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

/** A potion kind: the effects a potion of it gives. */
public class Potion {
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) {
        this.effects = List.of(effects);
    }

    public List<MobEffectInstance> m_43488_() { // getEffects
        return effects;
    }
}
