// Stand-in for Forge's IForgeRegistry (net.minecraftforge.registries), written for this project: not Forge's code.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Collection;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    void register(ResourceLocation key, V value);

    boolean containsKey(ResourceLocation key);

    /** The value, or the registry's default value (air for items and blocks) or null when there is none. */
    V getValue(ResourceLocation key);

    /** The key the value is registered under, or null. */
    ResourceLocation getKey(V value);

    /** Values in registration order. */
    Collection<V> getValues();

    /** Numeric id in registration order, -1 when not registered. */
    int getID(V value);
}
