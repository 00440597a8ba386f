// Stand-in for Minecraft's KeyframeAnimations (the game is not rebuilt): applies an animation's channels to a model's parts.
package net.minecraft.client.animation;

import com.mojang.math.Vector3f;
import net.minecraft.client.model.HierarchicalModel;

public class KeyframeAnimations {
    /** Adds each channel's value at the elapsed time, times scale, to the part named by its bone. */
    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition definition, long millis, float scale, Vector3f cache) {
        float seconds = millis / 1000.0F;
        if (definition.looping() && definition.lengthInSeconds() > 0) seconds %= definition.lengthInSeconds();
        float time = seconds;
        definition.boneAnimations().forEach((bone, channels) -> model.getAnyDescendantWithName(bone).ifPresent(part -> {
            for (AnimationChannel channel : channels) {
                Keyframe[] frames = channel.keyframes();
                int current = 0;
                while (current + 1 < frames.length && frames[current + 1].timestamp() <= time) current++;
                Keyframe from = frames[current], to = frames[Math.min(current + 1, frames.length - 1)];
                float span = to.timestamp() - from.timestamp();
                float t = span > 0 ? Math.min(Math.max((time - from.timestamp()) / span, 0), 1) : 0;
                // Always linear here; the real method lets the later keyframe's interpolation,
                // which may be Catmull-Rom, compute the value.
                cache.set(lerp(t, from.target().x(), to.target().x()) * scale, lerp(t, from.target().y(), to.target().y()) * scale,
                        lerp(t, from.target().z(), to.target().z()) * scale);
                channel.target().apply(part, cache);
            }
        }));
    }

    private static float lerp(float t, float a, float b) {
        return a + t * (b - a);
    }

    /** Position in model pixels; y is flipped because model space points down. */
    public static Vector3f posVec(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    public static Vector3f degreeVec(float x, float y, float z) {
        return new Vector3f((float) Math.toRadians(x), (float) Math.toRadians(y), (float) Math.toRadians(z));
    }

    /** Scale factors as offsets from 1, since they are added to the part's scale. */
    public static Vector3f scaleVec(float x, float y, float z) {
        return new Vector3f(x - 1, y - 1, z - 1);
    }
}
