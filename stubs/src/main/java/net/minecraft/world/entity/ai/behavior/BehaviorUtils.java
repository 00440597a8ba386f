// Stand-in for Minecraft's BehaviorUtils (the game is not rebuilt): random spot finders.
package net.minecraft.world.entity.ai.behavior;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class BehaviorUtils {
    @Nullable
    public static Vec3 m_147444_(PathfinderMob mob, int horizontal, int vertical) {
        RandomSource random = mob.m_217043_();
        for (int i = 0; i < 10; i++) {
            // Draws uniform block offsets itself, where the game takes its candidates from
            // DefaultRandomPos.
            BlockPos pos = mob.m_20183_().m_7918_(random.m_188503_(2 * horizontal + 1) - horizontal, random.m_188503_(2 * vertical + 1) - vertical, random.m_188503_(2 * horizontal + 1) - horizontal);
            if (mob.f_19853_.m_46801_(pos)) return Vec3.atBottomCenterOf(pos);
        }
        return null;
    }
}
