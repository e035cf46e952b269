// Stand-in for Forge's FMLJavaModLoadingContext (net.minecraftforge.fml.javafmlmod), written for this project: not Forge's code.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

/** One per loaded mod: holds the mod's event bus. The loader passes it to the @Mod class's constructor. */
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus;

    /** Makes the context for a mod and makes it the active one (as the loader does before constructing the mod). */
    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
        this.modEventBus = new EventBus();
        current = this;
        ModLoadingContext.get().setActiveModId(modId);
    }

    public static FMLJavaModLoadingContext get() {
        if (current == null) throw new IllegalStateException("No mod is being loaded");
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

}
