// Stand-in for Minecraft's LevelReader (the game is not rebuilt): only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.Fluids;

public interface LevelReader extends BlockAndTintGetter, CollisionGetter {
    int m_141937_();

    int m_151558_();

    default boolean m_46801_(BlockPos pos) {
        return m_6425_(pos).is(Fluids.WATER);
    }

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }
}
