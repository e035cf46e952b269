/*
 * Static helpers that store, read or remove an NBT compound for one block, keyed by the level's
 * dimension together with the block position. Each looks up the CakeSaveData instance for that
 * level. All three return early when world.f_46443_ is true, before CakeSaveData.get (which throws
 * on the client) is reached.
 */
package com.galvevo.brewchew.util.cake;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public final class CakeData {
    private CakeData() {}

    public static void putData(Level world, BlockPos pos, CompoundTag data) {
        if (world.f_46443_) return;
        GlobalPos key = GlobalPos.m_122643_(world.m_46472_(), pos.m_7949_());
        CakeSaveData savedData = CakeSaveData.get(world);
        savedData.putData(key, data);
    }

    @Nullable
    public static CompoundTag getData(Level world, BlockPos pos) {
        // A null result can mean either this early return or that no entry is stored for the
        // position.
        if (world.f_46443_) return null;
        GlobalPos key = GlobalPos.m_122643_(world.m_46472_(), pos.m_7949_());
        CakeSaveData savedData = CakeSaveData.get(world);
        return savedData.getData(key);
    }

    public static void removeData(Level world, BlockPos pos) {
        if (world.f_46443_) return;
        GlobalPos key = GlobalPos.m_122643_(world.m_46472_(), pos.m_7949_());
        CakeSaveData savedData = CakeSaveData.get(world);
        savedData.removeData(key);
    }
}
