// Stand-in for Forge's ForgeRegistry (net.minecraftforge.registries), written for this project: not Forge's code.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** One registry: ResourceLocation to value and back, numeric ids in registration order. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keyOf = new IdentityHashMap<>();
    private final Map<V, Integer> idOf = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key, ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    /**
     * Registration is never locked or frozen here, unlike Forge's registries, so values can be
     * added at any time and ids just count up from 0.
     */
    @Override
    public void register(ResourceLocation name, V value) {
        if (value == null) throw new NullPointerException("Null value for " + name + " in " + key.m_135782_());
        if (byKey.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + key.m_135782_());
        if (keyOf.containsKey(value)) throw new IllegalStateException("Value registered twice: " + name + " and " + keyOf.get(value));
        byKey.put(name, value);
        keyOf.put(value, name);
        idOf.put(value, idOf.size());
    }

    @Override public boolean containsKey(ResourceLocation name) { return byKey.containsKey(name); }

    @Override
    public V getValue(ResourceLocation name) {
        V v = byKey.get(name);
        return v != null || defaultKey == null ? v : byKey.get(defaultKey);
    }

    @Override public ResourceLocation getKey(V value) { return keyOf.get(value); }

    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(byKey.values()); }

    @Override
    public int getID(V value) {
        Integer id = idOf.get(value);
        return id == null ? -1 : id;
    }
}
