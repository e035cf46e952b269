// Stand-in for Minecraft's Block (net.minecraft.world.level.block), written for this project: not Minecraft's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** A block type: its states (built from createBlockStateDefinition) and its default state. */
public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** A shape in sixteenths of a block. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { // box
        return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** byItem: the block a block item places, else air. */
    public static Block m_49814_(Item item) {
        return item instanceof BlockItem blockItem ? blockItem.getBlock() : Blocks.f_50016_;
    }

    /** Drops a stack at the centre of the block (server side). */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) { // popResource
        level.dropItem(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
    }

    protected final void m_49959_(BlockState state) { this.defaultState = state; } // registerDefaultState

    public final BlockState m_49966_() { return defaultState; } // defaultBlockState

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {} // createBlockStateDefinition

    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); } // getStateForPlacement

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {} // setPlacedBy

    public BlockState m_5707_(Level level, BlockPos pos, BlockState state, Player player) { return state; } // playerWillDestroy

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {} // animateTick

    @Override
    public Item m_5456_() { return Item.m_41439_(this); } // asItem

    @Override
    public String toString() {
        Object key = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (key == null ? getClass().getSimpleName() : key) + "}";
    }
}
