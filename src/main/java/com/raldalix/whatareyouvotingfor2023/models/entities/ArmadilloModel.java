/*
 * Builds the armadillo's mesh of body, head and two legs and poses it each frame: every part is
 * reset to its default, then only the head turns to follow pitch and yaw.
 */
package com.raldalix.whatareyouvotingfor2023.models.entities;

import com.raldalix.whatareyouvotingfor2023.entities.Armadillo;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The boxes are placeholders until the armadillo's art is made. The head hangs from the body, so
 * turning the body carries the head.
 */
public class ArmadilloModel<T extends Armadillo> extends HierarchicalModel<T> {
	private final ModelPart root;
	private final ModelPart head;

	public ArmadilloModel(ModelPart root) {
		this.root = root;
		// The lookup walks root, then body, then head, so these names must stay in step with
		// createBodyLayer.
		this.head = root.m_171324_("body").m_171324_("head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The box runs from y -7 to 0 about a pivot at 21, so the body fills y 14 to 21. Its 8 by
		// 7 by 12 box takes texture rows 0 to 18, which is why the head starts at v 19.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -7.0F, -6.0F, 8.0F, 7.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 21.0F, 0.0F));

		// The pivot sits 3 up and 6 forward of the body's pivot, on the body's front face. The
		// head's 3 by 3 by 4 box takes texture columns 0 to 13, so the legs start at u 14.
		body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-1.5F, -2.0F, -4.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -3.0F, -6.0F));

		partdefinition.m_171599_("leftLeg", CubeListBuilder.m_171558_().m_171514_(14, 19).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, 21.0F, 0.0F));

		// Copy of the left leg at x -2 that reuses the same texture area at (14, 19).
		partdefinition.m_171599_("rightLeg", CubeListBuilder.m_171558_().m_171514_(14, 19).m_171480_().m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, 21.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Each frame starts from the default pose, so the head turn below doesn't build up.
		m_142109_().m_171331_().forEach(ModelPart::m_233569_);
		// headPitch and netHeadYaw arrive in degrees and are stored in radians.
		this.head.f_104203_ = headPitch * ((float)Math.PI / 180F);
		this.head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
	}

	@Override
	public ModelPart m_142109_() {
		return this.root;
	}
}
