// Stand-in for Minecraft's MoverType (the game is not rebuilt).
package net.minecraft.world.entity;

/**
 * Lacks the game's SHULKER_BOX and SHULKER movers.
 */
public enum MoverType { SELF, PLAYER, PISTON }
