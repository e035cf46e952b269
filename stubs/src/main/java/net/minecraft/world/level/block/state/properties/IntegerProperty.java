// Stand-in for Minecraft's IntegerProperty (net.minecraft.world.level.block.state.properties), written for this project: not Minecraft's code.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;

/** An integer property from min to max inclusive. */
public class IntegerProperty extends Property<Integer> {
    protected IntegerProperty(String name, List<Integer> values) { super(name, values); }

    public static IntegerProperty create(String name, int min, int max) {
        List<Integer> values = new ArrayList<>();
        for (int i = min; i <= max; i++) values.add(i);
        return new IntegerProperty(name, values);
    }
}
