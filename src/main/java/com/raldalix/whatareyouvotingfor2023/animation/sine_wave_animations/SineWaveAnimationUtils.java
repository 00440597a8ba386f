/*
 * Moves model parts by adding to their position, rotation or scale fields, either along a clamped
 * sine wave or by a fixed amount; both routes end in addToModelPart. Values are only ever added,
 * never set, so a model must reset its parts each frame before calling these, or the offsets pile
 * up.
 */
package com.raldalix.whatareyouvotingfor2023.animation.sine_wave_animations;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

public class SineWaveAnimationUtils {

    /**
     * Adds size * sin(2 * PI * (tick * speedMultiplier + offset) / speed), clamped to [min, max] and
     * then multiplied by amountMultiplier, to the part. speed is the length of one wave and offset
     * shifts it, both in the same unit as tick, so 750 with ticks from getTick(tickCount, true) is one
     * wave every 750 ms (15 game ticks).
     */
    public static void addSineWaveMotionToModelPart(ModelPart part, float size, float speed, float tick, float min, float max, float offset, float speedMultiplier, float amountMultiplier, SineWaveMotionTypes type) {
        // With size 10, speed 1000, tick 250, offset 0 and multiplier 1 the angle is a quarter
        // turn, so wave is 10.
        float wave = size * Mth.m_14031_((tick * speedMultiplier + offset) / speed * 2.0F * (float)Math.PI);
        // The clamp comes before amountMultiplier: a wave of 10 with max 4 and multiplier 0.5 adds
        // 2, where the other order would add 4.
        addToModelPart(part, Mth.m_14036_(wave, min, max) * amountMultiplier, type);
    }

    /**
     * Adds value * amountMultiplier to the part. An amount of 0 leaves the part as it is and 1 adds the
     * full value.
     */
    public static void adjustPositionOfModelPart(ModelPart part, float value, float amountMultiplier, SineWaveMotionTypes type) {
        addToModelPart(part, value * amountMultiplier, type);
    }

    /**
     * The time the sine waves run on: milliseconds (50 per game tick) when inMilliseconds is true,
     * otherwise the tick count itself.
     */
    public static float getTick(int tickCount, boolean inMilliseconds) {
        // Three ticks give 150 in milliseconds, or 3 otherwise.
        return inMilliseconds ? tickCount * 50.0F : tickCount;
    }

    // Rotations arrive in degrees and are stored in radians.
    private static void addToModelPart(ModelPart part, float value, SineWaveMotionTypes type) {
        // Computed for every type, but read only by the three rotation cases.
        float radians = value * ((float)Math.PI / 180F);
        switch (type) {
            case POSITION_X -> part.f_104200_ += value;
            case POSITION_Y -> part.f_104201_ += value;
            case POSITION_Z -> part.f_104202_ += value;
            case ROTATION_X -> part.f_104203_ += radians;
            case ROTATION_Y -> part.f_104204_ += radians;
            case ROTATION_Z -> part.f_104205_ += radians;
            case SCALE_X -> part.f_233553_ += value;
            case SCALE_Y -> part.f_233554_ += value;
            case SCALE_Z -> part.f_233555_ += value;
        }
    }
}
