// Stand-in for Minecraft's DimensionDataStorage (net.minecraft.world.level.storage), written for this project: not Minecraft's code.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * A level's SavedData by name. Instances are kept while the level lives; save() writes each dirty
 * one to its tag (kept in memory under its name), and a name with a saved tag but no instance is
 * loaded from it.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { // computeIfAbsent
        @SuppressWarnings("unchecked")
        T data = (T) cache.get(name);
        if (data == null) {
            CompoundTag tag = saved.get(name);
            data = tag != null ? load.apply(tag.m_6426_()) : create.get();
            cache.put(name, data);
        }
        return data;
    }

    public <T extends SavedData> T m_164861_(SavedData.Factory<T> factory, String name) { // computeIfAbsent
        return m_164861_(factory.deserializer(), factory.constructor(), name);
    }

    /** Writes every dirty SavedData to its tag and clears its dirty flag. */
    public void save() {
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            if (e.getValue().isDirty()) {
                saved.put(e.getKey(), e.getValue().m_7176_(new CompoundTag()));
                e.getValue().setDirty(false);
            }
        }
    }

    /** Drops the live instances, so the next lookup loads from the saved tags. */
    public void clearCache() { cache.clear(); }
}
