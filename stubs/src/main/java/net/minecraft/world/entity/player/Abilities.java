// Stand-in for Minecraft's Abilities (the game is not rebuilt): a player's creative-mode flags.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
