/*
 * Exposes one lazily created WolfArmour through Forge's capability system and stores it as NBT.
 * getCapability answers only WOLF_ARMOUR, whatever the side. The LazyOptional, serializeNBT and
 * deserializeNBT all go through createWolfArmour, so they share one instance, made on first use.
 */
package com.raldalix.whatareyouvotingfor2023.capabilities;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class WolfArmourProvider implements ICapabilitySerializable<CompoundTag> {
    public static Capability<WolfArmour> WOLF_ARMOUR = CapabilityManager.get(new CapabilityToken<WolfArmour>() {});

    private WolfArmour wolfArmour = null;
    private final LazyOptional<WolfArmour> opt = LazyOptional.of(this::createWolfArmour);

    @Nonnull
    private WolfArmour createWolfArmour()
    {
        // The null check means every caller gets the same object. Without it, loaded data would
        // land in a different instance from the one the capability hands out.
        if(this.wolfArmour == null)
        {
            this.wolfArmour = new WolfArmour();
        }
        return this.wolfArmour;
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap)
    {
        if (cap == WOLF_ARMOUR)
        {
            return opt.cast();
        }
        // Any other capability gets an empty optional, so no WolfArmour is created for those
        // queries.
        return LazyOptional.empty();
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
    {
        return getCapability(cap);
    }

    @Override
    public CompoundTag serializeNBT()
    {
        CompoundTag nbt = new CompoundTag();
        createWolfArmour().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt)
    {
        createWolfArmour().loadNBTData(nbt);
    }
}
