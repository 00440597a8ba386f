// Stand-in for Minecraft's MobCategory (the game is not rebuilt).
package net.minecraft.world.entity;

/**
 * Has fewer constants than the game's MobCategory, and no spawn caps.
 */
public enum MobCategory { MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC }
