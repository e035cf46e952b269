// Stand-in for Forge's DeferredRegister (net.minecraftforge.registries), written for this project: not Forge's code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Collects suppliers under a mod id and registers them, in order, when the RegisterEvent for its registry comes. */
public class DeferredRegister<T> {
    private record Entry<T>(RegistryObject<T> object, Supplier<? extends T> supplier) {}

    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private boolean seenRegisterEvent;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (seenRegisterEvent) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(modid, name));
        for (Entry<? extends T> e : entries) {
            if (e.object().getId().equals(obj.getId())) throw new IllegalArgumentException("Duplicate registration " + name);
        }
        entries.add(new Entry<>(obj, supplier));
        return obj;
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        // Matches the registry by instance identity, where Forge compares registry keys.
        if (event.getForgeRegistry() != registry) return;
        seenRegisterEvent = true;
        for (Entry<? extends T> e : entries) fill(e);
    }

    private <I extends T> void fill(Entry<I> e) {
        I value = e.supplier().get();
        registry.register(e.object().getId(), value);
        e.object().bind(value);
    }
}
