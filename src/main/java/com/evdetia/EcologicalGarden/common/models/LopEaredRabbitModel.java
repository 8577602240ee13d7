/*
 * Builds and animates the client-side lop-eared rabbit model. createBodyLayer defines a bone tree
 * of cubes on a 64x64 texture, and the constructor looks up those same bones by name from the
 * baked part, so the two sets of names must stay in step. Each frame, setupAnim lets
 * updateAnimationState choose an animation from the entity's state string, then
 * applyAnimationToBones samples it at a time taken from the entity's tick count and writes it to
 * every bone. The current animation, its name, progress and looping flag are fields of the
 * superclass, shared by these methods.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.LopEaredRabbit;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.LopEaredRabbitAnimation;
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

public class LopEaredRabbitModel extends EGModel {
	/**
	 * Key for this model's layer: namespace "ecologicalgarden", path "lop_eared_rabbit", layer
	 * "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "lop_eared_rabbit"), "main");
	/**
	 * Holds the "root" child of the part passed in, not the passed part itself, so render and
	 * reset start from the rabbit's own top bone.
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

	/**
	 * Lookups follow the nesting built in createBodyLayer: head sits under body and both ears
	 * under head, while the legs and tail hang directly off root.
	 */
	public LopEaredRabbitModel(ModelPart root) {
		this.root = root.getChild("root");
		this.body = this.root.getChild("body");
		this.head = this.body.getChild("head");
		this.ear_left = this.head.getChild("ear_left");
		this.ear_right = this.head.getChild("ear_right");
		this.leg_right = this.root.getChild("leg_right");
		this.leg_left = this.root.getChild("leg_left");
		this.leg2_right = this.root.getChild("leg2_right");
		this.leg2_left = this.root.getChild("leg2_left");
		this.tail = this.root.getChild("tail");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// An empty pivot 24 units down puts the model on the ground line. For example, leg_right's
		// pivot is at y -3 and its cubes span y -1 to 3, so its bottom reaches 24 - 3 + 3 = 24.
		PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(),
				PartPose.offset(0.0F, 24.0F, 0.0F));

		PartDefinition body = root.addOrReplaceChild("body",
				CubeListBuilder.create().texOffs(0, 17)
						.addBox(-2.0F, -2.0F, -2.7F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)).texOffs(22, 39)
						.addBox(-2.0F, -2.0F, -3.7F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(45, 21)
						.addBox(-1.0F, 1.0F, -4.7F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).texOffs(39, 29)
						.addBox(-2.0F, -2.0F, -4.7F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(38, 8)
						.addBox(-2.0F, -1.0F, 2.3F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(27, 0)
						.addBox(-1.0F, -3.0F, -3.7F, 2.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)).texOffs(19, 23)
						.addBox(2.0F, -2.0F, -3.7F, 1.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)).texOffs(0, 27)
						.addBox(-3.0F, -2.0F, -3.7F, 1.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.offset(0.0F, -3.0F, 0.0F));

		// Attached to body rather than root, so any body movement also carries the head and ears;
		// its offset is measured from the body pivot.
		PartDefinition head = body
				.addOrReplaceChild("head",
						CubeListBuilder.create().texOffs(0, 0)
								.addBox(-4.0F, -3.3857F, -2.3857F, 8.0F, 4.0F, 5.0F, new CubeDeformation(0.02F))
								.texOffs(39, 34)
								.addBox(-2.0F, -1.3857F, 1.6143F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
								.texOffs(28, 33)
								.addBox(3.0F, -1.3857F, -1.3857F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.01F))
								.texOffs(34, 23)
								.addBox(-5.0F, -1.3857F, -1.3857F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.01F))
								.texOffs(19, 17)
								.addBox(-3.0F, 0.3143F, -2.3857F, 6.0F, 1.0F, 4.0F, new CubeDeformation(0.01F))
								.texOffs(0, 10)
								.addBox(-3.0F, -4.3857F, -2.3857F, 6.0F, 1.0F, 5.0F, new CubeDeformation(0.01F))
								.texOffs(23, 10)
								.addBox(-2.0F, -5.3857F, -1.3857F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.01F)),
						PartPose.offset(0.0F, -2.6143F, -3.9143F));

		// The ear bone carries no cubes itself; its baked tilt sits on the child cube_r1, so an
		// animation can turn the ear pivot without losing that tilt.
		PartDefinition ear_left = head
				.addOrReplaceChild("ear_left", CubeListBuilder.create(),
						PartPose.offset(2.3333F, -3.4857F, 0.7143F));

		// Rotations are in radians: 2.4435 is about 140 degrees around Z and -0.2618 about -15
		// degrees around Y, which droops the ear down to the side.
		ear_left.addOrReplaceChild("cube_r1",
				CubeListBuilder.create().texOffs(32, 47)
						.addBox(0.25F, -4.8F, 0.1F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.01F)).texOffs(27, 44)
						.addBox(-0.75F, -4.8F, 0.1F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.01F)).texOffs(33, 39)
						.addBox(-1.75F, -4.8F, -0.9F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.01F)),
				PartPose.offsetAndRotation(-0.0833F, 0.6F, 1.0F, 0.0F, -0.2618F, 2.4435F));

		// Mirror of ear_left: the X offset and both rotation angles have their signs flipped.
		PartDefinition ear_right = head
				.addOrReplaceChild("ear_right", CubeListBuilder.create(),
						PartPose.offset(-2.3333F, -3.4857F, 0.7143F));

		ear_right.addOrReplaceChild("cube_r2",
				CubeListBuilder.create().texOffs(37, 47)
						.addBox(-1.25F, -4.8F, 0.1F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.01F)).texOffs(9, 46)
						.addBox(-0.25F, -4.8F, 0.1F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.01F)).texOffs(40, 13)
						.addBox(0.75F, -4.8F, -0.9F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.01F)),
				PartPose.offsetAndRotation(0.0833F, 0.6F, 1.0F, 0.0F, 0.2618F, -2.4435F));

		// Rear leg: pivot at y -3 under root, with four stacked slabs that step forward toward the
		// bottom to form the foot.
		root
				.addOrReplaceChild("leg_right",
						CubeListBuilder.create().texOffs(11, 37)
								.addBox(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
								.texOffs(0, 47)
								.addBox(-1.0F, -1.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
								.texOffs(18, 44)
								.addBox(-1.0F, 1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
								.texOffs(44, 4)
								.addBox(-1.0F, 2.0F, -2.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
						PartPose.offset(-2.975F, -3.0F, 1.05F));

		root
				.addOrReplaceChild("leg_left",
						CubeListBuilder.create().texOffs(44, 0)
								.addBox(-1.0F, 2.0F, -2.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
								.texOffs(40, 43)
								.addBox(-1.0F, 1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
								.texOffs(0, 37)
								.addBox(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
								.texOffs(45, 25)
								.addBox(-1.0F, -1.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
						PartPose.offset(2.975F, -3.0F, 1.05F));

		// Front legs are single 2x2x2 cubes placed near the front of the body; the left one's
		// slightly uneven offset keeps its exported position.
		root
				.addOrReplaceChild("leg2_right",
						CubeListBuilder.create().texOffs(40, 38)
								.addBox(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
						PartPose.offset(-1.975F, -2.0F, -2.45F));

		root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(0, 42)
				.addBox(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.offset(1.975F, -2.021F, -2.4802F));

		root.addOrReplaceChild("tail",
				CubeListBuilder.create().texOffs(9, 42)
						.addBox(-1.0F, -2.075F, -1.27F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F)).texOffs(47, 13)
						.addBox(-1.0F, -1.075F, 0.73F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)).texOffs(15, 33)
						.addBox(-2.0F, -1.075F, -1.27F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.01F)).texOffs(47, 16)
						.addBox(-1.0F, -0.075F, -1.27F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)),
				PartPose.offset(0.0F, -4.925F, 3.57F));
		// Every texOffs above must fit, together with its box size, inside this 64x64 texture.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			int color) {
		// Rendering root draws the whole tree, because each part renders its children under its
		// own pose.
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch) {
		// Only a LopEaredRabbit updates the animation state; for any other EGMob, the animation
		// already chosen is kept.
		LopEaredRabbit mob = null;
		if (entity instanceof LopEaredRabbit) {
			mob = (LopEaredRabbit) entity;
			updateAnimationState(mob);
		}
		if (currentAnimation.isPresent()) {
			applyAnimationToBones(mob);
		}
	}

	@Override
	protected void updateAnimationState(EGMob mob) {
		String animationState = mob.getCurrentAnimationState();
		// Switching only when the state name changes means setCurrentAnimation, with its bone
		// reset, runs once per change instead of every frame. A state with no case leaves the old
		// animation playing but still records the new name.
		if (!currentAnimationName.equals(animationState)) {
			switch (animationState) {
			case "idle":
				setCurrentAnimation(LopEaredRabbitAnimation.idle, true);
				break;
			case "walk":
				setCurrentAnimation(LopEaredRabbitAnimation.walk, true);
				break;
			case "drink":
				setCurrentAnimation(LopEaredRabbitAnimation.drink, true);
				break;
			case "chase":
				setCurrentAnimation(LopEaredRabbitAnimation.chase, true);
				break;
			}
			currentAnimationName = animationState;
		}
	}

	@Override
	protected void applyAnimationToBones(EGMob mob) {
		if (!currentAnimation.isPresent()) {
			return;
		}
		AnimationDefinition animation = currentAnimation.get();
		// Time comes from whole ticks at 20 per second and wraps by the animation length. For
		// example, tickCount 130 gives 6.5 s, and with a 2 s animation that gives 0.5 s.
		float totalSeconds = (float) mob.tickCount / 20;
		float loopProgress = totalSeconds % (animation.lengthInSeconds());
		// Overwrites the progress every frame, so the phase follows the entity's age and not the
		// moment the animation was switched in.
		animationProgress = loopProgress;
		if (animationProgress > animation.lengthInSeconds()) {
			if (isAnimationLooping) {
				this.animationProgress %= animation.lengthInSeconds();
			} else {
				this.animationProgress = animation.lengthInSeconds();
			}
		}
		// Each string must match the bone name used as a key in the animation definition, or that
		// bone gets no motion.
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
	protected void setCurrentAnimation(AnimationDefinition animation ,boolean looping) {
		this.currentAnimation = Optional.of(animation);
		// The progress reset here is replaced on the next applyAnimationToBones call by the
		// tick-based value.
		this.animationProgress = 0;
		this.isAnimationLooping = looping;
		// Clears the transforms the previous animation left on the bones, so parts the new
		// animation does not key do not keep old poses.
		resetAllBones();    //重置所有骨骼位置
	}
	@Override
	protected void resetAllBones(){
		// With no animation set, nothing is reset; setCurrentAnimation stores its animation before
		// calling here, so a reset from there always goes ahead.
		if(!currentAnimation.isPresent())return;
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
}
