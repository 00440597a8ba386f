// Stand-in for Minecraft's Pose (the game is not rebuilt).
package net.minecraft.world.entity;

/**
 * Lacks several of the game's poses, such as FALL_FLYING and SPIN_ATTACK.
 */
public enum Pose { STANDING, SWIMMING, CROUCHING, SLEEPING, DYING }
