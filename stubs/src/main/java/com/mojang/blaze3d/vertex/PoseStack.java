// Stand-in for Mojang's PoseStack (the game is not rebuilt): a stack of poses, each kept as the list of transforms applied to it.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Quaternion;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public class PoseStack {
    /** type "translate" or "scale" (x, y, z; w unused) or "rotate" (quaternion i, j, k, r). */
    public record Transform(String type, float x, float y, float z, float w) {}

    private final Deque<List<Transform>> poses = new ArrayDeque<>(List.of(new ArrayList<>()));
    /**
     * history has no counterpart in the real PoseStack, which keeps only matrices for each pose.
     */
    private final List<Transform> history = new ArrayList<>();

    public void pushPose() {
        poses.push(new ArrayList<>(poses.peek()));
    }

    public void popPose() {
        poses.pop();
    }

    public void translate(double x, double y, double z) {
        apply(new Transform("translate", (float) x, (float) y, (float) z, 0));
    }

    public void m_85841_(float x, float y, float z) {
        apply(new Transform("scale", x, y, z, 0));
    }

    public void m_85845_(Quaternion q) {
        apply(new Transform("rotate", q.i(), q.j(), q.k(), q.r()));
    }

    private void apply(Transform t) {
        poses.peek().add(t);
        history.add(t);
    }

    /** Every transform ever applied to this stack, in order (popped ones included). */
    public List<Transform> history() {
        return Collections.unmodifiableList(history);
    }

    public boolean clear() {
        return poses.size() == 1;
    }
}
