/*
 * Draws the crab with CrabModel and one fixed texture.
 */
package com.raldalix.whatareyouvotingfor2023.renderers.entities;

import com.raldalix.whatareyouvotingfor2023.entities.Crab;
import com.raldalix.whatareyouvotingfor2023.init.ModelLayerInit;
import com.raldalix.whatareyouvotingfor2023.models.entities.CrabModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * The 0.4 passed to the superclass is the shadow radius. The model is baked once per renderer from
 * the CRAB layer.
 */
public class CrabRenderer extends MobRenderer<Crab, CrabModel<Crab>> {
    public CrabRenderer(EntityRendererProvider.Context context) {
        // The CRAB layer must already be registered by registerLayerDefinitions when this runs.
        super(context, new CrabModel<>(context.m_174023_(ModelLayerInit.CRAB)), 0.4F);
    }

    @Override
    public ResourceLocation m_5478_(Crab pEntity) {
        // The path is under assets/whatareyouvotingfor2023/, and ClientModelTest checks that the
        // file exists.
        return new ResourceLocation("whatareyouvotingfor2023", "textures/entity/crab.png");
    }
}
