// Stand-in for Mojang's Quaternion (the game is not rebuilt): a rotation about an axis.
package com.mojang.math;

public class Quaternion {
    /**
     * Immutable here; the real class's mul changes it in place.
     */
    private final float i, j, k, r;

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        double half = (degrees ? Math.toRadians(angle) : angle) / 2;
        float s = (float) Math.sin(half);
        this.i = axis.x() * s;
        this.j = axis.y() * s;
        this.k = axis.z() * s;
        this.r = (float) Math.cos(half);
    }

    public float i() { return i; }
    public float j() { return j; }
    public float k() { return k; }
    public float r() { return r; }
}
