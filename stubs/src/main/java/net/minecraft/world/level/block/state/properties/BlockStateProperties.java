// Stand-in for Minecraft's BlockStateProperties (net.minecraft.world.level.block.state.properties), written for this project: not Minecraft's code.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** Shared block state properties. */
public final class BlockStateProperties {
    public static final DirectionProperty f_61374_ = DirectionProperty.create("facing", // HORIZONTAL_FACING
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final EnumProperty<DoubleBlockHalf> f_61401_ = EnumProperty.create("half", DoubleBlockHalf.class); // DOUBLE_BLOCK_HALF
    public static final IntegerProperty LAYERS = IntegerProperty.create("layers", 1, 8); // snow layers
    public static final IntegerProperty BITES = IntegerProperty.create("bites", 0, 6); // cake bites

    private BlockStateProperties() {}
}
