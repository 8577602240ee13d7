/*
 * Builds and animates the client-side tiger model. createBodyLayer defines a tree of boxed parts,
 * the constructor fetches the ten animated parts from the baked tree, and renderToBuffer draws it
 * from root. Each frame, setupAnim reads the mob's animation state string and switches the current
 * animation only when that string changes. It then poses every listed part at a time taken from
 * the mob's tick count. State is shared with the EGModel base through currentAnimation,
 * currentAnimationName, animationProgress and isAnimationLooping, so nothing is posed until
 * setCurrentAnimation has filled currentAnimation once.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Tiger;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.TigerAnimation;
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

public class TigerModel extends EGModel {

    /**
     * Names this model's layer with namespace ecologicalgarden, path tiger and layer name main.
     * The ModelPart given to the constructor is expected to be baked from the definition returned
     * by createBodyLayer.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "tiger"), "main");

    /**
     * These are handles into the baked part tree. Each name must exist at the nesting level the
     * constructor reads it from, and the same names are passed as strings when animating.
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

    // 关键：实现抽象的 setupAnim 方法 - 每帧都会被调用
    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 1. 首先尝试将基类转换为 Tiger
        // 当使用 TigerModel 时，这个转换应该总是成功的
        Tiger mob = null;
        // Only a Tiger can change the state. Any other EGMob leaves the previously chosen
        // animation in place, and that animation is still applied below.
        if (entity instanceof Tiger) {
            mob = (Tiger) entity;
            // 2. 根据 mob 的当前状态更新要播放的动画
            updateAnimationState(mob);
        }

        // 3. 如果有活动动画，应用它
        if (currentAnimation.isPresent()) {
            // The uncast entity is passed on, so the time base is its tickCount whether or not the
            // cast above succeeded.
            applyAnimationToBones(entity);
        }
    }
    @Override
    protected void updateAnimationState(EGMob mob) {
        // 从 mob 获取当前动画状态
        String animationState = mob.getCurrentAnimationState();

        // 检查是否需要切换动画
        if (!currentAnimationName.equals(animationState)) {
            // A state with no matching case selects nothing, so the previous animation keeps
            // playing. Its name is still stored below, so the same unknown state is not checked
            // again on each frame.
            switch (animationState) {
                case "idle":
                    setCurrentAnimation(TigerAnimation.idle, true);
                    break;
                case "walk":
                    setCurrentAnimation(TigerAnimation.walk, true);
                    break;
                case "drink":
                    setCurrentAnimation(TigerAnimation.drink, true);
                    break;
                case "chase":
                    setCurrentAnimation(TigerAnimation.chase, true);
                    break;
            }
            // The name is stored after the switch, so later frames in the same state skip the
            // switch and do not reset the bones again.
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
        // Progress comes from the mob's age alone, so mobs of equal age show the same frame. For
        // example, at tickCount 50 the time is 2.5 s, and with a 2.0 s animation the progress is
        // 0.5 s.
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
        // Each part is paired with the exact string it was created under in createBodyLayer. Only
        // the parts listed here are handed to the animation, and cube_r children follow their
        // parent.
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
        // Each switch replaces the animation and its looping flag, then resets every bone before
        // the new animation's first pose is applied.
        currentAnimation = Optional.of(animation);
        animationProgress = 0.0F;
        isAnimationLooping = looping;

        // 重置所有骨骼
        resetAllBones();
    }

    @Override
    protected void resetAllBones() {
        // Returns early only when no animation has ever been set. When called from
        // setCurrentAnimation it always proceeds, because the Optional was filled just before the
        // call.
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

    public TigerModel(ModelPart root) {
        // The tree is read top-down: root from the baked layer, body from root, head from body and
        // the ears from head. Legs and tail hang directly off root, matching the nesting in
        // createBodyLayer.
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

        // Root holds no boxes. Its Y offset of 24 moves the origin 24 units down, because model Y
        // grows downward, so children with negative Y sit above that point.
        PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        // The body pivot sits 3 units above root. Its box spans x from -3 to 3, y from -3 to 1 and
        // z from -3.7 to 3.3, a 6 by 4 by 7 block.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -3.0F, -3.7F, 6.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -3.0F, 0.0F));

        // The head pivot is placed at z -3.7, the body box's front face, so head rotations turn
        // about that edge. All seven boxes move together, a depth of 0 makes a flat plane, and a
        // deformation of 0.01 grows a box by 0.01 on each side.
        PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 12).addBox(-3.0F, -5.1F, -2.0F, 6.0F, 4.0F, 4.0F, new CubeDeformation(0.01F))
                .texOffs(0, 21).addBox(-2.0F, -4.175F, -1.5F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.01F))
                .texOffs(21, 12).addBox(-3.0F, -5.625F, -1.05F, 6.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(26, 32).addBox(-1.0F, -2.7F, -2.5F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(21, 16).addBox(-4.0F, -2.7F, -2.125F, 8.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(17, 21).addBox(-4.0F, -4.1F, -1.3F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(26, 19).addBox(3.0F, -4.1F, -1.3F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.3F, -3.7F));

        // The ear parts are empty pivots under the head. Each visible ear box sits in a child
        // part, so it keeps a fixed tilt while animations move the pivot.
        PartDefinition ear_left = head.addOrReplaceChild("ear_left", CubeListBuilder.create(), PartPose.offset(2.0F, -2.7F, -1.8F));

        // 0.1745 rad is about 10 degrees of roll about Z. The right ear uses -0.1745, so the two
        // ears tilt as mirror images.
        PartDefinition cube_r1 = ear_left.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(0, 30).addBox(0.0F, -1.5F, 0.7F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, -2.4F, 1.3F, 0.0F, 0.0F, 0.1745F));

        PartDefinition ear_right = head.addOrReplaceChild("ear_right", CubeListBuilder.create(), PartPose.offset(-1.6F, -2.7F, -1.8F));

        PartDefinition cube_r2 = ear_right.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(7, 34).addBox(-2.0F, -1.5F, 0.7F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(-0.4F, -2.4F, 1.3F, 0.0F, 0.0F, -0.1745F));

        // The legs hang from root at x ±1.975. The pair at z 2.05 is on the side away from the
        // head, and the pair at about -2.75 to -2.95 is on the head's side. This leg's box starts
        // at y 1 and is 2 tall, while the other three start near 0 and are 3 tall.
        PartDefinition leg_right = root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(17, 28).addBox(-1.0F, 1.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, 2.05F));

        PartDefinition leg_left = root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(27, 0).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, 2.05F));

        PartDefinition leg2_right = root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(27, 6).addBox(-1.0F, 0.0F, -0.7F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, -2.75F));

        PartDefinition leg2_left = root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(26, 26).addBox(-1.0F, -0.021F, -0.5301F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, -2.95F));

        PartDefinition tail = root.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(16, 33).addBox(-1.0F, -0.475F, -0.27F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -4.925F, 3.57F));

        // Both tail segments are child parts with fixed X rotations: 0.9599 rad is about 55
        // degrees and 0.48 rad about 27.5 degrees. The tail pivot itself has no rotation for the
        // animation to undo.
        PartDefinition cube_r3 = tail.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(7, 30).addBox(-1.0F, -0.5F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, -1.5176F, 3.6933F, 0.9599F, 0.0F, 0.0F));

        PartDefinition cube_r4 = tail.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(35, 19).addBox(-1.0F, -0.5F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -0.3837F, 2.4004F, 0.48F, 0.0F, 0.0F));

        // Every texOffs above is read against this 64 by 64 texture size.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // Rendering root alone draws the whole model, because ModelPart.render recurses into its
        // children with their poses applied.
        this.root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
