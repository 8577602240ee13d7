/*
 * Builds and animates the capybara's client-side model. createBodyLayer lays out a part tree on a
 * 64x64 texture, and the constructor fetches ten bones from it by name. Each frame, setupAnim
 * turns the entity's state name into a CapybaraAnimation clip and poses the bones at a time taken
 * from the entity's age. Clip choice, looping and progress live in inherited fields, so the clip
 * changes only when the reported state name changes.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Capybara;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.CapybaraAnimation;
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

public class CapybaraModel extends EGModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "capybara"), "main");
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart ear_right;
    private final ModelPart ear_left;
    private final ModelPart leg_right;
    private final ModelPart leg_left;
    private final ModelPart leg2_right;
    private final ModelPart leg2_left;
    private final ModelPart tail;

    /**
     * Only a Capybara can change the clip; other EGMob types are posed with whatever clip is
     * already held, and the angle and swing arguments go unused.
     */
    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 获取实体实例
        Capybara mob = null;
        if (entity instanceof Capybara) {
            mob = (Capybara) entity;
            // 更新动画状态
            updateAnimationState(mob);
        }

        // 应用当前动画
        if (currentAnimation.isPresent()) {
            applyAnimationToBones(entity);
        }
    }

    /**
     * A name that matches no case is still stored, so the previous clip keeps looping until the
     * entity reports a different name that matches a case.
     */
    @Override
    protected void updateAnimationState(EGMob mob) {
        // 获取实体的当前动画状态
        String animationState = mob.getCurrentAnimationState();

        // 如果动画状态改变，则更新当前动画
        if (!currentAnimationName.equals(animationState)) {
            // 根据动画状态选择正确的动画
            switch (animationState) {
                case "idle":
                    setCurrentAnimation(CapybaraAnimation.idle, true);
                    break;
                case "walk":
                    setCurrentAnimation(CapybaraAnimation.walk, true);
                    break;
                case "drink":
                    setCurrentAnimation(CapybaraAnimation.drink, true);
                    break;
                case "chase":
                    setCurrentAnimation(CapybaraAnimation.chase, true);
                    break;
            }
            // Stored after the switch so that later frames with the same name skip it.
            currentAnimationName = animationState;
        }
    }

    @Override
    protected void applyAnimationToBones(EGMob mob) {
        if (!currentAnimation.isPresent()) {
            return;
        }

        // 获取当前动画
        AnimationDefinition animation = currentAnimation.get();

        // 计算动画时间
        float totalSeconds = mob.tickCount / 20.0f;
        // A tickCount of 130 is 6.5 s, and with a 3.0 s clip the remainder poses the bones at 0.5
        // s. The phase follows the entity's age, so two capybaras of different ages are out of
        // step.
        float loopProgress = totalSeconds % animation.lengthInSeconds();

        // 更新动画进度
        animationProgress = loopProgress;

        // 如果动画进度超过动画长度且设置为循环，则重置为动画长度内
        if (animationProgress > animation.lengthInSeconds()) {
            if (isAnimationLooping) {
                animationProgress = animationProgress % animation.lengthInSeconds();
            } else {
                animationProgress = animation.lengthInSeconds();
            }
        }

        // 应用动画到各个骨骼
        applyAnimationToBone(root, animation, "root");
        // The bone names here, in resetAllBones and in createBodyLayer must agree. The leg2 pair
        // sits at negative Z, the leg pair at positive Z.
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

    /**
     * The clip is assigned first so that resetAllBones, which returns early when no clip is held,
     * actually runs.
     */
    @Override
    protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {
        this.currentAnimation = Optional.of(animation);
        this.animationProgress = 0.0f;
        this.isAnimationLooping = looping;

        // 重置所有骨骼到初始状态
        resetAllBones();
    }

    /**
     * Resets the same ten bones that applyAnimationToBones poses.
     */
    @Override
    protected void resetAllBones() {
        if (!currentAnimation.isPresent()) {
            return;
        }

        // 重置所有骨骼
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
     * All four legs and the tail hang from root rather than body, so they stay put when body is
     * animated; only the head and its ears follow body.
     */
    public CapybaraModel(ModelPart root) {
        this.root = root.getChild("root");
        this.body = this.root.getChild("body");
        this.head = this.body.getChild("head");
        this.ear_right = this.head.getChild("ear_right");
        this.ear_left = this.head.getChild("ear_left");
        this.leg_right = this.root.getChild("leg_right");
        this.leg_left = this.root.getChild("leg_left");
        this.leg2_right = this.root.getChild("leg2_right");
        this.leg2_left = this.root.getChild("leg2_left");
        this.tail = this.root.getChild("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Root's Y offset of 24 is ground level; body's pivot is 3 above it.
        PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -3.0F, -3.7F, 6.0F, 5.0F, 9.0F, new CubeDeformation(0.0F))
                .texOffs(0, 15).addBox(-2.0F, -4.0F, -3.7F, 4.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(25, 20).addBox(-2.0F, -4.0F, -4.7F, 4.0F, 5.0F, 2.0F, new CubeDeformation(0.01F))
                .texOffs(31, 12).addBox(-2.0F, 0.6F, -4.2F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.offset(0.0F, -3.0F, 0.0F));

        // The main body box spans z -3.7 to 5.3, so this offset puts the head pivot on the body's
        // front face, and head rotations swing about that edge.
        PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 25).addBox(-3.0F, -5.1F, -2.0F, 6.0F, 4.0F, 5.0F, new CubeDeformation(0.01F))
                .texOffs(23, 28).addBox(-2.0F, -4.1F, -3.0F, 4.0F, 3.0F, 2.0F, new CubeDeformation(0.01F))
                .texOffs(25, 15).addBox(-3.0F, -5.625F, -0.05F, 6.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(9, 35).addBox(-1.0F, -3.7F, -4.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.offset(0.0F, -2.3F, -3.7F));

        // Ear bones are empty pivots. The ±0.48 rad (about 27.5 degree) Z tilt sits on their child
        // cubes, so animating an ear adds to that baked tilt.
        PartDefinition ear_right = head.addOrReplaceChild("ear_right", CubeListBuilder.create(), PartPose.offset(-2.5857F, -5.3588F, 2.2F));

        ear_right.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(16, 35).addBox(-1.4F, -1.5F, 0.7F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
                , PartPose.offsetAndRotation(0.5857F, 0.2588F, -1.2F, 0.0F, 0.0F, -0.48F));

        PartDefinition ear_left = head.addOrReplaceChild("ear_left", CubeListBuilder.create(), PartPose.offset(2.5857F, -5.3319F, 2.2178F));

        ear_left.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(36, 28).addBox(-0.6F, -1.5F, 0.7F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
                , PartPose.offsetAndRotation(-0.5857F, 0.2588F, -1.2F, 0.0F, 0.0F, 0.48F));

        // The leg pivots are 3 above ground and their boxes end 3 below the pivot, putting the
        // feet at ground level. The right leg box spans y 1 to 3 and the left y 0 to 3, so their
        // bottoms line up.
        root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(32, 34).addBox(-1.0F, 1.0F, 0.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.offset(-1.975F, -3.0F, 2.05F));

        root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(31, 0).addBox(-1.0F, 0.0F, 0.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.offset(1.975F, -3.0F, 2.05F));

        root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(23, 34).addBox(-1.0F, 0.0F, 0.3F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.offset(-1.975F, -3.0F, -2.75F));

        root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(31, 6).addBox(-1.0F, -0.021F, 0.4699F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.offset(1.975F, -3.0F, -2.95F));

        // The tail pivot hangs from root, 4.925 above ground at the back; its cube sits on a child
        // tilted -0.48 rad about X.
        PartDefinition tail = root.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.offset(0.0F, -4.925F, 3.57F));

        tail.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(0, 35).addBox(-1.0F, 0.0F, 1.5F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
                , PartPose.offsetAndRotation(0.0F, -0.475F, 0.23F, -0.48F, 0.0F, 0.0F));

        // Every texOffs above must fit within this 64 by 64 texture.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // Every bone descends from root, so one render call draws the whole model.
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
