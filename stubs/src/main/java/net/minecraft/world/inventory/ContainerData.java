// Stand-in for Minecraft's ContainerData (net.minecraft.world.inventory), written for this project: not Minecraft's code.
package net.minecraft.world.inventory;

/** A few ints a menu keeps in step between the two sides. */
public interface ContainerData {
    int m_6413_(int index);             // get

    void m_8050_(int index, int value); // set

    int m_6499_();                      // getCount
}
