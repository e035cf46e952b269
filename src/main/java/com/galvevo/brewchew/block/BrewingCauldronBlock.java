/*
 * Implements a cauldron two blocks tall whose states pair FACING with HALF; only the lower half
 * carries the BrewingCauldronBlockEntity that holds items, colour and menu. Placement needs room
 * above, and after placement the lower half writes a matching upper half and seeds the entity's
 * colour transition. Breaking or losing either half removes its partner through m_5707_ and
 * m_7417_, and contents spill from the lower half's container with slot 5 emptied first.
 * Interaction and menu lookups redirect from the upper half to the lower one, tickers pick
 * clientTick or serverTick by f_46443_, and a random display tick sprays dust in the entity's
 * current colour while it holds any potion.
 */
package com.galvevo.brewchew.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.extensions.IForgeServerPlayer;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class BrewingCauldronBlock extends BaseEntityBlock {

    @Override
    public @NotNull MapCodec<BrewingCauldronBlock> m_304657_() {
        return CODEC;
    }

    public static final MapCodec<BrewingCauldronBlock> CODEC = m_306223_(BrewingCauldronBlock::new);
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    /**
     * Boxes are given in units of 0 to 16 across the block. The lower half is a near-full cube,
     * and each upper shape covers only the half of the block toward its facing; NORTH, for
     * example, keeps z from 0 to 8.
     */
    private static final VoxelShape LOWER_SHAPE = Block.m_49796_(0, 0, 0, 15.999, 16, 16);
    private static final VoxelShape UPPER_SHAPE_NORTH = Block.m_49796_(0, 0, 0, 16, 16, 8);
    private static final VoxelShape UPPER_SHAPE_EAST = Block.m_49796_(8, 0, 0, 16, 16, 16);
    private static final VoxelShape UPPER_SHAPE_SOUTH = Block.m_49796_(0, 0, 8, 16, 16, 16);
    private static final VoxelShape UPPER_SHAPE_WEST = Block.m_49796_(0, 0, 0, 8, 16, 16);

    public BrewingCauldronBlock(BlockBehaviour.@NotNull Properties properties) {
        super(properties);
        // Every state this class builds starts from this default. Placement and the upper half
        // then overwrite both FACING and HALF.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    public @NotNull VoxelShape m_5940_(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            return LOWER_SHAPE;
        } else {
            Direction facing = state.m_61143_(FACING);
            return switch (facing) {
                case EAST -> UPPER_SHAPE_EAST;
                case SOUTH -> UPPER_SHAPE_SOUTH;
                case WEST -> UPPER_SHAPE_WEST;
                default -> UPPER_SHAPE_NORTH;
            };
        }
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, HALF);
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        Direction facing = context.m_8125_();

        // The upper half needs room: with a limit L from m_151558_, the lower half may sit at most
        // at y = L - 2, so the upper half lands at L - 1 or lower. The block above must also pass
        // m_60629_; otherwise the null return refuses placement.
        if (pos.m_123342_() < level.m_151558_() - 1) {
            BlockPos abovePos = pos.m_7494_();
            BlockState aboveState = level.m_8055_(abovePos);
            if (aboveState.m_60629_(context)) {
                return this.m_49966_()
                        .m_61124_(FACING, facing)
                        .m_61124_(HALF, DoubleBlockHalf.LOWER);
            }
        }
        return null;
    }

    @Override
    public void m_6402_(Level level, @NotNull BlockPos pos, @NotNull BlockState state,
                        @Nullable LivingEntity placer, @NotNull ItemStack stack) {
        if (!level.f_46443_) {
            // The upper half copies the lower half's facing and is written directly above, so a
            // single placement yields both halves.
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                BlockPos abovePos = pos.m_7494_();
                BlockState upperState = this.m_49966_()
                        .m_61124_(FACING, state.m_61143_(FACING))
                        .m_61124_(HALF, DoubleBlockHalf.UPPER);
                level.m_7731_(abovePos, upperState, 3);
            }

            BlockEntity be = level.m_7702_(pos);
            // All three colour fields get the mixed colour computed from the new entity, so the
            // transition has no difference to fade across when the cauldron first appears.
            if (be instanceof BrewingCauldronBlockEntity brewingCauldronBE) {
                int biomeWaterColor = BrewingCauldronBlockEntity.computeMixedPotionColor(brewingCauldronBE);
                brewingCauldronBE.colorTransition.oldColor = biomeWaterColor;
                brewingCauldronBE.colorTransition.currentColor = biomeWaterColor;
                brewingCauldronBE.colorTransition.targetColor = biomeWaterColor;
            }
        }
        super.m_6402_(level, pos, state, placer, stack);
    }

    @Override
    public void m_6810_(@NotNull BlockState oldState, Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean isMoving) {
        // Runs only when f_46443_ is false and oldState does not m_60713_ the new state's block. A
        // state change that keeps this block therefore keeps the contents.
        if (!level.f_46443_ && !oldState.m_60713_(newState.m_60734_())) {
            if (oldState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof BrewingCauldronBlockEntity brewingCauldronBE) {
                    // Slot 5 holds only the brew's preview, which is not spilled.
                    brewingCauldronBE.getContainer().m_6836_(5, ItemStack.f_41583_);
                    Containers.m_19002_(level, pos, brewingCauldronBE.getContainer());
                }
            }
        }
        super.m_6810_(oldState, level, pos, newState, isMoving);
    }

    @Override
    public @NotNull BlockState m_5707_(Level level, @NotNull BlockPos pos,
                                       @NotNull BlockState state, @NotNull Player player) {
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            // One item drops per broken cauldron, from whichever half was broken, and only with
            // the correct tool and outside creative mode.
            boolean correctTool = ForgeHooks.isCorrectToolForDrops(state, player);
            if (correctTool && !player.m_7500_()) {
                m_49840_(level, pos, new ItemStack(this));
            }

            BlockPos otherHalfPos = half == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos.m_7494_();
            BlockState otherHalfState = level.m_8055_(otherHalfPos);

            // The partner is cleared only when it is this block with the opposite half, so an
            // unrelated block above or below is left alone.
            if (otherHalfState.m_60734_() == this && otherHalfState.m_61143_(HALF) != half) {
                // Full update with drops suppressed for the other half
                level.m_7731_(otherHalfPos, Blocks.f_50016_.m_49966_(), 35);

                // When the upper half is the one broken, the lower half's contents are spilled at
                // the lower position, with slot 5 emptied first as in m_6810_. This happens only
                // if a cauldron entity is still found there after the replacement.
                if (half == DoubleBlockHalf.UPPER) {
                    BlockEntity be = level.m_7702_(otherHalfPos);
                    if (be instanceof BrewingCauldronBlockEntity cauldronBE) {
                        cauldronBE.getContainer().m_6836_(5, ItemStack.f_41583_);
                        Containers.m_19002_(level, otherHalfPos, cauldronBE.getContainer());
                    }
                }
            }
        }
        return super.m_5707_(level, pos, state, player);
    }

    @Override
    public @NotNull BlockState m_7417_(@NotNull BlockState state, @NotNull Direction direction,
                                       @NotNull BlockState neighborState, @NotNull LevelAccessor level,
                                       @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        // Reacts only to the partner's side: below for an upper half, above for a lower half. If
        // that neighbour is not this block, or is this block with the same half, this half becomes
        // the Blocks.f_50016_ default state. For example, an upper half whose lower half was
        // replaced by another block goes on its next update.
        if (direction == (half == DoubleBlockHalf.UPPER ? Direction.DOWN : Direction.UP)) {
            if (neighborState.m_60734_() != this || neighborState.m_61143_(HALF) == half) {
                return Blocks.f_50016_.m_49966_();
            }
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Only the lower half owns an entity; m_6227_, m_7246_ and the particle code all look it
        // up at the lower position.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            return null;
        }
        return new BrewingCauldronBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level, @NotNull BlockState state,
                                                                            @NotNull BlockEntityType<T> type) {

        // clientTick and serverTick take only the level and the entity; the ticker's position and
        // state arguments are ignored.
        if (level.f_46443_) {
            return m_152132_(type,
                    ModBlockEntities.BREWING_CAULDRON_BLOCK_ENTITY.get(),
                    (tickLevel, tickPos, tickState, tickBe) ->
                            BrewingCauldronBlockEntity.clientTick(tickLevel, tickBe));
        }

        return m_152132_(type,
                ModBlockEntities.BREWING_CAULDRON_BLOCK_ENTITY.get(),
                (tickLevel, tickPos, tickState, tickBe) ->
                        BrewingCauldronBlockEntity.serverTick(tickLevel, tickBe));
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                                              @NotNull Player player, @NotNull InteractionHand hand,
                                              @NotNull BlockHitResult hit) {
        // Returns SUCCESS without opening anything when f_46443_ is set, so the menu is opened
        // only on the other side.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        // The block entity lives in the lower half
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            pos = pos.m_7495_();
        }

        var blockEntity = level.m_7702_(pos);
        // Passing the position to openMenu sends the lower half's position along with the menu.
        // CONSUME is returned even when no cauldron entity is found.
        if (blockEntity instanceof BrewingCauldronBlockEntity cauldronBE) {
            ((IForgeServerPlayer) player).openMenu(cauldronBE, pos);
        }

        return InteractionResult.CONSUME;
    }

    @Override
    public void m_214162_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull RandomSource rand) {
        super.m_214162_(state, level, pos, rand);

        // Particles come only from the lower half and only while its entity reports any potion, so
        // an empty cauldron shows none.
        if (state.m_61143_(HALF) != DoubleBlockHalf.LOWER) return;

        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof BrewingCauldronBlockEntity cauldronBE)) {
            return;
        }

        if (!cauldronBE.hasAnyPotion()) {
            return;
        }

        final float WATER_PLANE_Y = 0.777775f;
        final double centerX = pos.m_123341_() + 0.5;
        // Spawn height sits 0.06 below WATER_PLANE_Y. At y 64 that gives 64 + 0.777775 - 0.06 =
        // 64.717775, centred on the block in x and z.
        final double centerY = pos.m_123342_() + WATER_PLANE_Y - 0.06;
        final double centerZ = pos.m_123343_() + 0.5;

        int particleCount = 3 + rand.m_188503_(4);

        // Unpacks the packed current colour into channels from 0 to 1. For 0x804020 that is R
        // 128/255 = 0.502, G 64/255 = 0.251 and B 32/255 = 0.125.
        int colorInt = cauldronBE.colorTransition.getCurrentColor();
        float baseR = ((colorInt >> 16) & 0xFF) / 255.0f;
        float baseG = ((colorInt >> 8) & 0xFF) / 255.0f;
        float baseB = (colorInt & 0xFF) / 255.0f;

        for (int i = 0; i < particleCount; i++) {
            float variation = 0.05f;
            // Each channel is jittered by (draw - 0.5) * 0.05 and then clamped. A draw of 0.9 adds
            // 0.02, so a base of 0.99 becomes 1.01 and is clamped to 1.0.
            float r = clampColor(baseR + (rand.m_188501_() - 0.5f) * variation);
            float g = clampColor(baseG + (rand.m_188501_() - 0.5f) * variation);
            float b = clampColor(baseB + (rand.m_188501_() - 0.5f) * variation);

            // The horizontal offset is (draw - 0.5) * 0.6; a draw of 0.9 moves the particle 0.24
            // from the centre.
            double offsetX = (rand.m_188500_() - 0.5) * 0.6;
            double offsetZ = (rand.m_188500_() - 0.5) * 0.6;

            double x = centerX + offsetX;
            double y = centerY;
            double z = centerZ + offsetZ;

            double dx = 0.0;
            double dy = 0.02 + rand.m_188500_() * 0.02;
            double dz = 0.0;

            // A draw below 0.25 swaps the slow rise for a fling. Sideways speed becomes (draw -
            // 0.5) * 0.3 and upward speed 0.10 + draw * 0.10, against 0.02 + draw * 0.02 for a
            // normal bubble.
            boolean fling = rand.m_188501_() < 0.25f;
            if (fling) {
                dx = (rand.m_188500_() - 0.5) * 0.3;
                dy = 0.10 + rand.m_188500_() * 0.10;
                dz = (rand.m_188500_() - 0.5) * 0.3;
            }

            DustParticleOptions dust = new DustParticleOptions(new Vector3f(r, g, b), 1.0f);
            level.m_7106_(dust, x, y, z, dx, dy, dz);
        }
    }

    private static float clampColor(float c) {
        return Math.min(1.0f, Math.max(0.0f, c));
    }

    @Nullable
    @Override
    public MenuProvider m_7246_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos) {
        // Menu lookups on the upper half are answered by the lower half's entity. Null comes back
        // when that position holds no MenuProvider.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            pos = pos.m_7495_();
        }

        var blockEntity = level.m_7702_(pos);
        return blockEntity instanceof MenuProvider provider ? provider : null;
    }
}
