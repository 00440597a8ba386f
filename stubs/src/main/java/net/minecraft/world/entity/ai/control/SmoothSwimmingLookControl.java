// Stand-in for Minecraft's SmoothSwimmingLookControl (the game is not rebuilt): a look control that drags the body along.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

public class SmoothSwimmingLookControl extends LookControl {
    private final int maxYRotFromCenter;

    public SmoothSwimmingLookControl(Mob mob, int maxYRotFromCenter) {
        super(mob);
        this.maxYRotFromCenter = maxYRotFromCenter;
    }

    @Override
    public void m_8128_() {
        if (f_186068_ > 0) {
            f_186068_--;
            // Aims at the raw target angles, where the game's control adds 20 degrees to the yaw
            // and 10 to the pitch.
            m_180896_().ifPresent(y -> f_24937_.f_20885_ = m_24956_(f_24937_.f_20885_, y, f_24938_));
            m_180897_().ifPresent(x -> f_24937_.m_146926_(m_24956_(f_24937_.m_146909_(), x, f_24939_)));
        } else {
            if (f_24937_.m_21573_().m_26571_()) f_24937_.m_146926_(m_24956_(f_24937_.m_146909_(), 0.0F, 5.0F));
            f_24937_.f_20885_ = m_24956_(f_24937_.f_20885_, f_24937_.f_20883_, f_24938_);
        }
        float offset = Mth.m_14177_(f_24937_.f_20885_ - f_24937_.f_20883_);
        if (Math.abs(offset) > maxYRotFromCenter) f_24937_.f_20883_ += Math.signum(offset) * 4.0F;
    }
}
