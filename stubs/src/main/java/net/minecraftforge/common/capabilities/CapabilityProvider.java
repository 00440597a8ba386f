// Stand-in for Forge's CapabilityProvider (Forge is not rebuilt): capabilities attached by AttachCapabilitiesEvent.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private final Map<ResourceLocation, ICapabilityProvider> providers = new LinkedHashMap<>();

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        // A second call adds to the providers already gathered; Forge replaces its capability
        // dispatcher instead.
        providers.putAll(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        for (ICapabilityProvider provider : providers.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /** Each serializable capability under its key; null when nothing is attached. */
    @Nullable
    protected final CompoundTag serializeCaps() {
        if (providers.isEmpty()) return null;
        CompoundTag tag = new CompoundTag();
        providers.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable) tag.put(key.toString(), serializable.serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    protected final void deserializeCaps(CompoundTag tag) {
        providers.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable && tag.m_128441_(key.toString()))
                ((ICapabilitySerializable<Tag>) serializable).deserializeNBT(tag.get(key.toString()));
        });
    }
}
