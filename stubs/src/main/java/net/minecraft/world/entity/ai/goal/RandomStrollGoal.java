// Stand-in for Minecraft's RandomStrollGoal (the game is not rebuilt): now and then walk to a random spot.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected final double speedModifier;
    protected final int interval;
    private Vec3 wanted;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) { this(mob, speedModifier, 120); }

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.f_25725_ = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Unlike Minecraft, this stub does not refuse to stroll while the mob carries a rider or
        // has been idle for a long time, and it has no forced trigger.
        if (f_25725_.m_217043_().m_188503_(reducedTickDelay(interval)) != 0) return false;
        wanted = m_7037_();
        return wanted != null;
    }

    @Nullable protected Vec3 m_7037_() { return DefaultRandomPos.getPos(f_25725_, 10, 7, false); }
    @Override public boolean m_8045_() { return !f_25725_.m_21573_().m_26571_(); }
    @Override public void m_8056_() { f_25725_.m_21573_().m_26519_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speedModifier); }
    @Override public void m_8041_() { f_25725_.m_21573_().m_26573_(); }
}
