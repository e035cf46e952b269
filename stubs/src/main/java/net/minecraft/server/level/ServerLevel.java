// Stand-in for Minecraft's ServerLevel (net.minecraft.server.level), written for this project: not Minecraft's code.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * The server side's level (f_46443_ false). As in single-player, its block changes are mirrored into
 * its client level, and sendBlockUpdated hands the block entity's update packet to the client copy.
 */
public class ServerLevel extends Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private ClientLevel client;

    public ServerLevel() { this(OVERWORLD); }

    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }

    public DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage

    /** The client level that mirrors this one (set by the host), or null. */
    public void setClientLevel(ClientLevel client) { this.client = client; }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { // sendBlockUpdated
        if (client == null) return;
        client.m_7731_(pos, newState, 19);
        BlockEntity be = m_7702_(pos);
        if (be == null) return;
        Packet<?> packet = be.m_58483_();
        BlockEntity clientBe = client.m_7702_(pos);
        if (packet instanceof ClientboundBlockEntityDataPacket data && clientBe != null) {
            clientBe.onDataPacket(null, data);
        }
    }
}
