// Stand-in for Minecraft's ModelLayers (the game is not rebuilt): the one vanilla layer this mod draws over.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation WOLF = new ModelLayerLocation(new ResourceLocation("minecraft", "wolf"), "main");
}
