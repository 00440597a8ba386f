/*
 * Renders the Penguin mob with a PenguinModel from the ModelLayerInit.PENGUIN layer and one fixed
 * texture, and adds a 0.5 factor on each axis through m_85841_ when m_6162_() is true. The
 * rotation hook also writes to the entity: it eases the penguin's swimmingXRot field toward an
 * angle taken from its vertical motion. While the penguin is swimming or leaping, the hook then
 * turns the pose stack by that stored angle.
 */
package com.raldalix.whatareyouvotingfor2023.renderers.entities;

import com.raldalix.whatareyouvotingfor2023.entities.Penguin;
import com.raldalix.whatareyouvotingfor2023.init.ModelLayerInit;
import com.raldalix.whatareyouvotingfor2023.models.entities.PenguinModel;
import com.raldalix.whatareyouvotingfor2023.util.MiscUtils;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class PenguinRenderer extends MobRenderer<Penguin, PenguinModel<Penguin>> {

    public PenguinRenderer(EntityRendererProvider.Context context) {
        super(context, new PenguinModel<>(context.m_174023_(ModelLayerInit.PENGUIN)), 0.6F);
    }

    @Override
    protected void m_7546_(Penguin pEntity, PoseStack pPoseStack, float pPartialTickTime) {
        super.m_7546_(pEntity, pPoseStack, pPartialTickTime);
        if (pEntity.m_6162_()) {
            pPoseStack.m_85841_(0.5f, 0.5f, 0.5f);
        }
    }

    @Override
    protected void m_7523_(Penguin pLivingEntity, PoseStack pMatrixStack, float pAgeInTicks, float pRotationYaw, float pPartialTicks) {
        super.m_7523_(pLivingEntity, pMatrixStack, pAgeInTicks, pRotationYaw, pPartialTicks);
        if(pLivingEntity.f_19797_ % 1 == 0) {
            // The target is the f_82480_ component of m_20184_() times 200, clamped to -90..90 by
            // m_14008_, and m_14139_ with 0.1F moves swimmingXRot a tenth of the way toward it;
            // for example, a component of 0.3 gives a target of 60, so a field at 0 becomes 6.
            // Because this runs inside rendering, the field changes only as often as the penguin
            // is drawn.
            pLivingEntity.swimmingXRot = (float) Mth.m_14139_(0.1F, pLivingEntity.swimmingXRot, Mth.m_14008_(pLivingEntity.m_20184_().f_82480_ * 200F, -90, 90));
        }
        // The tilt applies when m_20072_() holds and MiscUtils.isMovingHorizontally passes its
        // threshold, or whenever leaping is set; falling or isSlowSwimming() suppresses it in both
        // cases.
        if ((pLivingEntity.m_20072_() && MiscUtils.isMovingHorizontally(pLivingEntity)) || pLivingEntity.leaping) {
            if (!pLivingEntity.falling && !pLivingEntity.isSlowSwimming()) {
                // The rotation about Vector3f.f_122223_ is added after the parent's rotations, so
                // it composes on top of them.
                pMatrixStack.m_85845_(Vector3f.f_122223_.m_122240_(pLivingEntity.swimmingXRot));
            }
        }
    }

    @Override
    public ResourceLocation m_5478_(Penguin pEntity) {
        return new ResourceLocation("whatareyouvotingfor2023", "textures/entity/penguin.png");
    }
}
