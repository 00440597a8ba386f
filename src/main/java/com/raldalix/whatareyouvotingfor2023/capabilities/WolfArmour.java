/*
 * Holds one armour flag and writes it to a CompoundTag under the key "HasArmour", reading it back
 * from that same key.
 */
package com.raldalix.whatareyouvotingfor2023.capabilities;

import net.minecraft.nbt.CompoundTag;

public class WolfArmour {

    private boolean hasArmour = false;

    public boolean hasArmour() {
        return hasArmour;
    }

    public void setHasArmour(boolean hasArmour) {
        this.hasArmour = hasArmour;
    }

    public void saveNBTData(CompoundTag compound) {
        compound.m_128379_("HasArmour", hasArmour);
    }

    public void loadNBTData(CompoundTag compound) {
        hasArmour = compound.m_128471_("HasArmour");
    }
}
