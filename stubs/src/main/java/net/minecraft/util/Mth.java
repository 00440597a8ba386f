// Stand-in for Minecraft's Mth (the game is not rebuilt): only what this mod calls.
package net.minecraft.util;

public class Mth {
    public static float m_14031_(float radians) {
        // Exact Math.sin, and Math.cos below; the game's Mth reads a lookup table, so low bits can
        // differ.
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static float m_14154_(float value) {
        return Math.abs(value);
    }

    public static double m_14136_(double y, double x) {
        // Plain Math.atan2; the game's version is a faster approximation.
        return Math.atan2(y, x);
    }

    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** Wraps an angle in degrees to [-180, 180). */
    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    /** Shortest signed turn from one angle to another, in degrees. */
    public static float degreesDifference(float from, float to) {
        return m_14177_(to - from);
    }

}
