// Stand-in for Forge's ICapabilitySerializable (net.minecraftforge.common.capabilities), written for this project: not Forge's code.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.Tag;
import net.minecraftforge.common.util.INBTSerializable;

/** An attached provider whose data is saved with its owner (under the key it was attached with). */
public interface ICapabilitySerializable<T extends Tag> extends ICapabilityProvider, INBTSerializable<T> {
}
