/*
 * Defines the elephant's part hierarchy and drives it from the entity's animation state string. On
 * each setupAnim call for an Elephant, a change in getCurrentAnimationState selects one of the
 * ElephantAnimation definitions, and that selection resets the listed bones to their initial pose.
 * Playback time is then taken from the mob's tick count, and the inherited keyframe code samples
 * it onto each listed bone. createBodyLayer builds the mesh that the constructor looks up by name,
 * so the part names there, in the constructor and in the animation data must match. Rendering
 * draws root, which carries every child part.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Elephant;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.ElephantAnimation;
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

public class ElephantModel extends EGModel{
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "elephant"), "main");
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart head;
	private final ModelPart nose;
	private final ModelPart ear_right;
	private final ModelPart ear_left;
	private final ModelPart leg_right;
	private final ModelPart leg_left;
	private final ModelPart leg2_right;
	private final ModelPart leg2_left;
	private final ModelPart tail;

	/**
	 * Looks up parts along the same parent chain that createBodyLayer builds: body, legs and tail
	 * under root, head under body, and nose and ears under head. A name mismatch would make
	 * getChild throw.
	 */
	public ElephantModel(ModelPart root) {
		this.root = root.getChild("root");
        this.body = this.root.getChild("body");
        this.head = this.body.getChild("head");
		this.nose = this.head.getChild("nose");
		this.ear_right = this.head.getChild("ear_right");
		this.ear_left = this.head.getChild("ear_left");
        this.leg_right = this.root.getChild("leg_right");
        this.leg_left = this.root.getChild("leg_left");
        this.leg2_right = this.root.getChild("leg2_right");
        this.leg2_left = this.root.getChild("leg2_left");
        this.tail = this.root.getChild("tail");
	}

	@Override
	public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Entities that are not an Elephant skip state selection but still play whatever animation
		// was last chosen.
		Elephant mob = null;
		if(entity instanceof Elephant) {
			mob = (Elephant) entity;
			updateAnimationState(mob);
		}

		if(currentAnimation.isPresent()){
			applyAnimationToBones(entity);
		}
	}

	@Override
	protected void updateAnimationState(EGMob mob){
		String animationState = mob.getCurrentAnimationState();

		if(!currentAnimationName.equals(animationState)) {
			switch (animationState){
				case "idle":
					setCurrentAnimation(ElephantAnimation.idle, true);
					break;
				case "walk":
					setCurrentAnimation(ElephantAnimation.walk, true);
					break;
				case "drink":
					setCurrentAnimation(ElephantAnimation.drink, true);
					break;
				case "chase":
					setCurrentAnimation(ElephantAnimation.chase, true);
					break;
				default:
					break;
			}
			// An unknown state keeps the previous animation but is still recorded, so it is not
			// rechecked until the state changes again.
			currentAnimationName = animationState;
		}
	}

	@Override
	protected void applyAnimationToBones(EGMob mob) {
		if(!currentAnimation.isPresent()) return;

		AnimationDefinition animation = currentAnimation.get();
		// Time comes from the entity's tick count at 20 ticks per second rather than from the zero
		// set at selection, so the phase follows the entity's age. For example, tickCount 50 gives
		// 2.5 s, and with a 2 s animation the loop progress is 0.5 s.
		float totalSeconds = mob.tickCount / 20.0f;

		// 循环动画处理
		float loopProgress = totalSeconds % animation.lengthInSeconds();
		animationProgress = loopProgress;

		// 超出动画长度时循环或停在末尾
		if (animationProgress > animation.lengthInSeconds()) {
			if (isAnimationLooping) {
				animationProgress %= animation.lengthInSeconds();
			} else {
				animationProgress = animation.lengthInSeconds();
			}
		}

		// 应用动画到各骨骼
		applyAnimationToBone(root, animation, "root");
		// Each bone is sampled against the channel with its own name, so the string must match
		// both the animation data and the part name.
		applyAnimationToBone(body, animation, "body");
		applyAnimationToBone(head, animation, "head");
		applyAnimationToBone(ear_left, animation, "ear_left");
		applyAnimationToBone(ear_right, animation, "ear_right");
		applyAnimationToBone(leg_right, animation, "leg_right");
		applyAnimationToBone(leg_left, animation, "leg_left");
		applyAnimationToBone(leg2_right, animation, "leg2_right");
		applyAnimationToBone(leg2_left, animation, "leg2_left");
		applyAnimationToBone(tail, animation, "tail");
	}

	@Override
	protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {
		currentAnimation = Optional.of(animation);
		animationProgress = 0.0f;
		isAnimationLooping = looping;
		resetAllBones();
	}

	@Override
	protected void resetAllBones() {
		// Nothing is reset before any animation has been chosen.
		if (!currentAnimation.isPresent()) return;

		resetBone(root);
		resetBone(body);
		resetBone(head);
		resetBone(ear_left);
		resetBone(ear_right);
		resetBone(leg_right);
		resetBone(leg_left);
		resetBone(leg2_right);
		resetBone(leg2_left);
		resetBone(tail);
	}

	/**
	 * Builds the part tree in model units, with each child offset relative to its parent. Root
	 * sits 24 units down, so leg_right, whose pivot is at root-relative y -5.1, has a 5-tall box
	 * starting at 0.1 that ends at y 0 relative to root.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -3.0F, -8.0F, 10.0F, 7.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -9.0F, 1.3F));

		// Head cubes use a 0.01 deformation, which inflates each box slightly beyond its listed
		// size.
		PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 24).addBox(-4.0F, -6.0F, -6.0F, 8.0F, 7.0F, 10.0F, new CubeDeformation(0.01F))
				.texOffs(7, 60).addBox(2.0F, -1.0F, -7.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(59, 59).addBox(2.0F, 0.0F, -8.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(18, 60).addBox(3.0F, 1.0F, -8.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(0, 60).addBox(-4.0F, 0.0F, -8.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(62, 14).addBox(-3.0F, -1.0F, -7.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(23, 60).addBox(-4.0F, 1.0F, -8.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(37, 24).addBox(-3.0F, -7.0F, -5.0F, 6.0F, 1.0F, 8.0F, new CubeDeformation(0.01F))
				.texOffs(37, 34).addBox(-5.0F, -5.0F, -5.0F, 1.0F, 6.0F, 8.0F, new CubeDeformation(0.01F))
				.texOffs(0, 42).addBox(4.0F, -5.0F, -5.0F, 1.0F, 6.0F, 8.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -3.9F, -7.0F));

		head.addOrReplaceChild("nose", CubeListBuilder.create().texOffs(58, 52).addBox(-1.0F, 0.3333F, -1.0833F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(41, 58).addBox(-1.0F, 1.3333F, -3.0833F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(59, 56).addBox(-1.0F, 0.3333F, -2.0833F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(56, 34).addBox(-1.0F, 2.3333F, -4.0833F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(53, 14).addBox(-1.0F, 3.3333F, -4.0833F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(58, 48).addBox(-1.0F, 8.3333F, -3.0833F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(50, 58).addBox(-1.0F, 9.3333F, -2.0833F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.8333F, -5.9167F));

		head.addOrReplaceChild("ear_right", CubeListBuilder.create().texOffs(53, 0).addBox(-3.875F, -2.5F, 0.25F, 6.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(32, 42).addBox(-4.875F, -2.5F, -0.75F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(56, 39).addBox(-3.875F, -3.5F, -0.75F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(56, 42).addBox(-3.875F, 2.5F, -0.75F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(-4.7107F, -3.2588F, -0.05F));

		head.addOrReplaceChild("ear_left", CubeListBuilder.create().texOffs(53, 7).addBox(-2.125F, -2.5F, 0.25F, 6.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(13, 57).addBox(3.875F, -2.5F, -0.75F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(56, 45).addBox(-1.125F, -3.5F, -0.75F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(0, 57).addBox(-1.125F, 2.5F, -0.75F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(4.7107F, -3.2588F, -0.05F));

		root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(32, 49).addBox(-1.5F, 0.1F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(-3.475F, -5.1F, 7.75F));

		root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(19, 42).addBox(-1.5F, -0.1F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(3.475F, -4.9F, 7.85F));

		root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(45, 49).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(-3.475F, -5.0F, -5.15F));

		root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(19, 51).addBox(-1.5F, -0.1F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(3.475F, -4.921F, -4.9802F));

		// The tail is an empty pivot whose visible cubes sit on child cube_r1, tilted -0.48 rad
		// about x, so animating the tail swings that tilted piece.
		PartDefinition tail = root.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.offset(0.0F, -8.6624F, 9.0442F));

		tail.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(32, 58).addBox(-1.0F, -6.0F, 4.5F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
				.texOffs(32, 58).addBox(-1.0F, -6.0F, 2.5F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, 3.2624F, -5.2442F, -0.48F, 0.0F, 0.0F));
		// Every texOffs above indexes into a 128 by 128 texture sheet.
		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Rendering root draws every descendant with the transforms set during setupAnim.
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
