// Stand-in for Forge's EventPriority (net.minecraftforge.eventbus.api), written for this project: not Forge's code.
package net.minecraftforge.eventbus.api;

/** The order listeners run in, first to last: the priorities the mod names. */
public enum EventPriority {
    NORMAL,
    LOWEST
}
