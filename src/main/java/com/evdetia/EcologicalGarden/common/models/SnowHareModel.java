/*
 * Builds and animates the client-side model of the snow hare. createBodyLayer declares a part tree
 * of root, body, head, ears, four legs and tail on a 64x64 texture, and the constructor looks up
 * those same parts by name. On each setupAnim call the mob's animation-state string picks a
 * looping keyframe animation, which is then posed onto every part from the mob's age.
 * renderToBuffer draws the tree from its root.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.SnowHare;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.SnowHareAnimation;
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

public class SnowHareModel extends EGModel{
	/**
	 * Names this model's layer as path "snow_hare" in namespace "ecologicalgarden" with layer
	 * "main", the key by which the baked part tree is fetched for the constructor.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "snow_hare"), "main");
	/**
	 * Parts found by name in the constructor; each part listed here is reset when the animation
	 * changes and posed each frame.
	 */
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart head;
	private final ModelPart ear_left;
	private final ModelPart ear_right;
	private final ModelPart leg_right;
	private final ModelPart leg_left;
	private final ModelPart leg2_right;
	private final ModelPart leg2_left;
	private final ModelPart tail;

	@Override
	public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Only a SnowHare can switch animations; any other EGMob keeps whatever animation is
		// already held but is still posed with it.
		SnowHare mob = null;
		if (entity instanceof SnowHare) {
			mob = (SnowHare)entity;
			updateAnimationState(mob);
		}
		if (currentAnimation.isPresent()) {
			applyAnimationToBones(entity);
		}
	}

	@Override
	protected void updateAnimationState(EGMob mob) {
		String animationState = mob.getCurrentAnimationState();
		// Switching happens only when the state name changes, so a steady state does not reset
		// bones every frame.
		if (!currentAnimationName.equals(animationState)) {
			// A state other than the four listed leaves the previous animation in place, yet its
			// name is still recorded below, so that state is not checked again until the name
			// changes.
			switch (animationState) {
				case "idle" -> this.setCurrentAnimation(SnowHareAnimation.idle, true);
				case "walk" -> this.setCurrentAnimation(SnowHareAnimation.walk, true);
				case "drink" -> this.setCurrentAnimation(SnowHareAnimation.drink, true);
				case "chase" -> this.setCurrentAnimation(SnowHareAnimation.chase, true);
			}
			currentAnimationName = animationState;
		}
	}

	@Override
	protected void applyAnimationToBones(EGMob mob) {
		if (!currentAnimation.isPresent()) return;
		AnimationDefinition animation = currentAnimation.get();
		// Progress follows the mob's age in seconds, wrapped to the animation length
		float animationProgress = (mob.tickCount / 20.0f) % animation.lengthInSeconds();
		// Replaces the zero written by setCurrentAnimation, so stored progress always reflects the
		// mob's age after this call.
		this.animationProgress = animationProgress;
		if (this.animationProgress > animation.lengthInSeconds()) {
			if (this.isAnimationLooping) {
				this.animationProgress %= animation.lengthInSeconds();
			} else {
				this.animationProgress = animation.lengthInSeconds();
			}
		}

		// Each part is paired with the same name it was given in createBodyLayer; a part left out
		// of this list keeps its reset pose.
		applyAnimationToBone(root, animation, "root");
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
		// The animation is stored before resetAllBones runs because that method returns early
		// while no animation is present, which would leave the old pose on the very first switch.
		this.currentAnimation = Optional.of(animation);
		this.animationProgress = 0.0f;
		this.isAnimationLooping = looping;
		// Clears any pose left by the previous animation, so parts the new one does not key do not
		// stay bent.
		this.resetAllBones();
	}

	@Override
	protected void resetAllBones() {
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
	 * The lookups follow the tree built in createBodyLayer: body, legs and tail hang off root,
	 * head off body, and ears off head, so moving body also carries head and ears. Each name has
	 * to match its layer-definition entry.
	 */
	public SnowHareModel(ModelPart root) {
		this.root = root.getChild("root");
		this.body = this.root.getChild("body");
		this.head = body.getChild("head");
		this.ear_left = head.getChild("ear_left");
		this.ear_right = head.getChild("ear_right");
		this.leg_right = this.root.getChild("leg_right");
		this.leg_left = this.root.getChild("leg_left");
		this.leg2_right = this.root.getChild("leg2_right");
		this.leg2_left = this.root.getChild("leg2_left");
		this.tail = this.root.getChild("tail");
	}
	public static LayerDefinition createBodyLayer () {
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partDefinition = meshDefinition.getRoot();
		// An empty part that only shifts the whole hare down by 24 units; every other part sits
		// under it, so one root transform moves the entire model.
		PartDefinition root = partDefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));
		// The body's pose is relative to root, and the head's offset below is relative to the
		// body, so changing these offsets moves every child along with it.
		PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-2.0F, -2.0F, -2.7F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
				.texOffs(11, 32).addBox(-2.0F, -2.0F, -3.7F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(42, 33).addBox(-1.0F, 1.0F, -4.7F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(22, 34).addBox(-2.0F, -2.0F, -4.7F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(0, 32).addBox(-2.0F, -1.0F, 2.3F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(19, 0).addBox(-1.0F, -3.0F, -3.7F, 2.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
				.texOffs(0, 17).addBox(2.0F, -2.0F, -3.7F, 1.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
				.texOffs(15, 17).addBox(-3.0F, -2.0F, -3.7F, 1.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -3.0F, 0.0F));
		// The head and ear cubes, like the tail's, use a 0.01 inflation, while the body and legs
		// use none.
		PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 10).addBox(-3.0F, -2.3857F, -1.7857F, 6.0F, 3.0F, 3.0F, new CubeDeformation(0.01F))
				.texOffs(30, 14).addBox(-2.0F, -3.3857F, 1.2143F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(33, 34).addBox(3.0F, -2.3857F, -1.7857F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.01F))
				.texOffs(36, 0).addBox(-4.0F, -2.3857F, -1.7857F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.01F))
				.texOffs(9, 37).addBox(2.0F, -3.3857F, -1.7857F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.01F))
				.texOffs(18, 39).addBox(-3.0F, -3.3857F, -1.7857F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.01F))
				.texOffs(0, 27).addBox(-3.0F, -2.3857F, -2.7857F, 6.0F, 3.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(45, 9).addBox(-0.5F, -0.8857F, -3.6857F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(19, 8).addBox(-2.0F, -3.3857F, -2.7857F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.01F))
				.texOffs(15, 27).addBox(-2.0F, -4.3857F, -1.7857F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -2.6143F, -3.9143F));
		// The ears are mirrored left and right: same cube sizes, with the x offset and cube
		// origins flipped in sign.
		head.addOrReplaceChild("ear_left", CubeListBuilder.create().texOffs(41, 12).addBox(-1.3333F, -3.9F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(45, 0).addBox(-1.3333F, -0.9F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(18, 44).addBox(-0.8333F, -4.9F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offset(2.3333F, -3.4857F, 0.7143F));
		head.addOrReplaceChild("ear_right", CubeListBuilder.create().texOffs(41, 24).addBox(-1.6667F, -3.9F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(45, 3).addBox(-0.6667F, -0.9F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(45, 6).addBox(-1.1667F, -4.9F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offset(-2.3333F, -3.4857F, 0.7143F));
		// The hind legs hang off root, not body, so animations that move the body leave them in
		// place unless they key these parts themselves.
		root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(30, 29).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(41, 17).addBox(-1.0F, -1.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(9, 42).addBox(-1.0F, 1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(0, 42).addBox(-1.0F, 2.0F, -2.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.975F, -3.0F, 1.05F));
		root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(36, 41).addBox(-1.0F, 2.0F, -2.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(41, 29).addBox(-1.0F, 1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(30, 24).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(19, 14).addBox(-1.0F, -1.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(2.975F, -3.0F, 1.05F));
		// The front legs are single 2x2x2 cubes attached to root; the left one has a slightly
		// different y and z offset from the right, so they are not exact mirrors.
		root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(36, 7).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -2.0F, -2.45F));
		root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(0, 37).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -2.021F, -2.4802F));
		root.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(27, 41).addBox(-1.0F, -2.075F, -1.27F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
				.texOffs(42, 37).addBox(-1.0F, -1.075F, 0.73F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(30, 20).addBox(-2.0F, -1.075F, -1.27F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
				.texOffs(43, 20).addBox(-1.0F, -0.075F, -1.27F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -4.925F, 3.57F));
		// The 64 by 64 size must match the texture image, since every texOffs above is measured in
		// those pixel units.
		return LayerDefinition.create(meshDefinition, 64, 64);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Only root is drawn, because ModelPart.render also draws all of a part's children, which
		// here covers every part in the tree.
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
