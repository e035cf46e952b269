// Stand-in for Minecraft's BaseEntityBlock (net.minecraft.world.level.block), written for this project: not Minecraft's code.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A block with a block entity; rendered by its block entity renderer unless getRenderShape says otherwise. */
public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(BlockBehaviour.Properties properties) { super(properties); }

    protected abstract MapCodec<? extends BaseEntityBlock> m_304657_(); // codec

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; } // getRenderShape

    /** The ticker if the actual type is the expected one, else null. */
    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_( // createTickerHelper
            BlockEntityType<A> actual, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) {
        return expected == actual ? (BlockEntityTicker<A>) ticker : null;
    }
}
