// Stand-in for Minecraft's WolfModel (the game is not rebuilt): the wolf's named parts with placeholder boxes.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.Wolf;

public class WolfModel<T extends Wolf> extends EntityModel<T> {
    private static final String[] LEGS = {"right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"};
    private final ModelPart root;
    public final ModelPart head;
    public final ModelPart realHead;
    public final ModelPart body;
    public final ModelPart upperBody;
    public final ModelPart tail;
    public final ModelPart realTail;
    private final ModelPart[] legs = new ModelPart[4];

    public WolfModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.realHead = head.m_171324_("real_head");
        this.body = root.m_171324_("body");
        this.upperBody = root.m_171324_("upper_body");
        this.tail = root.m_171324_("tail");
        this.realTail = tail.m_171324_("real_tail");
        for (int i = 0; i < 4; i++) legs[i] = root.m_171324_(LEGS[i]);
    }

    public static LayerDefinition m_171088_() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Every part gets this same 2-pixel cube with no texture offset, unlike the game's wolf,
        // whose parts have their own sized, textured boxes.
        CubeListBuilder box = CubeListBuilder.m_171558_().m_171488_(-1, -1, -1, 2, 2, 2, new CubeDeformation(0));
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0, 13.5F, -7)).m_171599_("real_head", box, PartPose.ZERO);
        root.m_171599_("body", box, PartPose.m_171419_(0, 14, 2));
        root.m_171599_("upper_body", box, PartPose.m_171419_(0, 14, -3));
        for (int i = 0; i < 4; i++) root.m_171599_(LEGS[i], box, PartPose.m_171419_(i % 2 == 0 ? -1.5F : 1.5F, 16, i < 2 ? 7 : -4));
        root.m_171599_("tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(0, 12, 8)).m_171599_("real_tail", box, PartPose.ZERO);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // Legs swing here in setupAnim by sin(limbSwing) times limbSwingAmount; the game swings
        // them in prepareMobModel by cos(limbSwing * 0.6662) * 1.4 and also poses the sitting body
        // and the tail.
        for (int i = 0; i < 4; i++) {
            // Diagonal legs move together: right hind with left front, left hind with right front.
            legs[i].f_104203_ = (float) Math.sin(limbSwing) * limbSwingAmount * (i == 0 || i == 3 ? 1 : -1);
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        root.render(poseStack, consumer, light, overlay, r, g, b, a);
    }
}
