// Stand-in for Minecraft's BlockHitResult (net.minecraft.world.phys), written for this project: not Minecraft's code.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** Where a player's click hit a block: the point, the face and the block's position. */
public class BlockHitResult {
    public final Vec3 location;
    public final Direction direction;
    public final BlockPos blockPos;
    public final boolean inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.location = location;
        this.direction = direction;
        this.blockPos = blockPos;
        this.inside = inside;
    }
}
