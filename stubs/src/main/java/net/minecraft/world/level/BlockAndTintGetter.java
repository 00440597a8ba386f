// Stand-in for Minecraft's BlockAndTintGetter (the game is not rebuilt): only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    /** Light level 0..15 at the position, with the sky light lowered by skyDarken. */
    int m_45524_(BlockPos pos, int skyDarken);
}
