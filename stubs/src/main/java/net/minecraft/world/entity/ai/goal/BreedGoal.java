// Stand-in for Minecraft's BreedGoal (the game is not rebuilt): two animals in love meet and breed.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal animal;
    private final double speedModifier;
    @Nullable protected Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!animal.isInLove()) return false;
        partner = null;
        double best = Double.MAX_VALUE;
        // Here any other same-class animal in the box grown by 8 qualifies; the game also filters
        // candidates through non-combat targeting conditions of range 8.
        for (Animal other : animal.f_19853_.m_6443_(animal.getClass(), animal.m_20191_().m_82400_(8.0), a -> a != animal)) {
            if (animal.m_7848_(other) && animal.distanceToSqr(other) < best) { partner = other; best = animal.distanceToSqr(other); }
        }
        return partner != null;
    }

    @Override public boolean m_8045_() { return partner != null && partner.m_6084_() && partner.isInLove() && loveTime < 60; }
    @Override public void m_8041_() { partner = null; loveTime = 0; }

    @Override
    public void m_8037_() {
        animal.m_21563_().m_148051_(partner);
        animal.m_21573_().m_5624_(partner, speedModifier);
        if (++loveTime >= m_183277_(60) && animal.distanceToSqr(partner) < 9.0) animal.m_27563_((ServerLevel) animal.f_19853_, partner);
    }
}
