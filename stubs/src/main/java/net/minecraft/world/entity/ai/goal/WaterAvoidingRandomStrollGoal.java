// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (the game is not rebuilt): random strolls to dry land.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    /**
     * Unlike Minecraft, this stub does not search a wider area when the mob is in water.
     */
    @Nullable
    @Override
    protected Vec3 m_7037_() { return DefaultRandomPos.getPos(f_25725_, 10, 7, true); }
}
