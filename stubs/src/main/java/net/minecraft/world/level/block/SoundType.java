// Stand-in for Minecraft's SoundType (the game is not rebuilt): a kind of block sound.
package net.minecraft.world.level.block;

/**
 * Holds no sounds, unlike the game's.
 */
public class SoundType {
    public static final SoundType STONE = new SoundType();
    /** METAL */
    public static final SoundType f_56743_ = new SoundType();
}
