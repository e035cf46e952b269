// Stand-in for Forge's INBTSerializable (net.minecraftforge.common.util), written for this project: not Forge's code.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
