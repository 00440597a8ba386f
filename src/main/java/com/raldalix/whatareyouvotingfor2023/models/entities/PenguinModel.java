/*
 * Builds and animates the penguin's client model. createBodyLayer defines a part tree rooted at
 * "everything": body and legs sit under it, head and wings under body, and beak, eyebrows and
 * three eye variants under head. The constructor then fetches those same parts by name into
 * fields. On each call to m_6973_, the model picks among the trip, look, walk and swim-idle
 * animations from the entity's flags and tick counters. It also updates the entity's stored swim
 * and falling amounts toward targets it chooses, applies the sine-wave swim and falling animations
 * with those amounts, and shows or hides the happy and scared eyes.
 */
package com.raldalix.whatareyouvotingfor2023.models.entities;

import com.raldalix.whatareyouvotingfor2023.animation.keyframe_animations.KeyframeAnimationUtils;
import com.raldalix.whatareyouvotingfor2023.animation.keyframe_animations.definition.PenguinKeyframeAnimations;
import com.raldalix.whatareyouvotingfor2023.animation.sine_wave_animations.SineWaveAnimationUtils;
import com.raldalix.whatareyouvotingfor2023.animation.sine_wave_animations.definition.PenguinSineWaveAnimations;
import com.raldalix.whatareyouvotingfor2023.entities.Penguin;
import com.raldalix.whatareyouvotingfor2023.util.MiscUtils;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraftforge.common.ForgeMod;

public class PenguinModel<T extends Penguin> extends HierarchicalModel<T> {

	public final ModelPart root;
	public final ModelPart everything;
	public final ModelPart body;
	public final ModelPart head;
	public final ModelPart beak;
	public final ModelPart beakUpper;
	public final ModelPart eyebrows;
	public final ModelPart eyes;
	public final ModelPart happyEyes;
	public final ModelPart scaredEyes;
	public final ModelPart leftWing;
	public final ModelPart rightWing;
	public final ModelPart leftLeg;
	public final ModelPart rightLeg;

