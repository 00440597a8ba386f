/*
 * Builds three poses for a PenguinModel by calling two statically imported helpers from
 * SineWaveAnimationUtils on its named parts. Each addSineWaveMotionToModelPart call takes the
 * tick, speedMultiplier and amountMultiplier for one SineWaveMotionTypes axis. Each
 * adjustPositionOfModelPart call takes only a fixed number and amountMultiplier, so it does not
 * depend on the tick. The methods keep no state between calls apart from the floatMax constant, so
 * the caller must supply the tick and both multipliers on every call.
 */
package com.raldalix.whatareyouvotingfor2023.animation.sine_wave_animations.definition;

import static com.raldalix.whatareyouvotingfor2023.animation.sine_wave_animations.SineWaveAnimationUtils.addSineWaveMotionToModelPart;
import static com.raldalix.whatareyouvotingfor2023.animation.sine_wave_animations.SineWaveAnimationUtils.adjustPositionOfModelPart;

import com.raldalix.whatareyouvotingfor2023.animation.sine_wave_animations.SineWaveMotionTypes;
import com.raldalix.whatareyouvotingfor2023.models.entities.PenguinModel;

/**
 * Holds only static methods and a static field, so it is used without creating an instance.
 */
public class PenguinSineWaveAnimations {

    /**
     * Every sine call in this class passes this value negated as the fifth argument and unchanged
     * as the sixth, so that pair spans the full finite float range.
     */
    private static float floatMax = Float.MAX_VALUE;

