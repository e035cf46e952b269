/*
 * Keeps a map from dimension-and-position keys to NBT compounds and saves it as SavedData. load
 * rebuilds the map from the "CakeData" list. m_7176_ writes every entry back as a wrapper holding
 * Dimension, X, Y, Z and Data, so the key names in both methods must match. putData and removeData
 * change the map and then call m_77762_. get throws for a level where m_5776_ is true; otherwise
 * it fetches the shared instance from the server level's data storage, using FACTORY and
 * FILE_NAME.
 */
package com.galvevo.brewchew.util.cake;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.jetbrains.annotations.NotNull;

public class CakeSaveData extends SavedData {
    /**
     * Name passed with FACTORY to the data storage in get; lookups and saved entries are tied to
     * it.
     */
    private static final String FILE_NAME = "brew_chew_cake_data";

    private final Map<GlobalPos, CompoundTag> cakeDataMap = new HashMap<>();

    public static CakeSaveData load(CompoundTag nbt) {
        CakeSaveData data = new CakeSaveData();
        // Only compound entries are read back.
        ListTag list = nbt.m_128437_("CakeData", Tag.TAG_COMPOUND);

        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            String dim = entry.m_128461_("Dimension");
            // The Dimension string is parsed back into a level key, and a string that is not a
            // valid resource location makes the ResourceLocation constructor throw here.
            ResourceKey<Level> levelKey = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dim));

            int x = entry.m_128451_("X");
            int y = entry.m_128451_("Y");
            int z = entry.m_128451_("Z");

            BlockPos pos = new BlockPos(x, y, z);

            CompoundTag dataTag = entry.m_128469_("Data");

            GlobalPos gPos = GlobalPos.m_122643_(levelKey, pos);
            // If the list holds the same dimension and position twice, the later entry overwrites
            // the earlier one.
            data.cakeDataMap.put(gPos, dataTag);
        }

        return data;
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag nbt) {
        ListTag list = new ListTag();

        // Entries follow HashMap iteration order, so list order can differ between saves, and load
        // does not rely on it.
        for (Map.Entry<GlobalPos, CompoundTag> entry : cakeDataMap.entrySet()) {
            GlobalPos gPos = entry.getKey();
            CompoundTag dataTag = entry.getValue();

            CompoundTag wrapper = new CompoundTag();
            wrapper.m_128359_("Dimension", gPos.m_122640_().m_135782_().toString());
            wrapper.m_128405_("X", gPos.m_122646_().m_123341_());
            wrapper.m_128405_("Y", gPos.m_122646_().m_123342_());
            wrapper.m_128405_("Z", gPos.m_122646_().m_123343_());

            wrapper.m_128365_("Data", dataTag);

            list.add(wrapper);
        }

        nbt.m_128365_("CakeData", list);
        return nbt;
    }

    public CompoundTag getData(GlobalPos posKey) {
        return cakeDataMap.get(posKey);
    }

    public void putData(GlobalPos posKey, CompoundTag data) {
        cakeDataMap.put(posKey, data.m_6426_());
        m_77762_();
    }

    public void removeData(GlobalPos posKey) {
        cakeDataMap.remove(posKey);
        m_77762_();
    }

    public static final Factory<CakeSaveData> FACTORY = new Factory<>(
            CakeSaveData::new,
            CakeSaveData::load,
            null
    );

    public static CakeSaveData get(Level level) {
        if (level.m_5776_()) {
            throw new IllegalStateException("CakeSaveData accessed on client side!");
        }
        DimensionDataStorage storage = ((ServerLevel) level).m_8895_();
        return storage.m_164861_(FACTORY, FILE_NAME);
    }
}
