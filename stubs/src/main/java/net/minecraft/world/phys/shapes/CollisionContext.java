// Stand-in for Minecraft's CollisionContext (net.minecraft.world.phys.shapes), written for this project: not Minecraft's code.
package net.minecraft.world.phys.shapes;

/** Who a shape is asked for; the stand-in's shapes do not depend on it. */
public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext empty() { return EMPTY; }
}
