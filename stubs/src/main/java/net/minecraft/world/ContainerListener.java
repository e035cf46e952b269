// Stand-in for Minecraft's ContainerListener (net.minecraft.world), written for this project: not Minecraft's code.
package net.minecraft.world;

/** Told by a SimpleContainer each time its contents change. */
@FunctionalInterface
public interface ContainerListener {
    void m_5757_(Container container);   // containerChanged
}
