package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Penguin;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.PenguinAnimation;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Optional;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/** Model of the penguin: body, head, two wings and two legs, posed by PenguinAnimation from the mob's animation state. */
public class PenguinModel extends EGModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "penguin"), "main");
    private static final String[] BONES = {"root", "body", "head", "arm_left", "arm_right", "leg_right", "leg_left"};
    private final ModelPart root;
    private final ModelPart[] bones;

    public PenguinModel(ModelPart root) {
        this.root = root.getChild("root");
        ModelPart body = this.root.getChild("body");
        this.bones = new ModelPart[] {this.root, body, body.getChild("head"), body.getChild("arm_left"), body.getChild("arm_right"),
                this.root.getChild("leg_right"), this.root.getChild("leg_left")};
    }

    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity instanceof Penguin) {
            updateAnimationState(entity);
        }
        if (currentAnimation.isPresent()) {
            applyAnimationToBones(entity);
        }
    }

    @Override
    protected void updateAnimationState(EGMob mob) {
        String animationState = mob.getCurrentAnimationState();
        if (currentAnimation.isPresent() && currentAnimationName.equals(animationState)) {
            return;
        }
        switch (animationState) {
            case "idle" -> setCurrentAnimation(PenguinAnimation.idle, true);
            case "walk" -> setCurrentAnimation(PenguinAnimation.walk, true);
            case "drink" -> setCurrentAnimation(PenguinAnimation.drink, true);
            case "chase" -> setCurrentAnimation(PenguinAnimation.chase, true);
            default -> { }
        }
        currentAnimationName = animationState;
    }

    @Override
    protected void applyAnimationToBones(EGMob mob) {
        AnimationDefinition animation = currentAnimation.get();
        animationProgress = mob.tickCount / 20.0F % animation.lengthInSeconds();
        for (int i = 0; i < bones.length; i++) {
            applyAnimationToBone(bones[i], animation, BONES[i]);
        }
    }

    @Override
    protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {
        currentAnimation = Optional.of(animation);
        animationProgress = 0.0F;
        isAnimationLooping = looping;
        resetAllBones();
    }

    @Override
    protected void resetAllBones() {
        for (ModelPart bone : bones) {
            resetBone(bone);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot().addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -10.0F, -2.5F, 6.0F, 10.0F, 5.0F), PartPose.offset(0.0F, -2.0F, 0.0F));
        body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 20).addBox(-2.5F, -5.0F, -2.5F, 5.0F, 5.0F, 5.0F), PartPose.offset(0.0F, -10.0F, 0.0F));
        body.addOrReplaceChild("arm_left", CubeListBuilder.create().texOffs(24, 0).addBox(0.0F, 0.0F, -1.5F, 1.0F, 7.0F, 3.0F), PartPose.offset(3.0F, -9.0F, 0.0F));
        body.addOrReplaceChild("arm_right", CubeListBuilder.create().texOffs(24, 0).addBox(-1.0F, 0.0F, -1.5F, 1.0F, 7.0F, 3.0F), PartPose.offset(-3.0F, -9.0F, 0.0F));
        root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(24, 20).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), PartPose.offset(-1.5F, -2.0F, 0.0F));
        root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(24, 20).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), PartPose.offset(1.5F, -2.0F, 0.0F));
        return LayerDefinition.create(mesh, 128, 64);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