    /**
     * Only the two legs get tick-driven calls here, both passing 750 as the third argument and 0
     * as the seventh. Every other part gets fixed values only.
     */
    public static void penguinSwimAnimation(PenguinModel model, float tick, float speedMultiplier, float amountMultiplier) {
        // The same three SCALE calls with -1 open penguinSwimIdleAnimation, so a change here
        // likely needs to be repeated there.
        adjustPositionOfModelPart(model.scaredEyes, -1, amountMultiplier, SineWaveMotionTypes.SCALE_X);
        adjustPositionOfModelPart(model.scaredEyes, -1, amountMultiplier, SineWaveMotionTypes.SCALE_Y);
        adjustPositionOfModelPart(model.scaredEyes, -1, amountMultiplier, SineWaveMotionTypes.SCALE_Z);

        adjustPositionOfModelPart(model.happyEyes, 0.1f, amountMultiplier, SineWaveMotionTypes.POSITION_Z);

        // The left and right legs differ only in the sign of the second argument (15 and -15).
        // Each leg then gets fixed ROTATION_X 90 and POSITION_Z 2 on top of its sine call.
        addSineWaveMotionToModelPart(model.leftLeg, 15, 750, tick, -floatMax, floatMax, 0, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftLeg, 90, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftLeg, 2, amountMultiplier, SineWaveMotionTypes.POSITION_Z);

        addSineWaveMotionToModelPart(model.rightLeg, -15, 750, tick, -floatMax, floatMax, 0, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightLeg, 90, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightLeg, 2, amountMultiplier, SineWaveMotionTypes.POSITION_Z);

        // The wings mirror each other: ROTATION_X is the same for both, while ROTATION_Y and
        // ROTATION_Z change sign between right and left.
        adjustPositionOfModelPart(model.rightWing, -7.8809f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightWing, 57.9008f, amountMultiplier, SineWaveMotionTypes.ROTATION_Y);
        adjustPositionOfModelPart(model.rightWing, 23.4570f, amountMultiplier, SineWaveMotionTypes.ROTATION_Z);

        adjustPositionOfModelPart(model.leftWing, -7.8809f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftWing, -57.9008f, amountMultiplier, SineWaveMotionTypes.ROTATION_Y);
        adjustPositionOfModelPart(model.leftWing, -23.4570f, amountMultiplier, SineWaveMotionTypes.ROTATION_Z);

        // The head's ROTATION_X of -90 is the negative of the 90 given to the everything part just
        // below.
        adjustPositionOfModelPart(model.head, -90, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.head, 3, amountMultiplier, SineWaveMotionTypes.POSITION_Y);
        adjustPositionOfModelPart(model.head, -2, amountMultiplier, SineWaveMotionTypes.POSITION_Z);

        adjustPositionOfModelPart(model.everything, 90, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.everything, 4, amountMultiplier, SineWaveMotionTypes.POSITION_Y);
        adjustPositionOfModelPart(model.everything, 10, amountMultiplier, SineWaveMotionTypes.POSITION_Z);
    }
    /**
     * Every sine call here passes 250 as the third argument, against 750 in penguinSwimAnimation.
     * Unlike that method, it also drives the wings, body and everything parts with the tick.
     */
    public static void penguinSwimIdleAnimation(PenguinModel model, float tick, float speedMultiplier, float amountMultiplier) {
        adjustPositionOfModelPart(model.scaredEyes, -1, amountMultiplier, SineWaveMotionTypes.SCALE_X);
        adjustPositionOfModelPart(model.scaredEyes, -1, amountMultiplier, SineWaveMotionTypes.SCALE_Y);
        adjustPositionOfModelPart(model.scaredEyes, -1, amountMultiplier, SineWaveMotionTypes.SCALE_Z);

        adjustPositionOfModelPart(model.happyEyes, 0.1f, amountMultiplier, SineWaveMotionTypes.POSITION_Z);

        // The legs pass 90 as the seventh argument, whereas the wings use 0 and the body uses
        // -100. Their fixed ROTATION_X is 122.5 instead of the 90 used in penguinSwimAnimation.
        addSineWaveMotionToModelPart(model.leftLeg, 15, 250, tick, -floatMax, floatMax, 90, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftLeg, 122.5f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftLeg, 2, amountMultiplier, SineWaveMotionTypes.POSITION_Z);

        addSineWaveMotionToModelPart(model.rightLeg, -15, 250, tick, -floatMax, floatMax, 90, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightLeg, 122.5f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightLeg, 2, amountMultiplier, SineWaveMotionTypes.POSITION_Z);

        // The wing sine calls use second arguments of 5 and -5. After them, the fixed ROTATION_Y
        // and ROTATION_Z values are mirrored in sign between the two wings.
        addSineWaveMotionToModelPart(model.rightWing, 5, 250, tick, -floatMax, floatMax, 0, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightWing, 7.6048f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightWing, 1.1705f, amountMultiplier, SineWaveMotionTypes.ROTATION_Y);
        adjustPositionOfModelPart(model.rightWing, 10.241f, amountMultiplier, SineWaveMotionTypes.ROTATION_Z);

        addSineWaveMotionToModelPart(model.leftWing, -5, 250, tick, -floatMax, floatMax, 0, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftWing, 7.6048f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftWing, -1.1705f, amountMultiplier, SineWaveMotionTypes.ROTATION_Y);
        adjustPositionOfModelPart(model.leftWing, -10.241f, amountMultiplier, SineWaveMotionTypes.ROTATION_Z);

        // The body gets only this tick-driven call and no fixed adjustment. Its second argument is
        // -1 and its seventh is -100.
        addSineWaveMotionToModelPart(model.body, -1f, 250, tick, -floatMax, floatMax, -100, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);

        // The everything part moves only on POSITION_Y here, with 0.5 as the second argument and
        // no fixed offset.
        addSineWaveMotionToModelPart(model.everything, 0.5f, 250, tick, -floatMax, floatMax, 0, speedMultiplier, amountMultiplier, SineWaveMotionTypes.POSITION_Y);
    }

