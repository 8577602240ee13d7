/*
 * Defines the geometry of a marmot entity model and drives its keyframe animations.
 * createBodyLayer builds a part tree of root, body, head, ears, arms, tail and legs, and the
 * constructor looks up the same named parts from the baked layer. Each frame setupAnim maps the
 * Marmot's animation-state string to a MarmotAnimation definition, then applies it to every stored
 * bone, with the playback position derived from the entity's tick count. Switching animation
 * resets all bones to their base pose first, and renderToBuffer draws the whole tree through its
 * root.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Marmot;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.MarmotAnimation;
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

public class MarmotModel extends EGModel {
	/**
	 * Registry key that pairs this model with the mesh built by createBodyLayer; the renderer
	 * bakes that mesh under this location and passes the result to the constructor.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "margot"), "main");
	/**
	 * Each field below caches a part of the baked tree so animation can reach it without repeated
	 * name lookups.
	 */
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart head;
	private final ModelPart ear_right;
	private final ModelPart ear_left;
	private final ModelPart arm_right;
	private final ModelPart arm_left;
	private final ModelPart tail;
	private final ModelPart leg_right;
	private final ModelPart leg_left;

    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The state is updated only when the entity is a Marmot; an animation already present still
        // plays on any other entity.
        Marmot mob = null;
        if (entity instanceof Marmot) {
            mob = (Marmot) entity;
            updateAnimationState(mob);
        }
        
        if (currentAnimation.isPresent()) {
            applyAnimationToBones(entity);
        }
    }

    @Override
    protected void updateAnimationState(EGMob mob) {
        // The new state is compared by name with the one recorded last time, so a definition is
        // only chosen, and the bones reset, when the state actually changes.
        String animationState = mob.getCurrentAnimationState();
        if (!currentAnimationName.equals(animationState)) {
            // A state with no matching case leaves the current animation in place, but its name is
            // still recorded below, so it is not checked again until the state changes.
            switch (animationState) {
                case "idle":
                    setCurrentAnimation(MarmotAnimation.idle, true);
                    break;
                case "walk":
                    setCurrentAnimation(MarmotAnimation.walk, true);
                    break;
                case "drink":
                    setCurrentAnimation(MarmotAnimation.drink, true);
                    break;
                case "chase":
                    setCurrentAnimation(MarmotAnimation.chase, true);
                    break;
            }
            // Recording the name after the switch is what stops setCurrentAnimation, and its bone
            // reset, from running on every frame of the same state.
            currentAnimationName = animationState;
        }
    }

    @Override
    protected void applyAnimationToBones(EGMob mob) {
        if (!currentAnimation.isPresent()) return;
        AnimationDefinition animation = currentAnimation.get();
        // Playback position comes from the entity's age rather than from time accumulated in the
        // model, so the same animation on different entities is usually at different phases.
        float totalSeconds = mob.tickCount / 20f; // Assuming 20 ticks per second
        // For example, tickCount 50 gives 2.5 seconds; with a 2.0 second animation the modulo
        // gives 0.5 seconds into the loop.
        float loopProgress = totalSeconds % animation.lengthInSeconds();
        animationProgress = loopProgress; // Update progress to loop progress

        if (animationProgress > animation.lengthInSeconds()) {
            if (isAnimationLooping) {
                animationProgress = animationProgress % animation.lengthInSeconds();
            } else {
                animationProgress = animation.lengthInSeconds();
            }
        }

        // Every part is animated by the bone name that the animation definitions use; parents are
        // listed before their children.
        applyAnimationToBone(root, animation, "root");
        applyAnimationToBone(body, animation, "body");
        applyAnimationToBone(head, animation, "head");
        applyAnimationToBone(ear_left, animation, "ear_left");
        applyAnimationToBone(ear_right, animation, "ear_right");
        applyAnimationToBone(leg_right, animation, "leg_right");
        applyAnimationToBone(leg_left, animation, "leg_left");
        applyAnimationToBone(arm_left, animation, "arm_left");
        applyAnimationToBone(arm_right, animation, "arm_right");
        applyAnimationToBone(tail, animation, "tail");
    }

    @Override
    protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {
        // The current animation must be set before resetAllBones, whose guard returns early while
        // no animation is present.
        currentAnimation = Optional.of(animation);
        animationProgress = 0.0f;
        isAnimationLooping = looping;
        // 重置所有骨骼
        resetAllBones();
    }

    @Override
    protected void resetAllBones() {
        if (!currentAnimation.isPresent()) return;
        // 重置所有骨骼到基础位置
        resetBone(root);
        resetBone(body);
        resetBone(head);
        resetBone(ear_left);
        resetBone(ear_right);
        resetBone(leg_right);
        resetBone(leg_left);
        resetBone(arm_right);
        resetBone(arm_left);
        resetBone(tail);
    }

	public MarmotModel(ModelPart root) {
		// The names passed to getChild must match those given to addOrReplaceChild in
		// createBodyLayer, and each lookup starts from the part that is its parent there.
		this.root = root.getChild("root");
		this.body = this.root.getChild("body");
		this.head = this.body.getChild("head");
		this.ear_right = this.head.getChild("ear_right");
		this.ear_left = this.head.getChild("ear_left");
		this.arm_right = this.body.getChild("arm_right");
		this.arm_left = this.body.getChild("arm_left");
		this.tail = this.body.getChild("tail");
		// The legs hang from root rather than body, so animating body does not carry the legs with
		// it.
		this.leg_right = this.root.getChild("leg_right");
		this.leg_left = this.root.getChild("leg_left");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// An invisible root placed at y 24, the ground line of entity models, so every other part
		// is positioned relative to where the model stands.
		PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -8.0F, -3.0F, 6.0F, 9.0F, 7.0F, new CubeDeformation(0.0F))
		.texOffs(56, 5).addBox(-2.0F, -8.5F, 2.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(15, 46).addBox(-3.0F, -7.0F, -4.0F, 6.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 46).addBox(-3.0F, -7.0F, 4.0F, 6.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 56).addBox(-2.0F, -4.0F, 5.0F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(31, 17).addBox(-3.0F, 1.0F, -2.0F, 6.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(0, 30).addBox(-4.0F, -7.0F, -3.0F, 1.0F, 8.0F, 7.0F, new CubeDeformation(0.01F))
		.texOffs(49, 42).addBox(-5.0F, -5.0F, -2.0F, 1.0F, 6.0F, 5.0F, new CubeDeformation(0.01F))
		.texOffs(53, 24).addBox(4.0F, -5.0F, -2.0F, 1.0F, 6.0F, 5.0F, new CubeDeformation(0.01F))
		.texOffs(17, 30).addBox(3.0F, -7.0F, -3.0F, 1.0F, 8.0F, 7.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -3.0F, 0.0F));

		// The head is a child of body, offset 8 units up and 1 unit forward, so it moves with any
		// body rotation and carries both ears with it.
		PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(27, 0).addBox(-4.0F, -0.92F, -2.9979F, 8.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(0, 17).addBox(-4.0F, -5.42F, -3.9979F, 8.0F, 5.0F, 7.0F, new CubeDeformation(0.0F))
		.texOffs(58, 54).addBox(-2.0F, -3.92F, -4.4979F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(63, 62).addBox(-1.0F, -4.22F, -4.5979F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(27, 8).addBox(-3.0F, -6.42F, -3.9979F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
		.texOffs(34, 35).addBox(-4.0F, -5.42F, 3.0021F, 8.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(34, 24).addBox(-5.0F, -4.42F, -3.9979F, 1.0F, 4.0F, 6.0F, new CubeDeformation(0.01F))
		.texOffs(34, 42).addBox(4.0F, -4.42F, -3.9979F, 1.0F, 4.0F, 6.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -8.0F, -1.0F));

		head.addOrReplaceChild("ear_right", CubeListBuilder.create().texOffs(29, 62).addBox(0.0F, 0.6F, 0.3F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(54, 62).addBox(0.0F, -0.4F, -0.7F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(64, 36).addBox(1.0F, 2.6F, -0.7F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(16, 65).addBox(3.0F, 0.6F, -0.7F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(2.0F, -7.02F, 0.7021F));

		head.addOrReplaceChild("ear_left", CubeListBuilder.create().texOffs(62, 41).addBox(-3.0F, 0.6F, 0.3F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 63).addBox(-3.0F, -0.4F, -0.7F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(9, 65).addBox(-3.0F, 2.6F, -0.7F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(21, 65).addBox(-4.0F, 0.6F, -0.7F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.0F, -7.02F, 0.7021F));

		body.addOrReplaceChild("arm_right", CubeListBuilder.create().texOffs(11, 56).addBox(-2.0F, -1.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-4.0F, -7.0F, 0.0F));

		body.addOrReplaceChild("arm_left", CubeListBuilder.create().texOffs(20, 56).addBox(0.0F, -1.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(4.0F, -7.0F, 0.0F));

		// The tail part has no cubes itself; it is a pivot whose rotation moves the tilted cube
		// beneath it.
		PartDefinition tail = body.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.offset(0.0F, -0.3535F, 5.6536F));

		// The tail cube is turned by -0.7854 radians (minus 45 degrees) about X; it is not stored
		// in a field, so animations reach it only through the tail bone.
		tail.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(62, 45).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 1.3535F, 0.3464F, -0.7854F, 0.0F, 0.0F));

		root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(30, 53).addBox(-2.0F, -0.05F, -3.05F, 2.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(38, 62).addBox(-2.0F, -2.05F, 1.95F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(54, 17).addBox(-2.0F, -2.05F, -2.05F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(58, 58).addBox(-2.0F, 2.95F, -1.05F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(53, 36).addBox(-2.0F, 3.95F, -2.05F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(-4.0F, -4.95F, 1.05F));

		root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(54, 8).addBox(0.0F, -0.05F, -3.05F, 2.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(62, 49).addBox(0.0F, -2.05F, 1.95F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(45, 54).addBox(0.0F, -2.05F, -2.05F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(45, 61).addBox(0.0F, 2.95F, -1.05F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(56, 0).addBox(0.0F, 3.95F, -2.05F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(4.0F, -4.95F, 1.05F));
		// The 128 by 128 texture size must fit every texOffs above plus each box's unwrapped size,
		// or faces sample outside the texture.
		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Rendering root is enough, because every other part is a descendant of it and is drawn
		// recursively with its parent's transform.
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
