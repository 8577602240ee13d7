/*
 * Builds and animates the client-side wombat model. createBodyLayer describes its boxes under a
 * root part, the constructor pulls ten named parts out of the baked tree, and renderToBuffer draws
 * from root down. On each frame, setupAnim turns the mob's state string into one of the
 * WombatAnimation clips, changing clips only when the string differs from the last one seen. It
 * then poses the parts at a time derived from the mob's tick count. The current clip, its name,
 * progress and looping flag live in fields of the EGModel base, which every method here reads or
 * writes.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Wombat;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.WombatAnimation;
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

public class WombatModel extends EGModel {
    /**
     * The layer name uses namespace ecologicalgarden, path wombat and layer main. The part tree
     * passed to the constructor is expected to be baked from createBodyLayer's definition.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "wombat"), "main");


    /**
     * Each field must name a part that createBodyLayer creates at the depth the constructor reads
     * from. The same names reappear as strings in applyAnimationToBones.
     */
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

// 关键：实现抽象的 setupAnim 方法 - 每帧都会被调用
    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 1. 首先尝试将基类转换为 Wombat
        // 当使用 WombatModel 时，这个转换应该总是成功的
        Wombat mob = null;
        // When the entity is not a Wombat, no new state is read, but any animation chosen earlier
        // is still applied below.
        if (entity instanceof Wombat) {
            mob = (Wombat) entity;
            // 2. 根据 mob 的当前状态更新要播放的动画
            updateAnimationState(mob);
        }

        // 3. 如果有活动动画，应用它
        if (currentAnimation.isPresent()) {
            // The time base is the uncast entity's tickCount.
            applyAnimationToBones(entity);
        }
    }
    @Override
    protected void updateAnimationState(EGMob mob) {
        // 从 mob 获取当前动画状态
        String animationState = mob.getCurrentAnimationState();

        // 检查是否需要切换动画
        if (!currentAnimationName.equals(animationState)) {
            // Only these four strings pick a clip. Any other string leaves the current clip
            // playing, but it is still stored as the current name.
            switch (animationState) {
                case "idle":
                    setCurrentAnimation(WombatAnimation.idle, true);
                    break;
                case "walk":
                    setCurrentAnimation(WombatAnimation.walk, true);
                    break;
                case "drink":
                    setCurrentAnimation(WombatAnimation.drink, true);
                    break;
                case "chase":
                    setCurrentAnimation(WombatAnimation.chase, true);
                    break;
            }
            // Because the name is saved even when no case matched, a repeated state costs only the
            // equals check and does not trigger another reset.
            currentAnimationName = animationState;
        }
    }

    @Override
    protected void applyAnimationToBones(EGMob mob) {
        // 安全检查：如果没有动画就直接返回
        if (!currentAnimation.isPresent()) {
            return;
        }

        AnimationDefinition animation = currentAnimation.get();

        // 计算当前时间（基于 mob 的年龄）
        float currentTime = (mob.tickCount / 20.0F); // 转换为秒
        // The phase is the mob's age in seconds modulo the clip length. For example, at tickCount
        // 90 the time is 4.5 s, which gives 0.5 s into a 1.0 s clip and 1.5 s into a 3.0 s clip.
        animationProgress = currentTime % animation.lengthInSeconds();

        // 处理循环
        if (animationProgress > animation.lengthInSeconds()) {
            if (isAnimationLooping) {
                animationProgress = animationProgress % animation.lengthInSeconds();
            } else {
                // 保持在最后一帧
                animationProgress = animation.lengthInSeconds();
            }
        }

        // 应用动画到所有骨骼
        applyAnimationToBone(root, animation, "root");
        // The strings must equal the part names given in createBodyLayer. The cube_r1 tail box has
        // no entry and moves only with its tail parent.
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
        // Filling currentAnimation first is what lets resetAllBones below get past its empty
        // check.
        currentAnimation = Optional.of(animation);
        animationProgress = 0.0F;
        isAnimationLooping = looping;

        // 重置所有骨骼
        resetAllBones();
    }

    @Override
    protected void resetAllBones() {
        // This guard can only stop a call made before any clip was ever set.
        if (!currentAnimation.isPresent()) {
            return;
        }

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

    public WombatModel(ModelPart root) {
        // Lookups follow the tree: body under root, head under body, ears under head, and legs and
        // tail under root. A name or level that differs from createBodyLayer makes construction
        // fail.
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

        // The empty root moves the origin 24 units down in model space, where Y grows downward, so
        // the children's negative Y offsets lift them above it.
        PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        // The main body box is 6 by 6 by 9, from y -5 to 1 and z -3.7 to 5.3. Two 1-wide side
        // panels at x 3 and x -4 sit flush against its sides, a 4-wide strip lies along the top,
        // and a slightly inflated plate covers the front.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -5.0F, -3.7F, 6.0F, 6.0F, 9.0F, new CubeDeformation(0.0F))
                .texOffs(25, 16).addBox(3.0F, -4.5F, -2.7F, 1.0F, 5.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(0, 26).addBox(-4.0F, -4.5F, -2.7F, 1.0F, 5.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(0, 16).addBox(-2.0F, -6.0F, -3.7F, 4.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(31, 0).addBox(-3.0F, -3.7F, -4.1F, 6.0F, 4.0F, 1.0F, new CubeDeformation(0.02F)), PartPose.offset(0.0F, -3.0F, 0.0F));

        // The head pivots at the body's front face, z -3.7. Its boxes hold a 4 by 4 by 5 block, a
        // small box reaching forward to z -3, two 1-wide side boxes and a top strip.
        PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(17, 29).addBox(-2.0F, -5.1F, -2.0F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.01F))
                .texOffs(42, 19).addBox(-1.0F, -3.1F, -3.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
                .texOffs(36, 29).addBox(2.0F, -5.0F, -1.0F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.01F))
                .texOffs(36, 37).addBox(-3.0F, -5.0F, -1.0F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.01F))
                .texOffs(31, 6).addBox(-2.0F, -5.625F, -0.05F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.3F, -3.7F));

        // Unlike the other part with the same name, each ear holds its box directly with no
        // rotated child. The pivot offsets of about ±2.59 place the ears near the head's top
        // corners.
        PartDefinition ear_right = head.addOrReplaceChild("ear_right", CubeListBuilder.create().texOffs(40, 11).addBox(-0.8143F, -1.2412F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offset(-2.5857F, -5.3588F, 2.2F));

        PartDefinition ear_left = head.addOrReplaceChild("ear_left", CubeListBuilder.create().texOffs(42, 15).addBox(-1.1857F, -1.2412F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offset(2.5857F, -5.3319F, 2.2178F));

        PartDefinition leg_right = root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(0, 39).addBox(-1.0F, 0.0F, 0.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, 2.05F));

        PartDefinition leg_left = root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(9, 39).addBox(-1.0F, 0.0F, 0.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, 2.05F));

        PartDefinition leg2_right = root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(27, 39).addBox(-1.0F, 0.0F, 0.3F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, -2.75F));

        PartDefinition leg2_left = root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(18, 39).addBox(-1.0F, -0.021F, 0.4699F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, -2.95F));

        // The tail pivot is empty, and its only box hangs from a child part rotated by -0.48 rad,
        // about -27.5 degrees about X.
        PartDefinition tail = root.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.offset(0.0F, -4.925F, 3.57F));

        PartDefinition cube_r1 = tail.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(31, 11).addBox(-1.0F, 0.0F, 1.5F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, -0.475F, 0.23F, -0.48F, 0.0F, 0.0F));

        // Texture offsets above are laid out on a 64 by 64 texture.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
    // ModelPart.render visits root's children recursively, so this one call draws every part with
    // its current pose.
    this.root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
