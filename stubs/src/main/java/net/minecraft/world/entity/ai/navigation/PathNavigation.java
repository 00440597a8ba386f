// Stand-in for Minecraft's PathNavigation (the game is not rebuilt): a straight line to the target, no path search.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable protected Path path;
    protected double speedModifier;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * This always succeeds here; Minecraft returns false when it can build no path to the spot.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        path = new Path(BlockPos.containing(x, y, z));
        speedModifier = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) { return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed); }
    @Nullable public Path m_26570_() { return path; }
    @Nullable public BlockPos m_26567_() { return path == null ? null : path.getTarget(); }
    public boolean m_26571_() { return path == null || path.isDone(); }
    public void m_26573_() { path = null; }

    public void tick() {
        if (m_26571_()) return;
        BlockPos target = path.getTarget();
        double dx = target.m_123341_() + 0.5 - mob.m_20185_(), dz = target.m_123343_() + 0.5 - mob.m_20189_();
        double reach = mob.getBbWidth() > 0.75F ? mob.getBbWidth() / 2.0F : 0.75F - mob.getBbWidth() / 2.0F;
        if (dx * dx + dz * dz < reach * reach && Math.abs(target.m_123342_() - mob.m_20186_()) < 1.0) path.setDone();
        else mob.getMoveControl().setWantedPosition(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, speedModifier);
    }
}