    /**
     * Unlike the two swim methods, this one makes no calls on scaredEyes or happyEyes. It adds
     * fixed values for eyebrows, beak and beakUpper. The limb sine calls pass 1000 as the third
     * argument, and the body sine call passes 500.
     */
    public static void penguinFallingAnimation(PenguinModel model, float tick, float speedMultiplier, float amountMultiplier) {

        // The legs use opposite second arguments (-50 here, 50 for the left leg) but different
        // seventh arguments (-150 and -200). Their fixed rotations are also not mirrored, so the
        // two legs do not move as a symmetric pair.
        addSineWaveMotionToModelPart(model.rightLeg, -50, 1000, tick, -floatMax, floatMax, -150, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightLeg, 224.8317f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightLeg, 21.1985f, amountMultiplier, SineWaveMotionTypes.ROTATION_Y);
        adjustPositionOfModelPart(model.rightLeg, 6.8569f, amountMultiplier, SineWaveMotionTypes.ROTATION_Z);
        adjustPositionOfModelPart(model.rightLeg, 8, amountMultiplier, SineWaveMotionTypes.POSITION_Y);
        adjustPositionOfModelPart(model.rightLeg, 2, amountMultiplier, SineWaveMotionTypes.POSITION_Z);

        addSineWaveMotionToModelPart(model.leftLeg, 50, 1000, tick, -floatMax, floatMax, -200, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftLeg, 146.2911f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftLeg, 13.1249f, amountMultiplier, SineWaveMotionTypes.ROTATION_Y);
        adjustPositionOfModelPart(model.leftLeg, -0.6116f, amountMultiplier, SineWaveMotionTypes.ROTATION_Z);
        adjustPositionOfModelPart(model.leftLeg, -1, amountMultiplier, SineWaveMotionTypes.POSITION_X);
        adjustPositionOfModelPart(model.leftLeg, -1, amountMultiplier, SineWaveMotionTypes.POSITION_Y);
        adjustPositionOfModelPart(model.leftLeg, 2, amountMultiplier, SineWaveMotionTypes.POSITION_Z);

        // The right wing passes 0 as the seventh argument, while the left wing passes -90. Their
        // fixed rotations are not exact sign mirrors of each other.
        addSineWaveMotionToModelPart(model.rightWing, 25, 1000, tick, -floatMax, floatMax, 0, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightWing, 5.1290f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.rightWing, 34.1641f, amountMultiplier, SineWaveMotionTypes.ROTATION_Y);
        adjustPositionOfModelPart(model.rightWing, 37.4479f, amountMultiplier, SineWaveMotionTypes.ROTATION_Z);

        addSineWaveMotionToModelPart(model.leftWing, -25, 1000, tick, -floatMax, floatMax, -90, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftWing, -18.4908f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.leftWing, -45.4666f, amountMultiplier, SineWaveMotionTypes.ROTATION_Y);
        adjustPositionOfModelPart(model.leftWing, -24.5474f, amountMultiplier, SineWaveMotionTypes.ROTATION_Z);

        adjustPositionOfModelPart(model.eyebrows, 2, amountMultiplier, SineWaveMotionTypes.POSITION_Y);

        // beakUpper and beak get fixed ROTATION_X values of opposite sign (-55 and 25) and no
        // tick-driven motion.
        adjustPositionOfModelPart(model.beakUpper, -55, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.beak, 25, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        // The head receives two POSITION_Y calls in this method (1.9844 and, below, 2), both
        // passed the same amountMultiplier.
        adjustPositionOfModelPart(model.head, -106.6997f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.head, 1.9844f, amountMultiplier, SineWaveMotionTypes.POSITION_Y);
        adjustPositionOfModelPart(model.head, 2.2120f, amountMultiplier, SineWaveMotionTypes.POSITION_Z);
        adjustPositionOfModelPart(model.head, 2, amountMultiplier, SineWaveMotionTypes.POSITION_Y);

        // The body's sine call uses 2.5 with 500. It is followed by fixed values on all three
        // rotation axes and on POSITION_Y and POSITION_Z.
        addSineWaveMotionToModelPart(model.body, 2.5f, 500, tick, -floatMax, floatMax, 0, speedMultiplier, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.body, 99.1107f, amountMultiplier, SineWaveMotionTypes.ROTATION_X);
        adjustPositionOfModelPart(model.body, 2.0183f, amountMultiplier, SineWaveMotionTypes.ROTATION_Y);
        adjustPositionOfModelPart(model.body, 34.6150f, amountMultiplier, SineWaveMotionTypes.ROTATION_Z);
        adjustPositionOfModelPart(model.body, 4.5f, amountMultiplier, SineWaveMotionTypes.POSITION_Y);
        adjustPositionOfModelPart(model.body, 0.5f, amountMultiplier, SineWaveMotionTypes.POSITION_Z);

        // The everything part gets only fixed values here: a ROTATION_Z of -22.5 and offsets on
        // all three position axes. Unlike the idle method, none of them depend on the tick.
        adjustPositionOfModelPart(model.everything, -22.5f, amountMultiplier, SineWaveMotionTypes.ROTATION_Z);
        adjustPositionOfModelPart(model.everything, 2.67f, amountMultiplier, SineWaveMotionTypes.POSITION_X);
        adjustPositionOfModelPart(model.everything, 2, amountMultiplier, SineWaveMotionTypes.POSITION_Y);
        adjustPositionOfModelPart(model.everything, 7, amountMultiplier, SineWaveMotionTypes.POSITION_Z);
    }

}
