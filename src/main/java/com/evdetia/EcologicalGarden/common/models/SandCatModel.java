/*
 * Defines the sand cat's geometry and plays its SandCatAnimation clips on the client.
 * createBodyLayer lays out named parts on a 64 by 64 texture, including rotated sub-parts under
 * the ears and tail; the constructor looks up the ten animated bones by those names, and
 * renderToBuffer draws from root. Each frame setupAnim maps the entity's state string to a clip,
 * changing clips only when the string changes, then poses the bones at a time computed from the
 * entity's tick count. Clip, clip name, progress and looping flag are inherited state kept across
 * frames.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.SandCat;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.SandCatAnimation;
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

public class SandCatModel extends EGModel {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "sand_cat"), "main");
    /**
     * Only these parts are posed and reset; the cube_r sub-parts are not kept as fields, so they
     * move only with their parent bone.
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
     * A non-SandCat EGMob leaves the clip choice unchanged but is still posed with the current
     * clip; no posing happens until a first clip exists. Only the entity itself is read, not the
     * numeric arguments.
     */
    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        SandCat mob = null;

        // 获取SandCat实例
        if (entity instanceof SandCat) {
            mob = (SandCat) entity;
            updateAnimationState(mob);
        }

        // 应用动画
        if (currentAnimation.isPresent()) {
            applyAnimationToBones(entity);
        }
    }

    /**
     * Example: switching from "idle" to "chase" selects the chase clip, marks it looping and
     * resets the bones; repeating "chase" next frame changes nothing.
     */
    @Override
    protected void updateAnimationState(EGMob mob) {
        // 确定当前动画状态
        String animationState = mob.getCurrentAnimationState();

        // 只有当动画状态改变时才重置动画
        if (!currentAnimationName.equals(animationState)) {
            // 根据状态设置动画
            switch (animationState) {
                case "idle":
                    setCurrentAnimation(SandCatAnimation.idle, true);
                    break;
                case "walk":
                    setCurrentAnimation(SandCatAnimation.walk, true);
                    break;
                case "drink":
                    setCurrentAnimation(SandCatAnimation.drink, true);
                    break;
                case "chase":
                    setCurrentAnimation(SandCatAnimation.chase, true);
                    break;
                // States other than the four listed keep the running clip, and since the name is
                // stored anyway, they are not matched again on following frames.
                default:
                    break;
            }
            currentAnimationName = animationState;
        }
    }

    /**
     * Progress comes from the entity's age, so two cats of different ages play the same clip out
     * of step.
     */
    @Override
    protected void applyAnimationToBones(EGMob mob) {
        if (!currentAnimation.isPresent()) return;

        AnimationDefinition animation = currentAnimation.get();

        // 基于TickCount更新动画进度
        float totalSeconds = mob.tickCount / 20.0F;
        // Example: tickCount 50 is 2.5 s; with a 1.0 s clip the progress is 0.5 s.
        float loopProgress = totalSeconds % animation.lengthInSeconds();
        this.animationProgress = loopProgress;

        // 处理动画长度
        if (animationProgress > animation.lengthInSeconds()) {
            // Looping clips wrap; a non-looping clip is clamped to its final time.
            if (isAnimationLooping) {
                animationProgress = animationProgress % animation.lengthInSeconds();
            } else {
                animationProgress = animation.lengthInSeconds();
            }
        }

        // 应用动画到每个骨骼
        applyAnimationToBone(root, animation, "root");
        // Each bone is handed to applyAnimationToBone with the same name it has in
        // createBodyLayer.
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
     * The new clip is stored before resetAllBones so that method's early-return guard passes and
     * every stored bone is reset on each clip change.
     */
    @Override
    protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {
        this.currentAnimation = Optional.of(animation);
        this.animationProgress = 0.0F;
        this.isAnimationLooping = looping;

        // 确保动画切换时重置骨骼旋转
        resetAllBones();
    }

    /**
     * 重置所有骨骼到默认状态
     */
    @Override
    protected void resetAllBones() {
        // No clip yet means no bone is reset.
        if (!currentAnimation.isPresent()) return;

        // 重置所有骨骼的旋转、位置和缩放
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
     * Walks the tree built in createBodyLayer: body under root, head under body, ears under head,
     * legs and tail under root; these names must match exactly.
     */
    public SandCatModel(ModelPart root) {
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

    /**
     * Coordinates are model units with Y down; each addBox takes a minimum corner and then a size
     * relative to its part's pivot, and texOffs picks where that box's faces start in the texture.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Offset 24 on Y places the root pivot at the ground.
        PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-2.0F, -3.0F, -3.7F, 4.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(0, 20).addBox(-2.0F, -4.0F, -3.7F, 4.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(34, 0).addBox(-2.0F, -3.0F, -4.4F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
                .texOffs(34, 4).addBox(-2.0F, -1.0F, -4.4F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
                .texOffs(21, 15).addBox(-1.0F, -0.1F, -3.7F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -3.0F, 0.0F));

        // Head pivot is 2.3 up and 3.7 forward of the body's; two boxes reuse texture offset 23,7,
        // so they share texels, and the last box has zero depth, a flat plane.
        PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 11).addBox(-3.0F, -6.025F, -1.35F, 6.0F, 4.0F, 4.0F, new CubeDeformation(0.01F))
                .texOffs(32, 21).addBox(-2.0F, -5.025F, 2.65F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.01F))
                .texOffs(38, 11).addBox(-1.0F, -2.3F, 0.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
                .texOffs(21, 21).addBox(-4.0F, -5.025F, -1.35F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.01F))
                .texOffs(23, 0).addBox(3.0F, -5.025F, -1.35F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.01F))
                .texOffs(23, 7).addBox(-2.0F, -6.625F, -0.4F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(23, 7).addBox(-2.0F, -7.025F, 0.1F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
                .texOffs(9, 35).addBox(-1.0F, -4.425F, -1.85F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(0, 28).addBox(-2.0F, -3.425F, -1.85F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(21, 11).addBox(-4.0F, -5.425F, -1.85F, 8.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.3F, -3.7F));

        // Ear bones hold no cubes of their own; the visible ear is a rotated child, which the bone
        // carries along when animated.
        PartDefinition ear_left = head.addOrReplaceChild("ear_left", CubeListBuilder.create(), PartPose.offset(2.0F, -2.7F, -1.8F));

        // 0.1745 rad is about 10 degrees about Z; the right ear uses the negative angle, so the
        // ears lean in mirror directions.
        PartDefinition cube_r1 = ear_left.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(18, 35).addBox(-1.0F, -1.5F, -0.5F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(1.0F, -3.325F, 1.95F, 0.0F, 0.0F, 0.1745F));

        PartDefinition ear_right = head.addOrReplaceChild("ear_right", CubeListBuilder.create(), PartPose.offset(-1.6F, -2.7F, -1.8F));

        PartDefinition cube_r2 = ear_right.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(34, 35).addBox(-1.0F, -1.5F, -0.5F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(-1.4F, -3.325F, 1.95F, 0.0F, 0.0F, -0.1745F));

        // Pivot y -3 (21 overall) and a box from -1 to 3 put the foot at y 24, the ground; the box
        // is shifted half a unit in X toward the body's centre line.
        PartDefinition leg_right = root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(13, 28).addBox(-0.5F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, 2.05F));

        PartDefinition leg_left = root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(31, 28).addBox(-1.5F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, 2.05F));

        PartDefinition leg2_right = root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(22, 28).addBox(-0.5F, -1.0F, -0.7F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, -2.75F));

        PartDefinition leg2_left = root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(0, 32).addBox(-1.5F, -1.021F, -0.5301F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, -2.95F));

        // Tail pivot is raised 4.925 and set back 3.57; two rotated children follow it.
        PartDefinition tail = root.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(25, 35).addBox(-1.0F, -0.475F, -0.27F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -4.925F, 3.57F));

        // X rotations of 0.9599 rad (about 55 degrees) here and 0.48 rad (about 27.5 degrees)
        // below tilt the two tail segments by different amounts.
        PartDefinition cube_r3 = tail.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(34, 15).addBox(-1.0F, -0.5F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, -1.5176F, 3.6933F, 0.9599F, 0.0F, 0.0F));

        PartDefinition cube_r4 = tail.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(36, 7).addBox(-1.0F, -0.5F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -0.3837F, 2.4004F, 0.48F, 0.0F, 0.0F));

        // Texture offsets above assume this 64 by 64 size.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    /**
     * Drawing root draws all parts under it, the cube_r parts that are not kept as fields
     * included.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
