/*
 * Draws an extra armour model over wolves whose WOLF_ARMOUR capability is present and reports
 * hasArmour(). The layer owns a single WolfModel baked from ModelLayerInit.WOLF_ARMOUR and reuses
 * it for every wolf. On each call it copies the parent model's properties into it with m_102624_,
 * runs m_6839_ with the partial ticks, then runs m_6973_ with the limb, age and head angles.
 * Finally it renders the model with the wolf_armour texture. Wolves lacking the capability or the
 * armour get nothing drawn by this layer.
 */
package com.raldalix.whatareyouvotingfor2023.renderers.layers;

import com.raldalix.whatareyouvotingfor2023.capabilities.WolfArmourProvider;
import com.raldalix.whatareyouvotingfor2023.init.ModelLayerInit;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WolfArmourLayer extends RenderLayer<Wolf, WolfModel<Wolf>> {

    private final WolfModel<Wolf> model;
    public WolfArmourLayer(RenderLayerParent<Wolf, WolfModel<Wolf>> pRenderer, EntityModelSet pModelSet) {
        super(pRenderer);
        this.model = new WolfModel<>(pModelSet.m_171103_(ModelLayerInit.WOLF_ARMOUR));
    }

    @Override
    public void m_6494_(PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight, Wolf wolf, float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        wolf.getCapability(WolfArmourProvider.WOLF_ARMOUR).ifPresent(wolfArmour -> {
            if (wolfArmour.hasArmour()) {
                // The copy from the parent must come before the two setup calls; otherwise the one
                // shared model would keep whatever state the previously drawn wolf left in it.
                this.m_117386_().m_102624_(this.model);
                this.model.m_6839_(wolf, pLimbSwing, pLimbSwingAmount, pPartialTicks);
                this.model.m_6973_(wolf, pLimbSwing, pLimbSwingAmount, pAgeInTicks, pNetHeadYaw, pHeadPitch);
                VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110458_(new ResourceLocation("whatareyouvotingfor2023", "textures/entity/wolf_armour.png")));
                // OverlayTexture.f_118083_ and the four 1.0F factors leave the texture's colours
                // and alpha as they are.
                this.model.m_7695_(pMatrixStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            }
        });
    }
}
