// Stand-in for Mojang's Vector3f (the game is not rebuilt): only what this mod and the client stand-in call.
package com.mojang.math;

public class Vector3f {
    /**
     * Only the positive axes; the real class also has XN, YN and ZN.
     */
    public static final Vector3f f_122223_ = new Vector3f(1, 0, 0);
    public static final Vector3f YP = new Vector3f(0, 1, 0);
    public static final Vector3f ZP = new Vector3f(0, 0, 1);
    private float x, y, z;

    public Vector3f() {
    }

    public Vector3f(float x, float y, float z) {
        set(x, y, z);
    }

    public float x() { return x; }
    public float y() { return y; }
    public float z() { return z; }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Quaternion m_122240_(float degrees) {
        return new Quaternion(this, degrees, true);
    }

    public Quaternion rotation(float radians) {
        return new Quaternion(this, radians, false);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
