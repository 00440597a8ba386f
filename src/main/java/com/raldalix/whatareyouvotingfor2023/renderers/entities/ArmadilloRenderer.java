/*
 * Renders the Armadillo mob with an ArmadilloModel baked from the ModelLayerInit.ARMADILLO layer,
 * passing 0.8F to the MobRenderer constructor. The pose hook lets the parent apply its changes
 * first. Only when the entity's m_6162_() is true does it then apply m_85841_ with 0.5 on all
 * three axes.
 */
package com.raldalix.whatareyouvotingfor2023.renderers.entities;

import com.raldalix.whatareyouvotingfor2023.entities.Armadillo;
import com.raldalix.whatareyouvotingfor2023.init.ModelLayerInit;
import com.raldalix.whatareyouvotingfor2023.models.entities.ArmadilloModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ArmadilloRenderer extends MobRenderer<Armadillo, ArmadilloModel<Armadillo>> {
    public ArmadilloRenderer(EntityRendererProvider.Context context) {
        super(context, new ArmadilloModel<>(context.m_174023_(ModelLayerInit.ARMADILLO)), 0.8F);
    }

    @Override
    protected void m_7546_(Armadillo pEntity, PoseStack pPoseStack, float pPartialTickTime) {
        super.m_7546_(pEntity, pPoseStack, pPartialTickTime);
        if (pEntity.m_6162_()) {
            pPoseStack.m_85841_(0.5f, 0.5f, 0.5f);
        }
    }

    @Override
    public ResourceLocation m_5478_(Armadillo pEntity) {
        // A new ResourceLocation is built on every call, and every armadillo gets the same texture
        // whatever its state.
        return new ResourceLocation("whatareyouvotingfor2023", "textures/entity/armadillo.png");
    }
}
