// Stand-in for Minecraft's ClientLevel (net.minecraft.client.multiplayer), written for this project: not Minecraft's code.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The client side's level (f_46443_ true): a copy kept in step by its server level. Each tick also
 * runs every block's animateTick, which only adds particles.
 */
public class ClientLevel extends Level {
    public ClientLevel() { this(ServerLevel.OVERWORLD); }

    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    @Override
    public void tick() {
        super.tick();
        for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(blockStates().entrySet())) {
            e.getValue().m_60734_().m_214162_(e.getValue(), this, e.getKey(), f_46441_); // animateTick
        }
    }
}
