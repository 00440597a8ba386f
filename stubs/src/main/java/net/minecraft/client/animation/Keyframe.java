// Stand-in for Minecraft's Keyframe (the game is not rebuilt): a target value at a time; values between keyframes are linear.
package net.minecraft.client.animation;

import com.mojang.math.Vector3f;

/**
 * The real record also carries an interpolation.
 */
public record Keyframe(float timestamp, Vector3f target) {
}
