// Stand-in for Forge's NetworkEvent (net.minecraftforge.network), written for this project: not Forge's code.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.eventbus.api.Event;

/** A received message; its Context (the same as the newer CustomPayloadEvent's) is what NetworkRegistry-made channels hand to handlers. */
public class NetworkEvent extends Event {
    public static class Context extends CustomPayloadEvent.Context {
        public Context(NetworkDirection direction, ServerPlayer sender) {
            super(direction, sender);
        }
    }
}
