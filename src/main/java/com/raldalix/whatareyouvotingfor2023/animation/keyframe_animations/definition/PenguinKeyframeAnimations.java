/*
 * Holds the penguin's three animation definitions as shared constants, built once when the class
 * loads.
 */
package com.raldalix.whatareyouvotingfor2023.animation.keyframe_animations.definition;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Placeholder definitions: the keyframes are art and are not here, so these move no part. The
 * lengths match the penguin's timers: look runs 80 ticks (4 s), trip 31 ticks (1.55 s).
 */
public class PenguinKeyframeAnimations {
    /**
     * With animateWalk at maxSpeed 1, one second of animation covers a limbSwing of 20.
     */
    public static final AnimationDefinition PENGUIN_WALK = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_().m_232282_();
    public static final AnimationDefinition PENGUIN_LOOK = AnimationDefinition.Builder.m_232275_(4.0F).m_232282_();
    public static final AnimationDefinition PENGUIN_TRIP = AnimationDefinition.Builder.m_232275_(1.55F).m_232282_();
}
