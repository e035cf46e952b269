// Stand-in for Minecraft's VoxelShape (net.minecraft.world.phys.shapes), written for this project: not Minecraft's code.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

/** A block's shape as a list of boxes in block-local coordinates (0 to 1). */
public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean m_83281_() { return boxes.isEmpty(); } // isEmpty

    public List<AABB> m_83299_() { return boxes; } // toAabbs

    @Override public String toString() { return "VoxelShape" + boxes; }
}
