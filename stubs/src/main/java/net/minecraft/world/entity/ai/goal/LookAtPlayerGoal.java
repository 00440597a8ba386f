// Stand-in for Minecraft's LookAtPlayerGoal (the game is not rebuilt): now and then look at a nearby entity.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    @Nullable private Entity lookAt;
    private int lookTime;

    /**
     * Only this form exists; the game's goal also takes a chance other than 0.02 and a
     * horizontal-only option.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= 0.02F) return false;
        lookAt = null;
        if (lookAtType == Player.class) {
            lookAt = mob.f_19853_.m_45930_(mob, lookDistance);
        } else {
            double best = Double.MAX_VALUE;
            for (LivingEntity e : mob.f_19853_.m_6443_(lookAtType, mob.m_20191_().m_82377_(lookDistance, 3.0, lookDistance), e -> e != mob)) {
                if (mob.distanceToSqr(e) < best) { lookAt = e; best = mob.distanceToSqr(e); }
            }
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() { return lookAt != null && lookAt.m_6084_() && mob.distanceToSqr(lookAt) <= lookDistance * lookDistance && lookTime > 0; }
    @Override public void m_8056_() { lookTime = m_183277_(40 + mob.m_217043_().m_188503_(40)); }
    @Override public void m_8041_() { lookAt = null; }
    @Override public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        if (lookAt.m_6084_()) mob.m_21563_().setLookAt(lookAt.m_20185_(), lookAt.m_20188_(), lookAt.m_20189_());
        lookTime--;
    }
}
