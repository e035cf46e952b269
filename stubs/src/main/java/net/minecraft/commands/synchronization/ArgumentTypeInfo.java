// Stand-in for Minecraft's ArgumentTypeInfo (net.minecraft.commands.synchronization), written for this project: not Minecraft's code.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

/** How an argument type is described in the command tree sent to clients; T is its template type. */
public interface ArgumentTypeInfo<A extends ArgumentType<?>, T> {
    /** The argument type rebuilt from the description (what a client would use). */
    A instantiate();
}
