// Stand-in for Minecraft's Level (net.minecraft.world.level), written for this project: not Minecraft's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

/**
 * One side's world: block states by position (air where none is set), block entities, entities,
 * game time and a random source. setBlock runs onRemove, creates block entities, sends the change
 * (flag 2), posts NeighborNotifyEvent (flag 1) and updates the six neighbours' shapes (unless
 * flag 16). The host calls tick() once per game tick.
 */
public abstract class Level implements LevelAccessor, BlockAndTintGetter {
    /**
     * These bounds are fixed for every dimension, unlike Minecraft, which takes a level's minimum
     * height and height from its dimension type.
     */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;
    /** Vanilla's shape update order: west, east, north, south, down, up. */
    private static final Direction[] UPDATE_SHAPE_ORDER = {
            Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.create(); // random
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> states = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private RecipeManager recipeManager;

    /** Sounds and particles asked of this level, and stacks it spilled, for a run to inspect. */
    public record PlayedSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record Particle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}
    public record Drop(double x, double y, double z, ItemStack stack) {}
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Drop> drops = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; } // isClientSide

    public ResourceKey<Level> m_46472_() { return dimension; } // dimension

    public int m_151558_() { return MAX_Y; } // getMaxBuildHeight

    public long m_46467_() { return gameTime; } // getGameTime

    public RecipeManager m_7465_() { // getRecipeManager
        // The recipe manager is created empty on first use unless setRecipeManager gave one,
        // whereas Minecraft's level hands back the server's loaded recipe manager.
        if (recipeManager == null) recipeManager = new RecipeManager();
        return recipeManager;
    }

    public void setRecipeManager(RecipeManager recipeManager) { this.recipeManager = recipeManager; }

    /**
     * This always gives the empty registry access, unlike Minecraft, where a level gives the
     * registries of its server or client connection.
     */
    public RegistryAccess m_9598_() { return RegistryAccess.EMPTY; } // registryAccess

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y;
    }

    // ----- blocks -----

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        BlockState state = states.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); } // getBlockEntity

    public BlockEntity getBlockEntity(BlockPos pos) { return m_7702_(pos); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); } // setBlock

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        boolean moving = (flags & 64) != 0;

        // Unlike Minecraft, this method never calls onPlace on the new state.
        if (state.m_60713_(Blocks.f_50016_)) states.remove(pos); else states.put(pos, state);

        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, moving); // onRemove
        } else if (!old.m_60713_(state.m_60734_()) && old.hasBlockEntity()) {
            removeBlockEntity(pos);
        }
        if (m_8055_(pos) != state) return false; // onRemove changed it again

        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.m_142194_(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
            }
        }

        if ((flags & 2) != 0) m_7260_(pos, old, state, flags); // sendBlockUpdated
        // No neighbour's neighborChanged is run here, as it is in Minecraft. Only the Forge event
        // is posted, on either side, and nothing checks its result.
        if ((flags & 1) != 0) {
            MinecraftForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(this, pos, state, EnumSet.allOf(Direction.class)));
        }
        if ((flags & 16) == 0 && recursionLeft > 0) {
            updateNeighbourShapes(pos, state, flags & -34, recursionLeft - 1);
        }
        return true;
    }

    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        for (Direction dir : UPDATE_SHAPE_ORDER) {
            BlockPos neighborPos = pos.m_121955_(dir.m_122436_());
            BlockState neighbor = m_8055_(neighborPos);
            BlockState updated = neighbor.m_60734_().m_7417_(neighbor, opposite(dir), state, this, neighborPos, pos);
            if (updated != neighbor) {
                if (updated.m_60713_(Blocks.f_50016_)) {
                    if (!f_46443_) destroyBlock(neighborPos, recursionLeft);
                } else {
                    setBlock(neighborPos, updated, flags & -33, recursionLeft);
                }
            }
        }
    }

    private static Direction opposite(Direction dir) {
        return switch (dir) {
            case DOWN -> Direction.UP;
            case UP -> Direction.DOWN;
            case NORTH -> Direction.SOUTH;
            case SOUTH -> Direction.NORTH;
            case WEST -> Direction.EAST;
            case EAST -> Direction.WEST;
        };
    }

    /** Turns the block to air with a full update; no loot is modelled, so nothing drops. */
    public boolean destroyBlock(BlockPos pos, int recursionLeft) {
        if (m_8055_(pos).m_60713_(Blocks.f_50016_)) return false;
        return setBlock(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { // removeBlock
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** Sends a block change to clients: the server level mirrors it into its client level. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { // sendBlockUpdated
    }

    public void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.m_58899_().m_7949_();
        BlockEntity previous = blockEntities.put(pos, be);
        if (previous != null && previous != be) previous.setRemoved();
        be.setLevel(this);
        be.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    public Map<BlockPos, BlockState> blockStates() { return states; }

    // ----- entities -----

    public void addFreshEntity(Entity entity) { if (!entities.contains(entity)) entities.add(entity); }

    public List<Entity> entities() { return entities; }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.m_20191_().intersects(box)) {
                T t = type.cast(e);
                if (filter.test(t)) found.add(t);
            }
        }
        return found;
    }

    // ----- sounds, particles, drops -----

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        // The sound is only recorded here, whereas Minecraft plays it or sends it to nearby
        // players.
        sounds.add(new PlayedSound(except, pos, sound, source, volume, pitch));
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        particles.add(new Particle(options, x, y, z, dx, dy, dz));
    }

    /** Spawns an item on the ground; the stand-in keeps it in drops (server side only). */
    public void dropItem(double x, double y, double z, ItemStack stack) {
        if (!f_46443_ && !stack.m_41619_()) drops.add(new Drop(x, y, z, stack));
    }

    // ----- ticking -----

    /** One game tick: advances game time and runs each block entity's ticker. */
    public void tick() {
        gameTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (!be.isRemoved()) tickBlockEntity(be);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState state = be.m_58900_();
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<T> ticker = entityBlock.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
        }
    }
}
