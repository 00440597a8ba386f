// Stand-in for Minecraft's SoundType (the game is not rebuilt): a block's sound volume and pitch.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType(1.0F, 1.0F);
    /** METAL */
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F);
    private final float volume;
    private final float pitch;

    public SoundType(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }

}