	/**
	 * Each string must match a part name in createBodyLayer and be read from the same parent, e.g.
	 * beakUpper from beak rather than head, and leftLeg from everything rather than body.
	 */
	public PenguinModel(ModelPart root) {
		this.root = root;
		this.everything = root.m_171324_("everything");
		this.body = everything.m_171324_("body");
		this.head = body.m_171324_("head");
		this.beak = head.m_171324_("beak");
		this.beakUpper = beak.m_171324_("beakUpper");
		this.eyebrows = head.m_171324_("eyebrows");
		this.eyes = head.m_171324_("eyes");
		this.happyEyes = head.m_171324_("happyEyes");
		this.scaredEyes = head.m_171324_("scaredEyes");
		this.leftWing = body.m_171324_("leftWing");
		this.rightWing = body.m_171324_("rightWing");
		this.leftLeg = everything.m_171324_("leftLeg");
		this.rightLeg = everything.m_171324_("rightLeg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Parts are placed relative to their parent: the top part sits 24 units down on Y, and
		// body's cube spans Y -16 to 0, so its top is where head is attached at Y -16.
		PartDefinition everything = partdefinition.m_171599_("everything", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition body = everything.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-5.5F, -16.0F, -4.0F, 11.0F, 16.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(14, 0).m_171488_(-4.0F, -5.0F, -3.0F, 8.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -16.0F, 0.0F));

		// beak is shrunk slightly (-0.01F) while the eye parts are grown slightly (0.01F), so
		// faces that overlap on the head do not lie in the same plane.
		PartDefinition beak = head.m_171599_("beak", CubeListBuilder.m_171558_().m_171514_(0, 8).m_171488_(-1.0F, 0.0F, -4.0F, 2.0F, 1.0F, 4.0F, new CubeDeformation(-0.01F)), PartPose.m_171419_(0.0F, -1.0F, -3.0F));

		beak.m_171599_("beakUpper", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -4.0F, 2.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -1.0F, 0.0F));

		head.m_171599_("eyebrows", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171488_(-5.0F, -5.0F, -3.5F, 10.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -3.0F, 0.0F));

		// The three eye parts share the front of the head and use texture rows 28, 32 and 36 at
		// column 46; m_6973_ toggles happyEyes and scaredEyes, while eyes is left as it is.
		head.m_171599_("eyes", CubeListBuilder.m_171558_().m_171514_(46, 28).m_171488_(-4.0F, -3.0F, -3.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		head.m_171599_("happyEyes", CubeListBuilder.m_171558_().m_171514_(46, 32).m_171488_(-4.0F, -4.0F, -3.0F, 8.0F, 2.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		head.m_171599_("scaredEyes", CubeListBuilder.m_171558_().m_171514_(46, 36).m_171488_(-4.0F, -4.0F, -3.0F, 8.0F, 2.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		body.m_171599_("leftWing", CubeListBuilder.m_171558_().m_171514_(44, 7).m_171488_(-0.5F, -1.0F, -5.5F, 2.0F, 12.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.5F, -14.0F, 2.0F));

		// The right wing reuses the left wing's texture offset (44, 7), with m_171480_ called
		// before its cube and m_171555_(false) after; the right leg below does the same with (46,
		// 0).
		body.m_171599_("rightWing", CubeListBuilder.m_171558_().m_171514_(44, 7).m_171480_().m_171488_(-1.5F, -1.0F, -5.5F, 2.0F, 12.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-5.5F, -14.0F, 2.0F));

		everything.m_171599_("leftLeg", CubeListBuilder.m_171558_().m_171514_(46, 0).m_171488_(-2.0F, -0.1F, -5.0F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.0F, 0.0F, -1.0F));

		everything.m_171599_("rightLeg", CubeListBuilder.m_171558_().m_171514_(46, 0).m_171480_().m_171488_(-2.0F, -0.1F, -5.0F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-3.0F, 0.0F, -1.0F));

		// Every texture offset and cube size above must fit within this 64 by 64 sheet.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Runs ModelPart::m_233569_ on each part listed from the root before any animation is
		// applied, so every later step in this method builds on that starting state.
		m_142109_().m_171331_().forEach(ModelPart::m_233569_);
		// When entity.m_6162_() is true, the head's three fields f_233553_, f_233554_ and
		// f_233555_ are all set to 2.0F.
		if (entity.m_6162_()) {
			this.head.f_233553_ = 2.0F;
			this.head.f_233554_ = 2.0F;
			this.head.f_233555_ = 2.0F;
		}
		// && binds tighter than ||, so head tracking runs when either m_20072_() is false and the
		// entity is not moving horizontally, or it is slow swimming, and in both cases only if it
		// is not leaping, not falling and has no trip in progress. For example, a penguin that is
		// slow swimming and moving still tracks, while a leaping one never does.
		if ((!entity.m_20072_() && !MiscUtils.isMovingHorizontally(entity) || entity.isSlowSwimming()) && !entity.leaping && !entity.falling && entity.tripAnimationTick <= 0) {
			animateHeadLookTarget(netHeadYaw, headPitch);
		}
		// A positive trip counter takes priority: only the trip keyframes play, and look, walk and
		// swim-idle are skipped; while falling, none of these four play.
		if (entity.tripAnimationTick > 0) {
			this.m_233381_(entity.tripAnimationState, PenguinKeyframeAnimations.PENGUIN_TRIP, ageInTicks);
		} else {
			if (!entity.falling) {
				// The look animation can play in either branch; on land the walk animation also
				// runs on every call, driven by limbSwing and limbSwingAmount with 1.5F and 2.5f.
				if (MiscUtils.isMovingOnLand(entity)) {
					if (entity.lookAnimationTick > 0) {
						this.m_233381_(entity.lookAnimationState, PenguinKeyframeAnimations.PENGUIN_LOOK, ageInTicks);
					}
					KeyframeAnimationUtils.animateWalk(this, PenguinKeyframeAnimations.PENGUIN_WALK, limbSwing, limbSwingAmount, 1.5F, 2.5f);
				} else {
					if (entity.lookAnimationTick > 0) {
						this.m_233381_(entity.lookAnimationState, PenguinKeyframeAnimations.PENGUIN_LOOK, ageInTicks);
					}
					// Swim idle plays only when m_20072_() is true, the eye is not in water, and
					// the penguin is either not moving horizontally or slow swimming.
					if (entity.m_20072_() && !entity.isEyeInFluidType(ForgeMod.WATER_TYPE.get()) && (!MiscUtils.isMovingHorizontally(entity) || entity.isSlowSwimming())) {
						PenguinSineWaveAnimations.penguinSwimIdleAnimation(this, SineWaveAnimationUtils.getTick(entity.f_19797_, true), 1f, 1f);
					}
				}
			}
		}
		// This groups as (m_20072_() and moving horizontally and not slow swimming) or leaping or
		// eye in water, and any one of these sets the swim target to 1.
		if (entity.m_20072_() && MiscUtils.isMovingHorizontally(entity) && !entity.isSlowSwimming() || entity.leaping || entity.isEyeInFluidType(ForgeMod.WATER_TYPE.get())) {
			entity.targetSwimAnimationAmount = 1.0F;
		} else {
			entity.targetSwimAnimationAmount = 0.0F;
		}
		if (entity.falling || entity.tripAnimationTick > 0) {
			entity.targetFallingAnimationAmount = 1.0F;
		} else {
			entity.targetFallingAnimationAmount = 0.0F;
		}
		// (int)(1 / 1.0F) is 1, so the remainder is 0 for every tick count and both amounts are
		// updated on each call.
		if (entity.f_19797_ % (int)(1 / 1.0F) == 0) {
			// The current amounts are kept on the entity so they carry over between calls; each
			// update passes 0.05, the stored amount and the target chosen above.
			entity.swimAnimationAmount = Mth.m_14179_(0.05F, entity.swimAnimationAmount, entity.targetSwimAnimationAmount);
			entity.fallingAnimationAmount = Mth.m_14179_(0.05F, entity.fallingAnimationAmount, entity.targetFallingAnimationAmount);
		}
		// The swim animation is applied on every call with swimAnimationAmount as its weight; the
		// falling animation is skipped during a trip, even though the falling target is 1 at that
		// time.
		PenguinSineWaveAnimations.penguinSwimAnimation(this, SineWaveAnimationUtils.getTick(entity.f_19797_, true), 1f, entity.swimAnimationAmount);
		if (entity.tripAnimationTick <= 0) {
			PenguinSineWaveAnimations.penguinFallingAnimation(this, SineWaveAnimationUtils.getTick(entity.f_19797_, true), 1f, entity.fallingAnimationAmount);
		}
		// happyEyes is shown only while the look counter is positive, which matches when
		// PENGUIN_LOOK is played above.
		if (entity.lookAnimationTick <= 0) {
			happyEyes.f_104207_ = false;
		} else {
			happyEyes.f_104207_ = true;
		}
		// scaredEyes uses the same condition as the falling target, so it shows while tripping or
		// falling.
		if (entity.tripAnimationTick > 0 || entity.falling) {
			scaredEyes.f_104207_ = true;
		} else {
			scaredEyes.f_104207_ = false;
		}
	}

	/**
	 * Converts degrees to radians, so a yaw of 90 gives about 1.5708; pitch goes to f_104203_ and
	 * yaw to f_104204_, replacing any value set earlier in the frame.
	 */
	private void animateHeadLookTarget(float yRot, float xRot) {
		this.head.f_104203_ = xRot * ((float)Math.PI / 180F);
		this.head.f_104204_ = yRot * ((float)Math.PI / 180F);
	}

	@Override
	public ModelPart m_142109_() {
		return this.root;
	}
}
