// Stand-in for Minecraft's Path (the game is not rebuilt): the target block of a straight-line walk.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

/**
 * Only a target, not the game's list of nodes.
 */
public class Path {
    private final BlockPos target;
    private boolean done;

    public Path(BlockPos target) { this.target = target; }

    public BlockPos getTarget() { return target; }
    public boolean isDone() { return done; }
    public void setDone() { done = true; }
}
