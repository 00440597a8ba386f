// Stand-in for Minecraft's DefaultRandomPos (the game is not rebuilt): a random standable spot near a mob.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    /** Tries ten random spots within the range, each moved to the nearest floor below; water spots are skipped if asked. */
    @Nullable
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical, boolean avoidWater) {
        RandomSource random = mob.m_217043_();
        Level level = mob.f_19853_;
        for (int i = 0; i < 10; i++) {
            BlockPos pos = mob.m_20183_().m_7918_(random.m_188503_(2 * horizontal + 1) - horizontal, random.m_188503_(2 * vertical + 1) - vertical, random.m_188503_(2 * horizontal + 1) - horizontal);
            for (int down = 0; down <= 2 * vertical && !standable(level, pos); down++) pos = pos.m_7495_();
            if (standable(level, pos) && !(avoidWater && level.m_46801_(pos))) return Vec3.atBottomCenterOf(pos);
        }
        return null;
    }

    private static boolean standable(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60812_(level, pos).m_83281_() && level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
    }
}
