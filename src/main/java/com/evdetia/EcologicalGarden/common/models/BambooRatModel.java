/*
 * Builds and animates the bamboo rat's client-side model. createBodyLayer defines the part tree
 * and a 128x128 texture layout, the constructor looks those parts up by name, and renderToBuffer
 * draws the tree from its root. Each frame, setupAnim reads the entity's animation state name and
 * swaps in the matching BambooRatAnimation clip when that name changes. It then poses every named
 * bone from the clip at a time derived from the entity's age. The inherited fields
 * currentAnimation, currentAnimationName, animationProgress and isAnimationLooping carry this
 * state between frames, so a model instance holds only the last clip chosen.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.BambooRat;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.BambooRatAnimation;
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

public class BambooRatModel extends EGModel {
    /**
     * Layer id for the baked tree that createBodyLayer shapes; that tree is what the constructor
     * receives and searches by name.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "bamboo_rat"), "main");
    /**
     * Each bone is fetched from the baked tree once in the constructor; the animation and reset
     * calls refer to them by the same string names they were created under.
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

    /**
     * Only a BambooRat can change the chosen clip. Any other EGMob passed in is still posed with
     * the clip already held, timed by its own tickCount. The swing, yaw and pitch arguments are
     * not used here.
     */
    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 获取实体实例
        BambooRat mob = null;
        if (entity instanceof BambooRat) {
            mob = (BambooRat) entity;
            // 更新动画状态
            updateAnimationState(mob);
        }

        // 应用当前动画
        if (currentAnimation.isPresent()) {
            // Skipped until some state name has matched a case, because until then no clip is
            // held.
            applyAnimationToBones(entity);
        }
    }

    /**
     * The switch runs only when the reported name differs from the last one seen, so an unchanged
     * state costs one string compare per frame and bones are reset only on a real change.
     */
    @Override
    protected void updateAnimationState(EGMob mob) {
        // 获取实体的当前动画状态
        String animationState = mob.getCurrentAnimationState();

        // 如果动画状态改变，则更新当前动画
        if (!currentAnimationName.equals(animationState)) {
            // 根据动画状态选择正确的动画
            switch (animationState) {
                // Every known state is set to loop; a name that matches no case leaves the
                // previous clip playing.
                case "idle":
                    setCurrentAnimation(BambooRatAnimation.idle, true);
                    break;
                case "walk":
                    setCurrentAnimation(BambooRatAnimation.walk, true);
                    break;
                case "drink":
                    setCurrentAnimation(BambooRatAnimation.drink, true);
                    break;
                case "chase":
                    setCurrentAnimation(BambooRatAnimation.chase, true);
                    break;
            }
            // Recorded even when no case matched, so the old clip stays until the entity reports a
            // different name.
            currentAnimationName = animationState;
        }
    }

    /**
     * Poses bones from the held clip at a time taken from the entity's age, not from when the clip
     * was chosen.
     */
    @Override
    protected void applyAnimationToBones(EGMob mob) {
        if (!currentAnimation.isPresent()) {
            return;
        }

        // 获取当前动画
        AnimationDefinition animation = currentAnimation.get();

        // 计算动画时间
        float totalSeconds = mob.tickCount / 20.0f;
        // Ticks run at 20 per second, so a tickCount of 50 gives 2.5 s, and with a 2.0 s clip the
        // remainder places the pose at 0.5 s. A clip of zero length would give NaN here.
        float loopProgress = totalSeconds % animation.lengthInSeconds();

        // 更新动画进度
        animationProgress = loopProgress;

        // 如果动画进度超过动画长度且设置为循环，则重置为动画长度内
        if (animationProgress > animation.lengthInSeconds()) {
            // A non-looping clip is clamped to its length and holds its last pose; the clips
            // chosen in updateAnimationState are all set to loop.
            if (isAnimationLooping) {
                animationProgress = animationProgress % animation.lengthInSeconds();
            } else {
                animationProgress = animation.lengthInSeconds();
            }
        }

        // 应用动画到各个骨骼
        applyAnimationToBone(root, animation, "root");
        // Each string is the part name given in createBodyLayer, so renaming a part means changing
        // it here, in resetAllBones and in the constructor.
        applyAnimationToBone(body, animation, "body");
        applyAnimationToBone(head, animation, "head");
        applyAnimationToBone(ear_left, animation, "ear_left");
        applyAnimationToBone(ear_right, animation, "ear_right");
        applyAnimationToBone(leg_right, animation, "leg_right");
        applyAnimationToBone(leg_left, animation, "leg_left");
        applyAnimationToBone(arm_right, animation, "arm_right");
        applyAnimationToBone(arm_left, animation, "arm_left");
        applyAnimationToBone(tail, animation, "tail");
    }

    /**
     * The clip is stored before resetting, because resetAllBones returns early when no clip is
     * held. The 0 progress set here is replaced by the age-based value on the next
     * applyAnimationToBones.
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
     * Covers the same ten bones that applyAnimationToBones poses, so every bone posed by one clip
     * is reset before the next clip takes over.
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
        resetBone(arm_right);
        resetBone(arm_left);
        resetBone(tail);
    }

    /**
     * Head, arms and tail hang from body, while the legs hang from root, so motion given to body
     * carries the head and arms but not the legs. Each name must match createBodyLayer exactly for
     * the lookup to find the part.
     */
    public BambooRatModel(ModelPart root) {
        this.root = root.getChild("root");
        this.body = this.root.getChild("body");
        this.head = this.body.getChild("head");
        this.ear_right = this.head.getChild("ear_right");
        this.ear_left = this.head.getChild("ear_left");
        this.arm_right = this.body.getChild("arm_right");
        this.arm_left = this.body.getChild("arm_left");
        this.tail = this.body.getChild("tail");
        this.leg_right = this.root.getChild("leg_right");
        this.leg_left = this.root.getChild("leg_left");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Units are model pixels; root's Y offset of 24 puts its origin at ground level, and
        // body's pivot sits 3 above it.
        PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        // Boxes with a 0.01 deformation are grown by that amount on every side, so they sit just
        // outside the faces they touch. The side slabs at x -4 to -7 and x 3 to 6 mirror each
        // other.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -8.0F, -3.0F, 6.0F, 9.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(31, 27).addBox(-2.0F, -8.5F, 2.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(26, 48).addBox(-3.0F, -7.0F, -4.0F, 6.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(48, 16).addBox(-3.0F, -7.0F, 4.0F, 6.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(57, 48).addBox(-2.0F, -4.0F, 5.0F, 4.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(0, 39).addBox(-3.0F, 1.0F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(27, 30).addBox(-4.0F, -8.0F, -3.0F, 1.0F, 10.0F, 7.0F, new CubeDeformation(0.01F))
                .texOffs(44, 27).addBox(-5.0F, -8.0F, -2.0F, 1.0F, 10.0F, 5.0F, new CubeDeformation(0.01F))
                .texOffs(0, 47).addBox(-6.0F, -6.0F, -2.0F, 1.0F, 7.0F, 5.0F, new CubeDeformation(0.01F))
                .texOffs(57, 55).addBox(-7.0F, -4.0F, -1.0F, 1.0F, 5.0F, 3.0F, new CubeDeformation(0.01F))
                .texOffs(58, 0).addBox(6.0F, -4.0F, -1.0F, 1.0F, 5.0F, 3.0F, new CubeDeformation(0.01F))
                .texOffs(13, 47).addBox(5.0F, -6.0F, -2.0F, 1.0F, 7.0F, 5.0F, new CubeDeformation(0.01F))
                .texOffs(44, 43).addBox(4.0F, -8.0F, -2.0F, 1.0F, 10.0F, 5.0F, new CubeDeformation(0.01F))
                .texOffs(31, 9).addBox(3.0F, -8.0F, -3.0F, 1.0F, 10.0F, 7.0F, new CubeDeformation(0.01F))
                , PartPose.offset(0.0F, -3.0F, 0.0F));

        // The body's main box spans y -8 to 1, so an offset of -8 puts the head pivot on the
        // body's top face, and the head turns about that point.
        PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(27, 0).addBox(-4.0F, -0.92F, -2.9979F, 8.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(0, 17).addBox(-4.0F, -5.42F, -3.9979F, 8.0F, 5.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(63, 21).addBox(-2.0F, -2.92F, -4.4979F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(36, 66).addBox(-1.0F, -3.22F, -4.5979F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(0, 30).addBox(-3.0F, -6.42F, -3.9979F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.01F))
                .texOffs(48, 9).addBox(-4.0F, -5.42F, 3.0021F, 8.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(57, 26).addBox(-4.0F, -3.42F, 4.0021F, 8.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(26, 58).addBox(-5.0F, -4.42F, -3.9979F, 1.0F, 4.0F, 3.0F, new CubeDeformation(0.01F))
                .texOffs(57, 32).addBox(-5.0F, -2.42F, -0.9979F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.01F))
                .texOffs(57, 40).addBox(4.0F, -2.42F, -0.9979F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.01F))
                .texOffs(0, 60).addBox(4.0F, -4.42F, -3.9979F, 1.0F, 4.0F, 3.0F, new CubeDeformation(0.01F))
                , PartPose.offset(0.0F, -8.0F, -1.0F));

        // Ears are children of head, so they follow every head turn. ear_right sits at x +2 with
        // boxes 0 to 4, and ear_left at x -2 with boxes -4 to 0, mirroring each other.
        head.addOrReplaceChild("ear_right", CubeListBuilder.create().texOffs(18, 66).addBox(0.0F, 0.6F, 0.3F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(66, 55).addBox(0.0F, -0.4F, -0.7F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(66, 61).addBox(1.0F, 2.6F, -0.7F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(20, 60).addBox(3.0F, 0.6F, -0.7F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.offset(2.0F, -7.02F, 0.7021F));

        head.addOrReplaceChild("ear_left", CubeListBuilder.create().texOffs(27, 66).addBox(-3.0F, 0.6F, 0.3F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(66, 58).addBox(-3.0F, -0.4F, -0.7F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(67, 0).addBox(-3.0F, 2.6F, -0.7F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(67, 3).addBox(-4.0F, 0.6F, -0.7F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.offset(-2.0F, -7.02F, 0.7021F));

        body.addOrReplaceChild("arm_right", CubeListBuilder.create().texOffs(35, 58).addBox(-2.0F, -1.0F, -3.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.offset(-4.0F, -7.0F, 0.0F));

        body.addOrReplaceChild("arm_left", CubeListBuilder.create().texOffs(44, 59).addBox(0.0F, -1.0F, -3.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.offset(4.0F, -7.0F, 0.0F));

        // The tail bone holds no boxes; its tilted cube is a child, so animating the tail rotates
        // the already-tilted piece about the tail pivot.
        PartDefinition tail = body.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.offset(0.0F, -0.3535F, 5.6536F));

        // -0.7854 rad is a 45 degree tilt about X.
        tail.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(9, 65).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(0.0F, 1.3535F, 0.3464F, -0.7854F, 0.0F, 0.0F));

        // Each leg pivots 4.95 above ground. Its 3-tall shank spans z -1.05 to 0.95, and the
        // 1-tall foot below it spans z -2.05 to 0.95, reaching one unit further toward -Z.
        root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(53, 64).addBox(-2.0F, 0.95F, -1.05F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(9, 60).addBox(-2.0F, 3.95F, -2.05F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.offset(-4.0F, -4.95F, 1.05F));

        root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(62, 64).addBox(0.0F, 0.95F, -1.05F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(63, 16).addBox(0.0F, 3.95F, -2.05F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.offset(4.0F, -4.95F, 1.05F));

        // The texOffs values above are laid out for this 128 by 128 texture.
        return LayerDefinition.create(meshdefinition, 128, 128);
    }
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // One call draws the whole model because every part is a descendant of root.
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
