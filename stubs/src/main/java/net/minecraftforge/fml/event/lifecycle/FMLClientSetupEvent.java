// Stand-in for Forge's FMLClientSetupEvent (net.minecraftforge.fml.event.lifecycle), written for this project: not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

/** Posted on the mod bus for the client setup. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
