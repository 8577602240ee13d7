/*
 * Client-side model for the deer entity that builds the deer's part tree, plays keyframe
 * animations chosen from the mob's animation-state string, and draws the result. createBodyLayer
 * describes the mesh, and the constructor looks up the same named parts from the baked root. Each
 * frame setupAnim maps a Deer's state string to a DeerAnimation definition through
 * updateAnimationState. applyAnimationToBones then poses every bone by name at a time taken from
 * the entity's age. The state they share (currentAnimation, currentAnimationName,
 * animationProgress, isAnimationLooping) is inherited from EGModel, and renderToBuffer draws only
 * the root part, which carries all the others with it.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Deer;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.DeerAnimation;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Optional;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class DeerModel extends EGModel {
	/**
	 * Identifies this model's layer by namespace "ecologicalgarden", path "deer" and layer name
	 * "main", so it can be paired with the LayerDefinition from createBodyLayer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "deer"), "main");
	/**
	 * Root of the part tree, with no cubes of its own; rendering or resetting it affects every
	 * part below it.
	 */
	private final ModelPart deer;
	/**
	 * body carries tail; head carries both horns and both ears; the four legs hang directly off
	 * deer, so moving body does not move head or legs.
	 */
	private final ModelPart body;
	private final ModelPart tail;
	private final ModelPart head;
	private final ModelPart lefthorn;
	private final ModelPart righthorn;
	private final ModelPart leftear;
	private final ModelPart rightear;
	private final ModelPart frontrightleg;
	private final ModelPart frontleftleg;
	private final ModelPart backrightleg;
	private final ModelPart backleftleg;

	/**
	 * limbSwing, limbSwingAmount, netHeadYaw and headPitch are ignored here; the pose comes only
	 * from the state string and the entity's tickCount.
	 */
	@Override
	public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Cast the entity to a Deer if it's a Deer instance
		Deer mob = null;
		// Only a Deer refreshes the animation choice; any other EGMob keeps whatever
		// currentAnimation is already set.
		if (entity instanceof Deer) {
			mob = (Deer) entity;
			// Update animation state from the deer's current animation state
			this.updateAnimationState(mob);
		}
		// If the entity is not a Deer, the animation set earlier still plays on it.
		if (this.currentAnimation.isPresent()) {
			this.applyAnimationToBones(entity);
		}
	}

	/**
	 * Rebuilding the animation only when the state string differs from currentAnimationName means
	 * repeated frames of "walk" do nothing, while a switch from "walk" to "drink" calls
	 * setCurrentAnimation once.
	 */
	@Override
	protected void updateAnimationState(EGMob mob) {
		String animationState = mob.getCurrentAnimationState();
		// currentAnimationName must not be null for equals, and a null state string would make the
		// switch throw NullPointerException.
		if (!this.currentAnimationName.equals(animationState)) {
			// Every known state is set up as a looping animation.
			switch (animationState) {
				case "idle":
					this.setCurrentAnimation(DeerAnimation.idle, true);
					break;
				case "walk":
					this.setCurrentAnimation(DeerAnimation.walk, true);
					break;
				case "drink":
					this.setCurrentAnimation(DeerAnimation.drink, true);
					break;
				case "special":
					this.setCurrentAnimation(DeerAnimation.special, true);
					break;
				case "chase":
					this.setCurrentAnimation(DeerAnimation.chase, true);
					break;
				// An unrecognised state keeps the previous animation playing. The name is still
				// stored below, so the switch is not re-run each frame until the state changes
				// again.
				default:
					break;
			}
			this.currentAnimationName = animationState;
		}
	}


	/**
	 * Poses all twelve bones from the current animation at one shared time value.
	 */
	@Override
	protected void applyAnimationToBones(EGMob mob) {
		if (!this.currentAnimation.isPresent()) return;
		AnimationDefinition animation = this.currentAnimation.get();
		// Time comes from the entity's age at 20 ticks per second, not from when the animation was
		// chosen. For example, tickCount 50 gives 2.5 s, and with a 2.0 s animation loopProgress
		// is 0.5 s. The 0 stored by setCurrentAnimation is therefore replaced here on the next
		// call.
		float totalSeconds = mob.tickCount / 20.0f;
		float loopProgress = totalSeconds % animation.lengthInSeconds();
		this.animationProgress = loopProgress;
		if (this.animationProgress > animation.lengthInSeconds()) {
			if (this.isAnimationLooping) {
				this.animationProgress %= animation.lengthInSeconds();
			} else {
				this.animationProgress = animation.lengthInSeconds();
			}
		}
		// The name strings must match the part names used in createBodyLayer, since each bone is
		// handed over together with the name by which the animation refers to it.
		this.applyAnimationToBone(deer, animation, "deer");
		this.applyAnimationToBone(body, animation, "body");
		this.applyAnimationToBone(tail, animation, "tail");
		this.applyAnimationToBone(head, animation, "head");
		this.applyAnimationToBone(lefthorn, animation, "lefthorn");
		this.applyAnimationToBone(righthorn, animation, "righthorn");
		this.applyAnimationToBone(leftear, animation, "leftear");
		this.applyAnimationToBone(rightear, animation, "rightear");
		this.applyAnimationToBone(frontrightleg, animation, "frontrightleg");
		this.applyAnimationToBone(frontleftleg, animation, "frontleftleg");
		this.applyAnimationToBone(backrightleg, animation, "backrightleg");
		this.applyAnimationToBone(backleftleg, animation, "backleftleg");
	}


	/**
	 * Assigning currentAnimation before resetAllBones matters, because resetAllBones returns early
	 * while no animation is present; bones are reset so the previous animation's pose does not
	 * carry into the new one.
	 */
	@Override
	protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {
		this.currentAnimation = Optional.of(animation);
		this.animationProgress = 0.0f;
		this.isAnimationLooping = looping;
		this.resetAllBones();
	}


	@Override
	protected void resetAllBones() {
		// Before any animation has been set, the bones are left untouched.
		if (!this.currentAnimation.isPresent()) return;
		this.resetBone(deer);
		this.resetBone(body);
		this.resetBone(tail);
		this.resetBone(head);
		this.resetBone(lefthorn);
		this.resetBone(righthorn);
		this.resetBone(leftear);
		this.resetBone(rightear);
		this.resetBone(frontrightleg);
		this.resetBone(frontleftleg);
		this.resetBone(backrightleg);
		this.resetBone(backleftleg);
	}

	/**
	 * The root must hold the exact hierarchy built by createBodyLayer: tail is looked up under
	 * body, and horns and ears under head, so renaming or re-parenting a part there requires the
	 * same change here and in applyAnimationToBones.
	 */
	public DeerModel(ModelPart root) {
		this.deer = root.getChild("deer");
		this.body = this.deer.getChild("body");
		this.tail = this.body.getChild("tail");
		this.head = this.deer.getChild("head");
		this.lefthorn = this.head.getChild("lefthorn");
		this.righthorn = this.head.getChild("righthorn");
		this.leftear = this.head.getChild("leftear");
		this.rightear = this.head.getChild("rightear");
		this.frontrightleg = this.deer.getChild("frontrightleg");
		this.frontleftleg = this.deer.getChild("frontleftleg");
		this.backrightleg = this.deer.getChild("backrightleg");
		this.backleftleg = this.deer.getChild("backleftleg");
	}




		/**
		 * Builds the deer mesh as a tree of named parts. In each addBox call, the first three
		 * numbers are the cube's corner relative to the part pivot and the next three are its size
		 * in pixels. texOffs picks the cube's top-left corner on the texture, and PartPose.offset
		 * places a part's pivot relative to its parent.
		 */
		public static LayerDefinition createBodyLayer() {
			MeshDefinition meshdefinition = new MeshDefinition();
			PartDefinition partdefinition = meshdefinition.getRoot();

			// The root has an empty cube list and serves only as a pivot, offset 24 pixels down on
			// the model's Y axis.
			PartDefinition deer = partdefinition.addOrReplaceChild("deer", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

			// Body pivot sits at (0.1667, -7.5476, -0.881) from the root, and the fractional box
			// corners are measured from that pivot.
			PartDefinition body = deer.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-4.1667F, -3.4524F, -5.119F, 8.0F, 6.0F, 13.0F, new CubeDeformation(0.0F))
			.texOffs(36, 19).addBox(-2.1667F, 2.5476F, -3.1191F, 4.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
			.texOffs(42, 17).addBox(-2.1667F, 2.5476F, -4.119F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(34, 55).addBox(-2.1667F, 2.5476F, 4.881F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(26, 46).addBox(-3.1667F, 2.5476F, -3.1191F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
			.texOffs(26, 46).addBox(1.8333F, 2.5476F, -3.1191F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
			.texOffs(50, 28).addBox(-3.1667F, -7.4524F, -6.119F, 6.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(50, 42).addBox(-3.1667F, -7.4524F, -3.1191F, 6.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(0, 19).addBox(-4.1667F, -4.4524F, -4.119F, 8.0F, 1.0F, 10.0F, new CubeDeformation(0.0F))
			.texOffs(26, 30).addBox(-5.1667F, -3.4524F, -4.119F, 1.0F, 5.0F, 11.0F, new CubeDeformation(0.0F))
			.texOffs(0, 30).addBox(3.8333F, -3.4524F, -5.119F, 1.0F, 5.0F, 12.0F, new CubeDeformation(0.0F))
			.texOffs(62, 49).addBox(3.8333F, 1.5476F, -3.1191F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
			.texOffs(42, 64).addBox(-5.1667F, 1.5476F, -3.1191F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
			.texOffs(68, 22).addBox(2.8333F, 2.5476F, -3.1191F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(60, 65).addBox(3.8333F, 1.5476F, 5.881F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(14, 63).addBox(3.8333F, 1.5476F, 3.8809F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
			.texOffs(64, 28).addBox(-5.1667F, 1.5476F, 1.8809F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
			.texOffs(66, 4).addBox(-5.1667F, 1.5476F, 3.8809F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(18, 47).addBox(1.8333F, -7.4524F, -5.119F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
			.texOffs(0, 63).addBox(-3.1667F, -7.4524F, -5.119F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
			.texOffs(60, 25).addBox(-2.1667F, -7.4524F, -5.119F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.1667F, -7.5476F, -0.881F));

			// Tail is a child of body, so any rotation or offset animated on body also carries the
			// tail.
			body.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(60, 52).addBox(-0.9231F, -1.1154F, -0.9231F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
			.texOffs(64, 64).addBox(-0.9231F, -1.1154F, 3.0769F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(48, 65).addBox(-0.9231F, -2.1154F, 0.0769F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(54, 65).addBox(-0.9231F, -0.1154F, 1.0769F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(64, 42).addBox(-0.9231F, -1.1154F, 2.0769F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(66, 0).addBox(-0.9231F, -2.1154F, 4.0769F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(24, 47).addBox(-0.9231F, -5.1154F, 4.0769F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
			.texOffs(68, 37).addBox(-0.9231F, -5.1154F, 3.0769F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(66, 2).addBox(-0.9231F, -3.1154F, 5.0769F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(64, 56).addBox(-0.9231F, -4.1154F, 4.0769F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(36, 64).addBox(-0.9231F, -4.1154F, 2.0769F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
			.texOffs(64, 33).addBox(0.0769F, -3.1154F, 2.0769F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
			.texOffs(64, 59).addBox(-0.9231F, -3.1154F, 1.0769F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(-0.2436F, -3.337F, 6.804F));

			// Head hangs from deer rather than from body, so body motion does not move it; its
			// pivot is 20.0192 up and 6.7115 forward of the root.
			PartDefinition head = deer.addOrReplaceChild("head", CubeListBuilder.create().texOffs(42, 0).addBox(-4.0F, -2.9808F, -0.2885F, 8.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
			.texOffs(0, 53).addBox(4.0F, -1.9808F, -0.2885F, 1.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
			.texOffs(10, 53).addBox(-5.0F, -1.9808F, -0.2885F, 1.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
			.texOffs(42, 12).addBox(-3.0F, -3.9808F, -0.2885F, 6.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
			.texOffs(44, 52).addBox(-2.0F, -4.9808F, -0.2885F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
			.texOffs(44, 46).addBox(-4.0F, -0.9808F, -1.2885F, 8.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(0, 47).addBox(-4.0F, -0.9808F, 3.7115F, 8.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(20, 55).addBox(-3.0F, -0.9808F, 4.7115F, 6.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(50, 37).addBox(-4.0F, -0.9808F, -2.2885F, 8.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(28, 60).addBox(-2.0F, -3.9808F, -1.2885F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(38, 60).addBox(-2.0F, -3.9808F, 3.7115F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(62, 12).addBox(-2.0F, -2.9808F, -2.2885F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(66, 7).addBox(2.0F, -2.9808F, -1.2885F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(64, 66).addBox(2.0F, -2.9808F, -2.2885F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(34, 57).addBox(-3.0F, -2.9808F, 3.7115F, 6.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(62, 46).addBox(-2.0F, -2.9808F, 4.7115F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(6, 67).addBox(-3.0F, -2.9808F, -1.2885F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(10, 67).addBox(-3.0F, -2.9808F, -2.2885F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(36, 28).addBox(-3.0F, 3.0192F, -2.2885F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(18, 68).addBox(0.75F, 1.0192F, -3.2885F, 0.75F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(66, 10).addBox(-0.75F, 1.0192F, -3.2885F, 1.5F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(68, 20).addBox(-0.75F, 2.5192F, -3.2885F, 1.5F, 0.5F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(68, 39).addBox(-0.25F, 2.0192F, -3.2885F, 0.5F, 0.5F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(68, 49).addBox(0.25F, 2.0192F, -3.2885F, 0.5F, 0.5F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(58, 68).addBox(-0.75F, 2.0192F, -3.2885F, 0.5F, 0.5F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(22, 68).addBox(-1.5F, 1.0192F, -3.2885F, 0.75F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -20.0192F, -6.7115F));

			// Only the first cube is mirrored; mirror(false) switches mirroring off again for the
			// cubes added after it.
			head.addOrReplaceChild("lefthorn", CubeListBuilder.create().texOffs(14, 68).mirror().addBox(-0.125F, 0.625F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false)
			.texOffs(14, 68).addBox(0.875F, -1.375F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(68, 17).addBox(-2.125F, -2.375F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(64, 62).addBox(-1.125F, -0.375F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.875F, -6.6058F, 2.2115F));

			// These cubes sit far from their pivot (z around 9.5), so rotating righthorn swings
			// them around a point well away from the visible horn.
			head.addOrReplaceChild("righthorn", CubeListBuilder.create().texOffs(50, 67).addBox(-0.875F, -8.25F, 9.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(68, 37).addBox(-1.875F, -10.25F, 9.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(54, 67).addBox(1.125F, -11.25F, 9.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(62, 15).addBox(-1.875F, -9.25F, 9.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(2.875F, 2.2692F, -7.7885F));

			head.addOrReplaceChild("leftear", CubeListBuilder.create().texOffs(6, 63).addBox(-1.625F, -0.875F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(26, 68).addBox(-2.625F, 0.125F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(52, 17).addBox(-0.625F, -1.875F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(42, 67).addBox(1.375F, -0.875F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(6.625F, -3.1058F, 2.2115F));

			// This pivot offset exactly cancels the head's (0 - 20.0192 + 20.0192 = 0 on Y,
			// -6.7115 + 6.7115 = 0 on Z), putting the pivot at the root's origin, which is why the
			// cube corners use large values such as -24.
			head.addOrReplaceChild("rightear", CubeListBuilder.create().texOffs(28, 64).addBox(-8.0F, -24.0F, -5.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(30, 68).addBox(-5.0F, -23.0F, -5.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(46, 67).addBox(-9.0F, -24.0F, -5.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
			.texOffs(20, 53).addBox(-8.0F, -25.0F, -5.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.0192F, 6.7115F));

			// Each leg is a 2x6x2 cube hanging 5 pixels below its pivot. The pivots sit at x of
			// plus or minus 3 and z of plus or minus 5, which pairs the front legs at z -5 and the
			// back legs at z 5.
			deer.addOrReplaceChild("frontrightleg", CubeListBuilder.create().texOffs(48, 57).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-3.0F, -5.0F, -5.0F));

			deer.addOrReplaceChild("frontleftleg", CubeListBuilder.create().texOffs(56, 57).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(3.0F, -5.0F, -5.0F));

			deer.addOrReplaceChild("backrightleg", CubeListBuilder.create().texOffs(60, 17).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-3.0F, -5.0F, 5.0F));

			deer.addOrReplaceChild("backleftleg", CubeListBuilder.create().texOffs(20, 60).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(3.0F, -5.0F, 5.0F));

			// The 128x128 texture size sets how the texOffs pixel coordinates map onto the
			// texture, so it must match the size of the deer texture image.
			return LayerDefinition.create(meshdefinition, 128, 128);
		}
	/**
	 * Rendering the root part is enough, because each child part is drawn through its parent with
	 * the parent's transform applied.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		this.deer.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
