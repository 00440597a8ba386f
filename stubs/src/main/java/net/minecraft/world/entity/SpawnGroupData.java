// Stand-in for Minecraft's SpawnGroupData (the game is not rebuilt).
package net.minecraft.world.entity;

public interface SpawnGroupData { }
