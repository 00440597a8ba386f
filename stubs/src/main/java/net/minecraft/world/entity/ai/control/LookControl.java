// Stand-in for Minecraft's LookControl (the game is not rebuilt): turns a mob's head toward a wanted point.
package net.minecraft.world.entity.ai.control;

import java.util.Optional;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    protected float f_24938_;
    protected float f_24939_;
    protected int f_186068_;
    protected double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) { this.f_24937_ = mob; }

    public void m_148051_(Entity entity) {
        setLookAt(entity.m_20185_(), entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0, entity.m_20189_());
    }

    /**
     * Fixes the yaw turn speed at 10, where the game asks the mob for its head turn speed.
     */
    public void setLookAt(double x, double y, double z) { setLookAt(x, y, z, 10.0F, f_24937_.m_8132_()); }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        wantedX = x; wantedY = y; wantedZ = z;
        f_24938_ = yMaxRotSpeed;
        f_24939_ = xMaxRotAngle;
        f_186068_ = 2;
    }

    public void m_8128_() {
        if (m_8106_()) f_24937_.m_146926_(0.0F);
        if (f_186068_ > 0) {
            f_186068_--;
            m_180896_().ifPresent(y -> f_24937_.f_20885_ = m_24956_(f_24937_.f_20885_, y, f_24938_));
            m_180897_().ifPresent(x -> f_24937_.m_146926_(m_24956_(f_24937_.m_146909_(), x, f_24939_)));
        } else {
            f_24937_.f_20885_ = m_24956_(f_24937_.f_20885_, f_24937_.f_20883_, 10.0F);
        }
        m_142586_();
    }

    protected boolean m_8106_() { return true; }

    protected void m_142586_() {
        if (!f_24937_.m_21573_().m_26571_()) {
            float offset = Mth.m_14036_(Mth.m_14177_(f_24937_.f_20885_ - f_24937_.f_20883_), -f_24937_.m_8085_(), f_24937_.m_8085_());
            f_24937_.f_20885_ = f_24937_.f_20883_ + offset;
        }
    }

    protected float m_24956_(float from, float to, float max) {
        return from + Mth.m_14036_(Mth.m_14177_(to - from), -max, max);
    }

    protected Optional<Float> m_180896_() {
        double dx = wantedX - f_24937_.m_20185_(), dz = wantedZ - f_24937_.m_20189_();
        if (Math.abs(dx) <= 1.0E-5 && Math.abs(dz) <= 1.0E-5) return Optional.empty();
        return Optional.of((float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F);
    }

    protected Optional<Float> m_180897_() {
        double dx = wantedX - f_24937_.m_20185_(), dy = wantedY - f_24937_.m_20188_(), dz = wantedZ - f_24937_.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (Math.abs(dy) <= 1.0E-5 && horizontal <= 1.0E-5) return Optional.empty();
        return Optional.of((float) (-(Mth.m_14136_(dy, horizontal) * (180F / Math.PI))));
    }
}
