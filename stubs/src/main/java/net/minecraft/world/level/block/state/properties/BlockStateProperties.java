// Stand-in for Minecraft's BlockStateProperties (the game is not rebuilt): only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    /** HATCH, 0..2 */
    public static final IntegerProperty f_61416_ = IntegerProperty.create("hatch", 0, 2);
}
