// Stand-in for Minecraft's Boat (the game is not rebuilt): driven forward and turned by its first passenger's input.
package net.minecraft.world.entity.vehicle;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    public Boat(EntityType<? extends Boat> type, Level level) { super(type, level); }

    @Nullable
    @Override
    public Entity m_6688_() { return getPassengers().isEmpty() ? null : getPassengers().get(0); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6688_() instanceof LivingEntity driver) {
            m_146922_(m_146908_() - driver.f_20900_ * 2.0F);
            float yaw = m_146908_() * ((float) Math.PI / 180F);
            m_20256_(m_20184_().m_82520_(-Math.sin(yaw) * driver.f_20902_ * 0.04, 0, Math.cos(yaw) * driver.f_20902_ * 0.04));
        }
        m_6478_(MoverType.SELF, m_20184_());
        // The y factor of zero clears all vertical speed every tick, so nothing floats or drops
        // the boat, unlike Minecraft's buoyancy and gravity.
        m_20256_(m_20184_().m_82542_(0.9, 0.0, 0.9));
    }

    @Override public boolean m_5829_() { return true; }
    @Override public void positionRider(Entity passenger) { passenger.m_6034_(m_20185_(), m_20186_() + 0.2, m_20189_()); }
    @Override protected void m_8097_() { }
    @Override protected void m_7378_(CompoundTag tag) { }
    @Override protected void m_7380_(CompoundTag tag) { }
}
