// Stand-in for Minecraft's Direction (net.minecraft.core), written for this project: not Minecraft's code.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, -1),
    UP(0, 1, 0, -1),
    NORTH(0, 0, -1, 2),
    SOUTH(0, 0, 1, 0),
    WEST(-1, 0, 0, 1),
    EAST(1, 0, 0, 3);

    private final Vec3i normal;
    /** Index in the horizontal order south, west, north, east; -1 for up and down. */
    private final int horizontal;

    Direction(int x, int y, int z, int horizontal) {
        this.normal = new Vec3i(x, y, z);
        this.horizontal = horizontal;
    }

    public Vec3i m_122436_() { return normal; }

    public float m_122435_() { return (float) ((horizontal & 3) * 90); }
}
