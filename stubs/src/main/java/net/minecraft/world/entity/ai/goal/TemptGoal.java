// Stand-in for Minecraft's TemptGoal (the game is not rebuilt): follow a nearby player holding a tempting item.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    @Nullable protected Player player;
    private int calmDown;

    /**
     * canScare is ignored here; in Minecraft a tempted mob with it set stops following when the
     * nearby player moves or turns.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (calmDown > 0) { calmDown--; return false; }
        return findPlayer();
    }

    private boolean findPlayer() {
        Player nearest = mob.f_19853_.m_45930_(mob, 10.0);
        player = nearest != null && (items.test(nearest.m_21205_()) || items.test(nearest.m_21206_())) ? nearest : null;
        return player != null;
    }

    @Override public boolean m_8045_() { return findPlayer(); }

    @Override
    public void m_8041_() {
        player = null;
        mob.m_21573_().m_26573_();
        calmDown = m_183277_(100);
    }

    @Override
    public void m_8037_() {
        mob.m_21563_().setLookAt(player.m_20185_(), player.m_20188_(), player.m_20189_(), mob.m_8085_() + 20, mob.m_8132_());
        if (mob.distanceToSqr(player) < 6.25) mob.m_21573_().m_26573_();
        else mob.m_21573_().m_5624_(player, speedModifier);
    }
}
