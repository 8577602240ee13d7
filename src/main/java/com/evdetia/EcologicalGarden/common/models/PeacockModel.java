/*
 * Defines the peacock's mesh and drives its keyframe animation. createBodyLayer builds the part
 * tree and texture size, and the constructor looks up parts from the baked tree by the same child
 * names. Each frame, setupAnim maps the entity's animation state string to one of four
 * PeacockAnimation definitions. applyAnimationToBones then sets a progress time from the entity's
 * age and hands the definition to each stored part by name. renderToBuffer draws the whole tree
 * from root. The chosen animation, its name, progress and looping flag are state inherited from
 * EGModel.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Peacock;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.PeacockAnimation;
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

public class PeacockModel extends EGModel {
	/**
	 * Key naming this model's layer: location ecologicalgarden:peacock with layer name main.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "peacock"), "main");
	/**
	 * Holds the child named root of the baked tree, not the tree passed to the constructor; every
	 * other stored part hangs below it.
	 */
	private final ModelPart root;
    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart head;
    private final ModelPart arm_right;
    private final ModelPart arm_right2;
    private final ModelPart arm_left;
    private final ModelPart leg_right;
    private final ModelPart leg_left;

    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 获取Peacock实体
    	Peacock mob = null;
        // Only a Peacock updates the chosen animation. Any other EGMob keeps whatever animation
        // was chosen last, and it is still applied below.
        if (entity instanceof Peacock) {
            mob = (Peacock) entity;
            // 更新或设置当前播放的动画
            this.updateAnimationState(mob);
            
        }

        // 应用动画到骨骼
        if (this.currentAnimation.isPresent()) {
            this.applyAnimationToBones(entity);
        }
    }

    @Override
    protected void updateAnimationState(EGMob mob) {
        // currentAnimationName is dereferenced in the comparison below, so it must already hold a
        // value before the first call.
        String animationState = mob.getCurrentAnimationState();
        // 如果新动画与当前动画不同，则设置新动画并重置动画进度
        if (!this.currentAnimationName.equals(animationState)) {
        	// Switching happens only when the state string changes. An unchanged state keeps the
        	// running animation instead of resetting bones every frame.
        	switch (animationState) {
                case "idle":
                    this.setCurrentAnimation(PeacockAnimation.idle, true);
                    break;
                case "walk":
                    this.setCurrentAnimation(PeacockAnimation.walk, true);
                    break;
                case "drink":
                    this.setCurrentAnimation(PeacockAnimation.drink, true);
                    break;
                case "chase":
                    this.setCurrentAnimation(PeacockAnimation.chase, true);
                    break;
            }
            // The name is stored even when no case matched. An unknown state such as "sleep"
            // therefore keeps the previous animation and is not checked again until the state
            // string changes.
            this.currentAnimationName = animationState;
        }
        
    }

    @Override
    protected void applyAnimationToBones(EGMob mob) {
        // 如果没有设置当前动画，直接返回
        if (!this.currentAnimation.isPresent()) return;

        // 计算动画进度
        
        AnimationDefinition animation = this.currentAnimation.get();
        // Time comes from the entity's age at 20 ticks per second, not from when the animation was
        // chosen, so a newly set animation starts partway through its cycle. Example: tickCount
        // 130 gives 6.5 seconds; with a 2.0 second animation, loopProgress is 6.5 % 2.0 = 0.5.
        float totalSeconds = mob.tickCount / 20.0F;
        float loopProgress = totalSeconds % animation.lengthInSeconds();
        this.animationProgress = loopProgress;
        // 确保动画在指定时间内完成一次循环
        if (this.animationProgress > animation.lengthInSeconds()) {
            if (this.isAnimationLooping) {
            	this.animationProgress %= animation.lengthInSeconds(); // 如果动画设置了要循环播放，则在动画结束时从头开始
            } else {
            	this.animationProgress = animation.lengthInSeconds(); // 如果动画不需要循环播放，那么保持在动画的最后一刻
            }
        }

        // 获取动画数据并应用到骨骼
        this.applyAnimationToBone(root, animation, "root");
        // Each string passed here is the same name the part has in createBodyLayer.
        this.applyAnimationToBone(body, animation, "body");
        this.applyAnimationToBone(head, animation, "head");
        this.applyAnimationToBone(arm_left, animation, "arm_left");
        this.applyAnimationToBone(arm_right, animation, "arm_right");
        this.applyAnimationToBone(leg_right, animation, "leg_right");
        this.applyAnimationToBone(leg_left, animation, "leg_left");
        this.applyAnimationToBone(arm_right2, animation, "arm_right2");
        this.applyAnimationToBone(tail, animation, "tail");
    }

    @Override
    protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {
        // currentAnimation must be set before resetAllBones runs, because resetAllBones returns
        // early while it is empty. Resetting first would skip the reset when the very first
        // animation is chosen.
        this.currentAnimation = Optional.of(animation);
        // Progress restarts at 0 here, but applyAnimationToBones recomputes it from tickCount on
        // its next call.
        this.animationProgress = 0;
        this.isAnimationLooping = looping;
        this.resetAllBones(); // 重置所有骨骼，以准备播放新的动画
    }

    /**
     * Resets the same nine parts that applyAnimationToBones animates, so transforms from the
     * previous animation do not carry into the next one.
     */
    @Override
    protected void resetAllBones() {
        // 如果没有当前动画，直接返回
        if (!this.currentAnimation.isPresent()) return;

        // 逐个重置模型部件的变换
        this.resetBone(this.root);
        this.resetBone(this.body);
        this.resetBone(this.head);
        this.resetBone(this.arm_left);
        this.resetBone(this.arm_right);
        this.resetBone(this.leg_right);
        this.resetBone(this.leg_left);
        this.resetBone(this.arm_right2);
        this.resetBone(this.tail);

    }

	/**
	 * Lookups follow the tree from createBodyLayer. Tail, head and the three arm parts are
	 * children of body, while both legs are direct children of root. A part moved to another
	 * parent there must be looked up from that parent here.
	 */
	public PeacockModel(ModelPart root) {
		this.root = root.getChild("root");
		this.body = this.root.getChild("body");
		this.tail = body.getChild("tail");
		this.head = body.getChild("head");
		this.arm_right = body.getChild("arm_right");
		this.arm_right2 = body.getChild("arm_right2");
		this.arm_left = body.getChild("arm_left");
		this.leg_right = this.root.getChild("leg_right");
		this.leg_left = this.root.getChild("leg_left");	
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partDefinition = meshDefinition.getRoot();

		// The root pivot sits at y 24. Model space has y growing downward, so the negative y
		// offsets of its children raise them above that point.
		PartDefinition root = partDefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		// Body pivots 2.1 units above root. Its last two boxes are grown by 0.01 on every side
		// through CubeDeformation, unlike the other seven.
		PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -6.9F, -4.0F, 6.0F, 5.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(51, 41).addBox(-2.0F, -5.9F, 6.0F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(55, 30).addBox(-1.0F, -4.9F, 7.0F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(13, 35).addBox(3.0F, -6.9F, -3.0F, 1.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(32, 35).addBox(-4.0F, -6.9F, -3.0F, 1.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(13, 16).addBox(-3.0F, -7.9F, -3.0F, 6.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(40, 30).addBox(-2.0F, -8.9F, 0.0F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(13, 26).addBox(-3.0F, -1.9F, -3.0F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.01F))
		.texOffs(0, 49).addBox(-2.0F, -0.9F, -2.0F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -2.1F, 0.0F));

		// The tail is one upright 6 by 26 plane with zero depth. The eight cube_r children below
		// repeat that plane fanned out around the z axis.
		PartDefinition tail = body.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(0, 16).addBox(-3.0F, -22.9F, -0.575F, 6.0F, 26.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -3.0F, 7.0F));

		// cube_r1 to cube_r4 use negative z rotations with a mirrored texture, and cube_r8 to
		// cube_r5 use the same angles positive without mirroring, giving matching pairs on both
		// sides. The angles 0.2618 and 0.5236 radians are 15 and 30 degrees, 0.9992 is about 57.2
		// and 1.5272 about 87.5. These children are not kept as fields, so animations move them
		// only through tail.
		PartDefinition cube_r1 = tail.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(0, 16).mirror().addBox(-3.0F, -27.0F, 7.05F, 6.0F, 26.0F, 0.0F, new CubeDeformation(0.0F))
		.mirror(false), PartPose.offsetAndRotation(0.0F, 4.1F, -7.575F, 0.0F, 0.0F, -0.2618F));

		PartDefinition cube_r2 = tail.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(0, 16).mirror().addBox(-3.0F, -26.0F, 7.1F, 6.0F, 26.0F, 0.0F, new CubeDeformation(0.0F))
		.mirror(false), PartPose.offsetAndRotation(0.0F, 4.1F, -7.575F, 0.0F, 0.0F, -0.5236F));

		PartDefinition cube_r3 = tail.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(0, 16).mirror().addBox(0.55F, -23.125F, 7.15F, 6.0F, 26.0F, 0.0F, new CubeDeformation(0.0F))
		.mirror(false), PartPose.offsetAndRotation(0.0F, 4.1F, -7.575F, 0.0F, 0.0F, -0.9992F));

		PartDefinition cube_r4 = tail.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(0, 16).mirror().addBox(2.075F, -18.775F, 7.3F, 6.0F, 26.0F, 0.0F, new CubeDeformation(0.0F))
		.mirror(false), PartPose.offsetAndRotation(0.0F, 4.1F, -7.575F, 0.0F, 0.0F, -1.5272F));

		PartDefinition cube_r5 = tail.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(0, 16).addBox(-8.075F, -18.775F, 7.3F, 6.0F, 26.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 4.1F, -7.575F, 0.0F, 0.0F, 1.5272F));

		PartDefinition cube_r6 = tail.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(0, 16).addBox(-6.55F, -23.125F, 7.15F, 6.0F, 26.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 4.1F, -7.575F, 0.0F, 0.0F, 0.9992F));

		PartDefinition cube_r7 = tail.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(0, 16).addBox(-3.0F, -26.0F, 7.1F, 6.0F, 26.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 4.1F, -7.575F, 0.0F, 0.0F, 0.5236F));

		PartDefinition cube_r8 = tail.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(0, 16).addBox(-3.0F, -27.0F, 7.05F, 6.0F, 26.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 4.1F, -7.575F, 0.0F, 0.0F, 0.2618F));

		PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(19, 49).addBox(-2.0F, -6.0571F, -2.0714F, 4.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(34, 49).addBox(-2.0F, -11.0571F, -2.0714F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(56, 0).addBox(0.0F, -12.0571F, -0.0714F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(56, 0).addBox(0.4F, -13.0571F, -0.0714F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(56, 0).addBox(1.2F, -14.0571F, -0.0714F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(56, 0).addBox(-1.5F, -14.0571F, -0.0714F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(56, 0).addBox(-2.0F, -12.0571F, -0.0714F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(48, 55).addBox(-3.0F, -13.0571F, -0.0714F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(33, 0).addBox(-3.0F, -10.0571F, -3.0714F, 6.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(33, 10).addBox(-1.0F, -7.4571F, -4.7714F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -7.8429F, -0.9286F));

		// arm_right and arm_right2 are mirror images across x. Their pivots are at x 4 and x -4,
		// and their boxes extend from the pivot toward positive and negative x respectively.
		PartDefinition arm_right = body.addOrReplaceChild("arm_right", CubeListBuilder.create().texOffs(42, 10).addBox(0.0F, -2.3333F, -0.3F, 2.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(34, 55).addBox(0.0F, -1.3333F, 5.7F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 43).addBox(0.0F, 0.6667F, 1.7F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(4.0F, -3.5667F, -2.5F));

		PartDefinition arm_right2 = body.addOrReplaceChild("arm_right2", CubeListBuilder.create().texOffs(42, 20).addBox(-2.0F, -2.3333F, -0.3F, 2.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(41, 55).addBox(-2.0F, -1.3333F, 5.7F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(51, 35).addBox(-2.0F, 0.6667F, 1.7F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-4.0F, -3.5667F, -2.5F));

		// arm_left has no boxes and no children, so it only marks a pivot; animating it changes
		// nothing visible.
		PartDefinition arm_left = body.addOrReplaceChild("arm_left", CubeListBuilder.create(), PartPose.offset(-2.705F, -6.5636F, 0.0F));

		// leg_right sits at x -2 and leg_left at x 2. Each is a 1 by 2 by 1 shank above a 2 by 1
		// by 2 foot.
		PartDefinition leg_right = root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(51, 51).addBox(-1.0F, 2.05F, -1.15F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(0, 56).addBox(-0.5F, 0.05F, -0.45F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.0F, -3.05F, 1.15F));

		PartDefinition leg_left = root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(51, 47).addBox(-1.0F, 2.05F, -1.15F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(55, 55).addBox(-0.5F, 0.05F, -0.45F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(2.0F, -3.05F, 1.15F));
		// 64 by 64 is the texture size in which every texOffs above is laid out.
		return LayerDefinition.create(meshDefinition, 64, 64);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Drawing root alone covers the whole mesh because every other part descends from it.
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

    
}
