// Stand-in for Mojang's VertexConsumer (the game is not rebuilt): inert, no vertices are drawn.
package com.mojang.blaze3d.vertex;

/**
 * Declares no methods, unlike the real interface's vertex and color.
 */
public interface VertexConsumer {
}
