// Stand-in for Minecraft's MoveToBlockGoal (the game is not rebuilt): walk onto a chosen block.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;

/**
 * With no m_8045_ override, continuing goes through m_8036_, whose cooldown is set at start, so
 * the goal stops on the next tick; the game's goal checks its try ticks and whether the target is
 * still valid.
 */
public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob mob;
    public final double speedModifier;
    private final int searchRange;
    protected BlockPos f_25602_ = BlockPos.f_121853_;
    protected int tryTicks;
    private int nextStartTick;

    public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    protected abstract boolean m_6465_(LevelReader level, BlockPos pos);
    public double m_8052_() { return 1.0; }
    public boolean m_8064_() { return tryTicks % 40 == 0; }
    protected BlockPos getMoveToTarget() { return f_25602_.m_7494_(); }

    @Override
    public boolean m_8036_() {
        if (nextStartTick > 0) { nextStartTick--; return false; }
        nextStartTick = reducedTickDelay(200 + mob.m_217043_().m_188503_(200));
        // Takes the first match in box order, not the nearest block as the game does.
        for (BlockPos pos : BlockPos.m_121976_(mob.m_20183_().m_123341_() - searchRange, mob.m_20183_().m_123342_() - 1, mob.m_20183_().m_123343_() - searchRange,
                mob.m_20183_().m_123341_() + searchRange, mob.m_20183_().m_123342_() + 1, mob.m_20183_().m_123343_() + searchRange)) {
            if (m_6465_(mob.f_19853_, pos)) { f_25602_ = pos; return true; }
        }
        return false;
    }

    @Override
    public void m_8056_() {
        moveMobToBlock();
        tryTicks = 0;
    }

    protected void moveMobToBlock() {
        BlockPos target = getMoveToTarget();
        mob.m_21573_().m_26519_(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, speedModifier);
    }

    @Override public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        BlockPos target = getMoveToTarget();
        double dx = target.m_123341_() + 0.5 - mob.m_20185_(), dy = target.m_123342_() - mob.m_20186_(), dz = target.m_123343_() + 0.5 - mob.m_20189_();
        if (dx * dx + dy * dy + dz * dz >= m_8052_() * m_8052_()) {
            tryTicks++;
            if (m_8064_()) moveMobToBlock();
        } else {
            tryTicks--;
        }
    }
}
