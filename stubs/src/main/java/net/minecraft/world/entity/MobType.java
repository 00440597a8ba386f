// Stand-in for Minecraft's MobType (the game is not rebuilt): creature categories.
package net.minecraft.world.entity;

/**
 * Holds two constants, where the game's MobType has five.
 */
public class MobType {
    public static final MobType UNDEFINED = new MobType();
    public static final MobType f_21642_ = new MobType();
}
