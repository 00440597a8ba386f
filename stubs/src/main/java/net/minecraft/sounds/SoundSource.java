// Stand-in for Minecraft's SoundSource (the game is not rebuilt): only what this mod calls.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * The game's MUSIC, RECORDS, WEATHER and VOICE are left out, so ordinals differ.
     */
    MASTER, BLOCKS, NEUTRAL, PLAYERS, HOSTILE, AMBIENT
}
