// Stand-in for Minecraft's BlockBehaviour (net.minecraft.world.level.block.state), written for this project: not Minecraft's code.
package net.minecraft.world.level.block.state;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The overridable behaviour of a block, with its Properties. Defaults: a full, solid cube. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    public static <B extends Block> MapCodec<B> m_306223_(Function<Properties, B> factory) { // simpleCodec
        return MapCodec.unit(() -> factory.apply(Properties.m_284310_()));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getShape
        return Shapes.block();
    }

    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.empty();
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) { // onRemove
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos);
    }

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; } // getMenuProvider

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) { // updateShape
        return state;
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; } // getRenderShape

    /**
     * Only the replaceable flag decides here. Minecraft also refuses when the item in the placing
     * hand is this block's own item, so a held block does not replace its own kind.
     */
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) { return properties.replaceable; }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }

    /** What a block is made with: strength, tool need, sound, occlusion, collision, replaceability. */
    public static class Properties {
        public float destroyTime;
        public float explosionResistance;
        public boolean requiresCorrectToolForDrops;
        public SoundType soundType = SoundType.STONE;
        public boolean canOcclude = true;
        public boolean hasCollision = true;
        public boolean replaceable;

        public static Properties m_284310_() { return new Properties(); } // of

        /**
         * A negative strength is stored unchanged as the explosion resistance, while Minecraft
         * clamps explosion resistance at zero.
         */
        public Properties m_60978_(float strength) { // strength
            this.destroyTime = strength;
            this.explosionResistance = strength;
            return this;
        }

        public Properties m_60999_() { this.requiresCorrectToolForDrops = true; return this; } // requiresCorrectToolForDrops

        public Properties m_60918_(SoundType sound) { this.soundType = sound; return this; } // sound

        public Properties m_60955_() { this.canOcclude = false; return this; } // noOcclusion

        public Properties noCollission() { this.hasCollision = false; this.canOcclude = false; return this; }

        public Properties replaceable() { this.replaceable = true; return this; }
    }
}
