// Stand-in for Minecraft's RandomSource (the game is not rebuilt): only what this mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_();

    int m_188503_(int bound);

    double m_188583_();

    double nextDouble();

    boolean nextBoolean();

    /** Uniform in [min, max). */
    default int nextInt(int min, int max) {
        return min + m_188503_(max - min);
    }

    static RandomSource create() {
        return of(new Random());
    }

    static RandomSource create(long seed) {
        return of(new Random(seed));
    }

    private static RandomSource of(Random random) {
        return new RandomSource() {
            public float m_188501_() {
                return random.nextFloat();
            }

            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            public double m_188583_() {
                return random.nextGaussian();
            }

            public double nextDouble() {
                return random.nextDouble();
            }

            public boolean nextBoolean() {
                return random.nextBoolean();
            }
        };
    }
}
