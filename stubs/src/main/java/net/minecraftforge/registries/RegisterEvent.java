// Stand-in for Forge's RegisterEvent (net.minecraftforge.registries), written for this project: not Forge's code.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

/** Posted on the mod bus once per registry; DeferredRegisters fill the registry it names. */
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }

    public IForgeRegistry<?> getForgeRegistry() { return registry; }

    /** Host side: posts one event per registry, blocks first, then items, then the rest. */
    public static void postAll(IEventBus modBus) {
        for (IForgeRegistry<?> r : ForgeRegistries.ALL) modBus.post(new RegisterEvent(r));
    }
}
