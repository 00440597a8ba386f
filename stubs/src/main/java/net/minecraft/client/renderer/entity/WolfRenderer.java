// Stand-in for Minecraft's WolfRenderer (the game is not rebuilt): draws a wolf with the vanilla wolf layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

public class WolfRenderer extends MobRenderer<Wolf, WolfModel<Wolf>> {
    private static final ResourceLocation WOLF_LOCATION = new ResourceLocation("minecraft", "textures/entity/wolf/wolf.png");

    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context, new WolfModel<>(context.m_174023_(ModelLayers.WOLF)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Wolf wolf) {
        // Always the wild texture; the game switches to tame or angry ones.
        return WOLF_LOCATION;
    }
}
