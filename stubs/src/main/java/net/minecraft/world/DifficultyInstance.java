// Stand-in for Minecraft's DifficultyInstance (the game is not rebuilt): passed to finalizeSpawn, read by no one here.
package net.minecraft.world;

public class DifficultyInstance {
}
