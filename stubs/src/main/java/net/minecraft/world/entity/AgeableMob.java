// Stand-in for Minecraft's AgeableMob (the game is not rebuilt): age, babies growing up.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent);

    public int getAge() { return age; }

    public void m_146762_(int age) {
        boolean wasBaby = this.age < 0;
        this.age = age;
        if (wasBaby != age < 0) {
            m_6210_();
            m_30232_();
        }
    }

    protected void m_30232_() { }

    @Override public boolean m_6162_() { return age < 0; }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_6084_() && !f_19853_.f_46443_) {
            if (age < 0) m_146762_(age + 1);
            else if (age > 0) m_146762_(age - 1);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) { tag.m_128405_("Age", age); }

    @Override
    public void m_7378_(CompoundTag tag) { m_146762_(tag.m_128451_("Age")); }

    /**
     * Defines no synced baby flag, unlike the game, so growing up only resizes through m_6210_ and
     * nothing is synced.
     */
    @Override
    protected void m_8097_() { }
}
