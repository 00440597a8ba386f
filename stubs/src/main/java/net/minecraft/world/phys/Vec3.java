// Stand-in for Minecraft's Vec3 (the game is not rebuilt): only what this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
    public static final Vec3 ZERO = f_82478_;
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public static Vec3 atBottomCenterOf(Vec3i pos) {
        return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
    }

    public static Vec3 atCenterOf(Vec3i pos) {
        return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
    }

    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    public Vec3 m_82549_(Vec3 v) {
        return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public Vec3 subtract(Vec3 v) {
        return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_);
    }

    public Vec3 m_82490_(double factor) {
        return m_82542_(factor, factor, factor);
    }

    public Vec3 m_82542_(double x, double y, double z) {
        return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
    }

    /** Rotates about the Y axis by the given radians (x toward -z for a positive angle). */
    public Vec3 m_82524_(float radians) {
        double cos = Mth.m_14089_(radians);
        double sin = Mth.m_14031_(radians);
        return new Vec3(f_82479_ * cos + f_82481_ * sin, f_82480_, f_82481_ * cos - f_82479_ * sin);
    }

    /** Rotates about the Z axis by the given radians (x toward -y for a positive angle). */
    public Vec3 m_82535_(float radians) {
        double cos = Mth.m_14089_(radians);
        double sin = Mth.m_14031_(radians);
        return new Vec3(f_82479_ * cos + f_82480_ * sin, f_82480_ * cos - f_82479_ * sin, f_82481_);
    }

    public double lengthSqr() {
        return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_;
    }

    public double length() {
        return Math.sqrt(lengthSqr());
    }

    public Vec3 normalize() {
        double len = length();
        return len < 1.0E-4D ? f_82478_ : new Vec3(f_82479_ / len, f_82480_ / len, f_82481_ / len);
    }

    public double distanceToSqr(Vec3 v) {
        return subtract(v).lengthSqr();
    }

    public double m_82554_(Vec3 v) {
        return Math.sqrt(distanceToSqr(v));
    }

    public double m_165925_() {
        return f_82479_ * f_82479_ + f_82481_ * f_82481_;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0 && Double.compare(v.f_82480_, f_82480_) == 0
                && Double.compare(v.f_82481_, f_82481_) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_);
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
