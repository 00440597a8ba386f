// Stand-in for Minecraft's BlockPathTypes (the game is not rebuilt): kinds of path nodes and their default cost.
package net.minecraft.world.level.pathfinder;

/**
 * The game has many more path types.
 */
public enum BlockPathTypes {
    OPEN(0.0F), WALKABLE(0.0F), BLOCKED(-1.0F), WATER(8.0F), WATER_BORDER(8.0F);

    private final float malus;

    BlockPathTypes(float malus) { this.malus = malus; }

    public float getMalus() { return malus; }
}
