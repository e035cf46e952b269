// Stand-in for Forge's CapabilityProvider (net.minecraftforge.common.capabilities), written for this project: not Forge's code.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Base of objects that carry capabilities (entities). The first time they are needed, an
 * AttachCapabilitiesEvent&lt;B&gt; is posted on the FORGE bus and the providers added to it are kept.
 */
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private Map<ResourceLocation, ICapabilityProvider> caps;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        if (caps != null) return;
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        caps = new LinkedHashMap<>();
        MinecraftForge.EVENT_BUS.post(event);
        caps.putAll(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid) return LazyOptional.empty();
        gatherCapabilities();
        for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }

    /** The data of the attached providers that save (compound data only), each under its key: the owner's ForgeCaps. */
    protected final CompoundTag serializeCaps() {
        gatherCapabilities();
        CompoundTag tag = new CompoundTag();
        caps.forEach((key, p) -> {
            if (p instanceof INBTSerializable<?> s && s.serializeNBT() instanceof CompoundTag data) tag.m_128365_(key.toString(), data);
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    protected final void deserializeCaps(CompoundTag tag) {
        gatherCapabilities();
        caps.forEach((key, p) -> {
            if (p instanceof INBTSerializable<?> s && tag.m_128425_(key.toString(), 10)) {
                ((INBTSerializable<CompoundTag>) s).deserializeNBT(tag.m_128469_(key.toString()));
            }
        });
    }

}
