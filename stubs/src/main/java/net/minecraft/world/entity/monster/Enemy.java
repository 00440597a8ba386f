// Stand-in for Minecraft's Enemy (the game is not rebuilt): marks hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy { }
