/*
 * Builds the crab's mesh, a body with two claws. Posing only resets every part to its default, so
 * the crab is always drawn in its rest pose.
 */
package com.raldalix.whatareyouvotingfor2023.models.entities;

import com.raldalix.whatareyouvotingfor2023.entities.Crab;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The boxes are placeholders until the crab's art is made. Both claws hang from the body.
 */
public class CrabModel<T extends Crab> extends HierarchicalModel<T> {
	private final ModelPart root;

	public CrabModel(ModelPart root) {
		this.root = root;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The body fills y 17 to 21. Its 10 by 4 by 8 box takes texture rows 0 to 11, so the claws
		// start at v 12.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -4.0F, -4.0F, 10.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 21.0F, 0.0F));

		// The pivot sits 4 to the side and 2 up, on the body's front face at z -4; the box reaches
		// 4 further forward from there.
		body.m_171599_("leftClaw", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-1.5F, -1.5F, -4.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, -2.0F, -4.0F));

		body.m_171599_("rightClaw", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171480_().m_171488_(-1.5F, -1.5F, -4.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-4.0F, -2.0F, -4.0F));

		// The texture is 64 by 32, half the height of the armadillo's.
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		m_142109_().m_171331_().forEach(ModelPart::m_233569_);
	}

	@Override
	public ModelPart m_142109_() {
		return this.root;
	}
}
