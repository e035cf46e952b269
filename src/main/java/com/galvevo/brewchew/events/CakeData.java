/*
 * Keeps a per-dimension saved map from cake block positions to the effect tag that was stored on
 * each cake item. Placement adds entries, bites read and remove them, and neighbour changes prune
 * them. Each change marks the data dirty so the game writes it to disk. Entries are saved under
 * "Positions" and rebuilt on load.
 */
package com.galvevo.brewchew.events;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class CakeData extends SavedData {
    private static final String DATA = "CakeData";
    /**
     * Keys are "x,y,z" strings from posToString, which is also how they appear as tag names when
     * saved.
     */
    private final Map<String, CompoundTag> effectsByPosition = new HashMap<>();

    /**
     * Loads the data from the dimension's storage under the name "CakeData", or creates an empty
     * instance when none exists.
     */
    public static CakeData get(ServerLevel world) {
        DimensionDataStorage storage = world.m_8895_();

        return storage.m_164861_(CakeData::load, CakeData::new, DATA);
    }

    /**
     * Any earlier entry at the same position is replaced.
     */
    public void addEffectToPosition(BlockPos pos, CompoundTag effects) {
        effectsByPosition.put(posToString(pos), effects);
        this.m_77762_();
    }

    /**
     * Returns null when no effects are stored for the position.
     */
    public CompoundTag getEffectsAtPosition(BlockPos pos) {
        return effectsByPosition.get(posToString(pos));
    }

    public void removeEffectsAtPosition(BlockPos pos) {
        effectsByPosition.remove(posToString(pos));
        this.m_77762_();
    }

    private String posToString(BlockPos pos) {
        // For example, x=10, y=64, z=-3 gives "10,64,-3".
        return pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag compound) {
        CompoundTag positions = new CompoundTag();
        for (Map.Entry<String, CompoundTag> entry : effectsByPosition.entrySet()) {
            positions.m_128365_(entry.getKey(), entry.getValue());
        }
        compound.m_128365_("Positions", positions);
        return compound;
    }

    public static CakeData load(CompoundTag nbt) {
        CakeData data = new CakeData();
        data.effectsByPosition.clear();
        // A missing "Positions" tag reads as an empty compound, so loading it yields an empty map.
        CompoundTag positions = nbt.m_128469_("Positions");
        for (String key : positions.m_128431_()) {
            data.effectsByPosition.put(key, positions.m_128469_(key));
        }
        return data;
    }
}
