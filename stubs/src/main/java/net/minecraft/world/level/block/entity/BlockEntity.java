// Stand-in for Minecraft's BlockEntity (net.minecraft.world.level.block.entity), written for this project: not Minecraft's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Data kept at one block position. The level sets its level and calls onLoad when it is added;
 * it is saved with saveAdditional and read back with load. Forge's onLoad, handleUpdateTag and
 * onDataPacket are declared here.
 */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    protected Level f_58857_; // level
    private BlockState blockState;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.m_7949_();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }

    public Level m_58904_() { return f_58857_; } // getLevel

    public boolean m_58898_() { return f_58857_ != null; } // hasLevel

    public void setLevel(Level level) { this.f_58857_ = level; }

    public BlockPos m_58899_() { return worldPosition; } // getBlockPos

    public BlockState m_58900_() { return blockState; } // getBlockState

    public void setBlockState(BlockState state) { this.blockState = state; }

    public boolean isRemoved() { return removed; }

    public void setRemoved() { this.removed = true; }

    /** Marks the block entity as changed; the stand-in keeps no chunk to mark unsaved. */
    public void m_6596_() {} // setChanged

    public void m_142466_(CompoundTag tag) {} // load

    protected void m_183515_(CompoundTag tag) {} // saveAdditional

    public CompoundTag m_187482_() { // saveWithoutMetadata
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public Packet<ClientGamePacketListener> m_58483_() { return null; } // getUpdatePacket

    public CompoundTag m_5995_() { return new CompoundTag(); } // getUpdateTag

    public void onLoad() {}

    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        if (tag != null) m_142466_(tag);
    }
}
