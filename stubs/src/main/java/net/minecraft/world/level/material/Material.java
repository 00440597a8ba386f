// Stand-in for Minecraft's Material (the game is not rebuilt): whether blocks of it stop movement.
package net.minecraft.world.level.material;

/**
 * Only blocksMotion; the game's materials also say liquid, solid, flammable, replaceable.
 */
public final class Material {
    public static final Material AIR = new Material(false);
    public static final Material WATER = new Material(false);
    public static final Material STONE = new Material(true);
    public static final Material DIRT = new Material(true);
    public static final Material GRASS = new Material(true);
    public static final Material SAND = new Material(true);
    public static final Material CLAY = new Material(true);
    /** EGG */
    public static final Material f_76286_ = new Material(true);
    private final boolean blocksMotion;

    private Material(boolean blocksMotion) {
        this.blocksMotion = blocksMotion;
    }

    public boolean blocksMotion() {
        return blocksMotion;
    }
}
