// Stand-in for Minecraft's TamableAnimal (the game is not rebuilt): tame state and owner.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    @Nullable private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Tame means owned here, where the game keeps a separate tame flag, a sitting state and a
     * synced owner.
     */
    public boolean m_21824_() { return owner != null; }
    public void m_21828_(Player player) { owner = player.getUUID(); }
    public boolean m_21830_(LivingEntity entity) { return owner != null && owner.equals(entity.getUUID()); }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (owner != null) tag.m_128359_("Owner", owner.toString());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        owner = tag.m_128441_("Owner") ? UUID.fromString(tag.m_128461_("Owner")) : null;
    }
}
