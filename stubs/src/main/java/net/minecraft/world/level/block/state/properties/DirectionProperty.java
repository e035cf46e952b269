// Stand-in for Minecraft's DirectionProperty (net.minecraft.world.level.block.state.properties), written for this project: not Minecraft's code.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;

import net.minecraft.core.Direction;

/** A property over some of the six directions. */
public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, Direction... values) { super(name, Arrays.asList(values)); }

    public static DirectionProperty create(String name, Direction... values) {
        return new DirectionProperty(name, values);
    }
}
