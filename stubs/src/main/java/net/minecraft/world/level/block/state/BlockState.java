// Stand-in for Minecraft's BlockState (net.minecraft.world.level.block.state), written for this project: not Minecraft's code.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One block with one value for each of its properties; setValue returns the sibling state. */
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }

    public Block m_60734_() { return owner; } // getBlock

    public boolean m_60713_(Block block) { return owner == block; } // is

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); } // hasProperty

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { // getValue
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { // setValue
        Comparable<?> current = values.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        if (current.equals(value)) return this;
        Map<Property<?>, Comparable<?>> wanted = new LinkedHashMap<>(values);
        wanted.put(property, value);
        BlockState state = definition.stateWith(wanted);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        return state;
    }

    public boolean m_60629_(BlockPlaceContext context) { return owner.canBeReplaced(this, context); } // canBeReplaced

    public boolean m_60710_(LevelReader level, BlockPos pos) { return owner.canSurvive(this, level, pos); } // canSurvive

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { // getCollisionShape
        return owner.getCollisionShape(this, level, pos, CollisionContext.empty());
    }

    public boolean m_60834_() { return owner.properties().requiresCorrectToolForDrops; } // requiresCorrectToolForDrops

    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                // Values are printed with their own toString, so a DoubleBlockHalf value shows as
                // UPPER here, whereas Minecraft prints each property value's serialized name, such
                // as upper.
                sb.append(e.getKey().getName()).append('=').append(e.getValue());
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
