// Stand-in for Minecraft's CakeBlock (net.minecraft.world.level.block), written for this project: not Minecraft's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The cake: BITES 0–6, needs a block with collision below (else it turns to air on a shape
 * update), a candle used on a whole cake goes onto it, and else a use by a player who can eat
 * takes one slice (the seventh removes it).
 */
public class CakeBlock extends Block {
    public static final IntegerProperty f_51180_ = BlockStateProperties.BITES; // BITES

    public CakeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_51180_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_51180_); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        ItemStack held = player.getItemInHand(hand);
        if (state.m_61143_(f_51180_) == 0 && Block.m_49814_(held.m_41720_()) instanceof CandleBlock) {
            if (!player.m_7500_()) held.m_41774_(1);
            level.m_7731_(pos, Blocks.CANDLE_CAKE.m_49966_(), 3);
            return InteractionResult.SUCCESS;
        }
        if (!player.m_36391_(false)) return InteractionResult.PASS; // canEat
        player.m_36220_(Stats.f_12942_); // awardStat(EAT_CAKE_SLICE)
        player.m_36324_().m_38707_(2, 0.1F); // getFoodData().eat
        int bites = state.m_61143_(f_51180_);
        if (bites < 6) {
            level.m_7731_(pos, state.m_61124_(f_51180_, bites + 1), 3);
        } else {
            level.m_7471_(pos, false);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        if (direction == Direction.DOWN && !state.m_60710_(level, pos)) return Blocks.f_50016_.m_49966_();
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        return !level.m_8055_(below).m_60812_(level, below).m_83281_();
    }
}
