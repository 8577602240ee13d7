/*
 * Builds the lion's part tree and maps the entity's current animation state name to a looping clip
 * that poses its parts. For a Lion, setupAnim passes the state string to updateAnimationState,
 * which sets up a clip only when the name changes. applyAnimationToBones then poses each named
 * part at a time taken from the entity's tick count. Body, head and the four legs are top-level
 * parts, and the tail hangs under the body. Because of this, the constructor and renderToBuffer
 * must handle each top-level part on its own.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Lion;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.LionAnimation;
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

public class LionModel extends EGModel {
    /**
     * Names the layer "ecologicalgarden:lion" with the "main" layer; the part given to the
     * constructor must contain the child names that createBodyLayer creates.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "lion"), "main");
    /**
     * The body carries the tail as its child; head and legs hang directly under the model's top
     * part, so they do not follow the body's pose.
     */
    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart head;
    private final ModelPart leg2_right;
    private final ModelPart leg2_left;
    private final ModelPart leg_right;
    private final ModelPart leg_left;

    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        Lion mob = null;
        // Only a Lion can change the clip; any other EGMob keeps the clip the model already holds.
        if (entity instanceof Lion) {
            mob = (Lion) entity;
            updateAnimationState(mob);
        }
        
        if (this.currentAnimation.isPresent()) {
            this.applyAnimationToBones(entity);
        }
    }

    @Override
    protected void updateAnimationState(EGMob mob) {
        String animationState = mob.getCurrentAnimationState();
        // The clip is set up only on a change of name, so a state that lasts across frames does
        // not restart every frame.
        if (!this.currentAnimationName.equals(animationState)) {
            // An unknown state matches no case and leaves the old clip in place, while its name is
            // still recorded below.
            switch (animationState) {
                case "idle" -> this.setCurrentAnimation(LionAnimation.idle, true);
                case "walk" -> this.setCurrentAnimation(LionAnimation.walk, true);
                case "drink" -> this.setCurrentAnimation(LionAnimation.drink, true);
                case "chase" -> this.setCurrentAnimation(LionAnimation.chase, true);
            }
            this.currentAnimationName = animationState;
        }
    }

    @Override
    protected void applyAnimationToBones(EGMob mob) {
        if (!this.currentAnimation.isPresent()) {
            return;
        }
        AnimationDefinition animation = this.currentAnimation.get();
        // Seconds are ticks divided by 20, so tickCount 45 gives 2.25 seconds.
        float totalSeconds = mob.tickCount / 20.0f;
        // For a 1.5-second clip, 2.25 % 1.5 gives 0.75. The phase follows the entity's age, not
        // when the clip was picked, and it replaces the 0 stored by setCurrentAnimation.
        float loopProgress = totalSeconds % animation.lengthInSeconds();
        this.animationProgress = loopProgress;
        if (this.animationProgress > animation.lengthInSeconds()) {
            if (this.isAnimationLooping) {
                this.animationProgress = this.animationProgress % animation.lengthInSeconds();
            } else {
                this.animationProgress = animation.lengthInSeconds();
            }
        }

        // The tail's children body_r1 and body_r2 are not passed here; they move only with the
        // tail.
        this.applyAnimationToBone(this.body, animation, "body");
        this.applyAnimationToBone(this.head, animation, "head");
        this.applyAnimationToBone(this.leg_right, animation, "leg_right");
        this.applyAnimationToBone(this.leg_left, animation, "leg_left");
        this.applyAnimationToBone(this.leg2_right, animation, "leg2_right");
        this.applyAnimationToBone(this.leg2_left, animation, "leg2_left");
        this.applyAnimationToBone(this.tail, animation, "tail");
    }

    @Override
    protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {
        // Storing the clip first lets resetAllBones pass its presence check, so all seven parts
        // are reset.
        this.currentAnimation = Optional.of(animation);
        this.animationProgress = 0;
        this.isAnimationLooping = looping;

        this.resetAllBones();
    }

    @Override
    protected void resetAllBones() {
        // With no clip chosen yet, no part is reset.
        if (!this.currentAnimation.isPresent()) {
            return;
        }
        
        this.resetBone(this.body);
        this.resetBone(this.head);
        this.resetBone(this.leg_right);
        this.resetBone(this.leg_left);
        this.resetBone(this.leg2_right);
        this.resetBone(this.leg2_left);
        this.resetBone(this.tail);
    }

    public LionModel(ModelPart root) {
        // Only tail is read from body; the other five parts are read straight from the given top
        // part, under the names that createBodyLayer uses.
        this.body = root.getChild("body");
        this.tail = this.body.getChild("tail");
        this.head = root.getChild("head");
        this.leg2_right = root.getChild("leg2_right");
        this.leg2_left = root.getChild("leg2_left");
        this.leg_right = root.getChild("leg_right");
        this.leg_left = root.getChild("leg_left");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Rotating by 1.5708 rad, about 90 degrees, around x lays the 17-tall box along z. Its
        // local y range of -8.5 to 8.5 becomes the body's length.
        PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -8.5F, -3.5F, 10.0F, 17.0F, 7.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(0.0F, 13.1052F, 1.1711F, 1.5708F, 0.0F, 0.0F));

        // An empty pivot whose offset is given in the body's rotated frame. Its local y of 11.4671
        // therefore runs along the body's length rather than up.
        PartDefinition tail = body.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.offset(-0.25F, 11.4671F, -1.8618F));

        // body_r1 and body_r2 are tilted -0.48 and -0.829 rad about x relative to the tail, so its
        // segments bend at different angles.
        tail.addOrReplaceChild("body_r1", CubeListBuilder.create().texOffs(58, 43).addBox(-1.5F, -5.387F, -1.4618F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(52, 59).addBox(-1.5F, -6.387F, -2.4618F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(58, 30).addBox(-1.5F, -8.387F, -2.4618F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(58, 37).addBox(-1.0F, -12.0F, -2.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.25F, 10.0329F, -3.6382F, -0.48F, 0.0F, 0.0F));

        tail.addOrReplaceChild("body_r2", CubeListBuilder.create().texOffs(44, 57).addBox(-1.0F, -12.0F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.offsetAndRotation(0.25F, 5.0329F, -3.6382F, -0.829F, 0.0F, 0.0F));

        // The head is a top-level part at z -9.1423, in front of the body. The two boxes sized 7
        // by 3 by 0 are flat planes with no depth.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(50, 19).addBox(-3.0F, 4.0769F, -1.8577F, 6.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(34, 0).addBox(-3.0F, -5.9231F, -1.8577F, 6.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(0, 24).addBox(-4.0F, -4.9231F, -1.8577F, 8.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(0, 32).addBox(-5.0F, -3.9231F, -1.8577F, 10.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(16, 43).addBox(3.0F, -3.9231F, -2.8577F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(32, 52).addBox(-5.0F, -3.9231F, -2.8577F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(16, 52).addBox(-3.0F, -2.9231F, -3.3577F, 6.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(32, 55).addBox(-1.0F, 0.5769F, -5.3577F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(60, 0).addBox(-4.0F, -1.9231F, -3.3577F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(12, 60).addBox(3.0F, -1.9231F, -3.3577F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(34, 20).addBox(-2.0F, 1.0769F, -4.8577F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(86, 64).addBox(-3.5F, 1.0769F, -4.9577F, 7.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(80, 86).addBox(-3.5F, -1.9231F, -3.4577F, 7.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(54, 48).addBox(-1.5F, 3.0769F, -4.8577F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                .texOffs(30, 24).addBox(-5.0F, -3.9231F, 1.1423F, 10.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
                .texOffs(16, 46).addBox(-5.0F, -2.9231F, 5.1423F, 10.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(54, 46).addBox(-4.0F, -3.9231F, 5.1423F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(58, 35).addBox(-3.0F, -4.9231F, 5.1423F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(38, 46).addBox(5.0F, -1.9231F, -1.8577F, 1.0F, 4.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(50, 8).addBox(-6.0F, -1.9231F, -1.8577F, 1.0F, 4.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(18, 60).addBox(3.0F, 4.0769F, -1.8577F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(54, 53).addBox(5.0F, 2.0769F, -0.8577F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(32, 57).addBox(5.0F, -2.9231F, -0.8577F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(58, 24).addBox(-6.0F, -2.9231F, -0.8577F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(0, 55).addBox(-6.0F, 2.0769F, -0.8577F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(0, 61).addBox(-4.0F, 4.0769F, -1.8577F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 7.9231F, -9.1423F));

        // The leg2 pair stands at z 7 and the leg pair at z -5, nearer the head. Each pivot is at
        // y 16 and each box is 8 tall, so every foot ends at y 24.
        partdefinition.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(34, 8).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.offset(-3.0F, 16.0F, 7.0F));

        partdefinition.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(26, 34).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.offset(3.0F, 16.0F, 7.0F));

        partdefinition.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(42, 34).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.offset(-3.0F, 16.0F, -5.0F));

        partdefinition.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(0, 43).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.offset(3.0F, 16.0F, -5.0F));

        // The texture must be 128 by 128, because offsets such as (86, 64) and (80, 86) lie past a
        // 64-pixel edge.
        return LayerDefinition.create(meshdefinition, 128, 128);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay, int color) {
        // There is no shared root, so each of the six top-level parts is rendered on its own. The
        // tail is drawn as part of body.
        body.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
        head.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
        leg2_right.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
        leg2_left.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
        leg_right.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
        leg_left.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
