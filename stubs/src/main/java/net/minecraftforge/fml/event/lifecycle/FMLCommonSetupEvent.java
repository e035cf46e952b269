// Stand-in for Forge's FMLCommonSetupEvent (net.minecraftforge.fml.event.lifecycle), written for this project: not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

/** Posted on the mod bus for the setup common to both sides. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
