/*
 * addToModelPart picks the field by constant name, not by ordinal, so reordering these changes
 * nothing there.
 */
package com.raldalix.whatareyouvotingfor2023.animation.sine_wave_animations;

/**
 * Which value of a model part a sine-wave or fixed offset is added to. Rotations are given in
 * degrees, positions in model pixels, and scales as amounts added to the part's scale of 1.
 */
public enum SineWaveMotionTypes {
    POSITION_X, POSITION_Y, POSITION_Z,
    ROTATION_X, ROTATION_Y, ROTATION_Z,
    SCALE_X, SCALE_Y, SCALE_Z
}
