// Stand-in for Forge's RegisterCapabilitiesEvent (net.minecraftforge.common.capabilities), written for this project: not Forge's code.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus; each register call marks the capability of that type as registered. */
public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) {
        CapabilityManager.<T>get(type.getName()).registered = true;
    }
}
