/*
 * Turns a mob's limb swing into a weighted keyframe walk pose on a hierarchical model.
 */
package com.raldalix.whatareyouvotingfor2023.animation.keyframe_animations;

import com.mojang.math.Vector3f;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.HierarchicalModel;

public class KeyframeAnimationUtils {
    /**
     * One scratch vector handed to every call instead of a new one each frame.
     */
    private static final Vector3f ANIMATION_VECTOR_CACHE = new Vector3f();

    /**
     * Plays a looping walk at the limb swing's pace: each unit of limbSwing advances the animation
     * by one game tick (50 ms) times maxSpeed. The pose is weighted by limbSwingAmount * scale,
     * capped at 1, so a standing mob (amount 0) gets none of it.
     */
    public static void animateWalk(HierarchicalModel<?> model, AnimationDefinition definition, float limbSwing, float limbSwingAmount, float maxSpeed, float scale) {
        // With limbSwing 2 and maxSpeed 1.5 this gives 150 ms; the cast truncates, so limbSwing
        // 2.01 gives 150 as well.
        long millis = (long)(limbSwing * 50.0F * maxSpeed);
        float weight = Math.min(limbSwingAmount * scale, 1.0F);
        KeyframeAnimations.m_232319_(model, definition, millis, weight, ANIMATION_VECTOR_CACHE);
    }
}
