// Stand-in for Minecraft's MultiBufferSource (the game is not rebuilt): hands out inert vertex consumers.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    static Recording recording() {
        return new Recording();
    }

    /** Remembers every render type asked for, in order. */
    class Recording implements MultiBufferSource {
        private final List<RenderType> requested = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            requested.add(renderType);
            // Each call gets a new empty consumer that keeps no vertices, unlike the game's
            // per-type buffers.
            return new VertexConsumer() {};
        }

        public List<RenderType> requested() {
            return Collections.unmodifiableList(requested);
        }
    }
}
