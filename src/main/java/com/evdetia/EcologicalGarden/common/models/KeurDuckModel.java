/*
 * Builds the duck's part tree and turns the entity's current animation state name into a looping
 * clip that poses the parts. On each setupAnim, a KeurDuck passes its state string to
 * updateAnimationState, which picks a clip only when the name changes. applyAnimationToBones then
 * poses every named part at a time taken from the entity's tick count. The constructor reads parts
 * by the same names that createBodyLayer gives them. The model holds one clip, its name, progress
 * and loop flag, so the state carries over between frames.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.KeurDuck;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.KeurDuckAnimation;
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

public class KeurDuckModel extends EGModel {
    /**
     * Names the layer "ecologicalgarden:keur_duck" with the "main" layer; the part handed to the
     * constructor must come from the definition that createBodyLayer builds, because the
     * constructor looks up those child names.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "keur_duck"), "main");
    /**
     * Holds the "root" child rather than the top part it was read from; every other part hangs
     * under it, so rendering it alone draws the whole duck.
     */
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart arm_right;
    private final ModelPart arm_right2;
    private final ModelPart arm_left;
    private final ModelPart leg_right;
    private final ModelPart leg_left;

    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        KeurDuck mob = null;
        // Only a KeurDuck can change the clip; any other EGMob keeps whatever clip the model
        // already holds.
        if (entity instanceof KeurDuck) {
            mob = (KeurDuck) entity;
            updateAnimationState(mob);
        }
        
        if (this.currentAnimation.isPresent()) {
            this.applyAnimationToBones(entity);
        }
    }

    @Override
    protected void updateAnimationState(EGMob mob) {
        String animationState = mob.getCurrentAnimationState();
        // A new clip is set up only when the state name differs from the last one, so a state that
        // stays the same from frame to frame does not restart its clip every frame.
        if (!this.currentAnimationName.equals(animationState)) {
            // A state with no matching case leaves the old clip playing, but the name is still
            // stored below, so the switch is not tried again until the state changes.
            switch (animationState) {
                case "idle" -> this.setCurrentAnimation(KeurDuckAnimation.idle, true);
                case "walk" -> this.setCurrentAnimation(KeurDuckAnimation.walk, true);
                case "drink" -> this.setCurrentAnimation(KeurDuckAnimation.drink, true);
                case "chase" -> this.setCurrentAnimation(KeurDuckAnimation.chase, true);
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
        // Minecraft runs 20 ticks per second, so tickCount 130 gives 6.5 seconds.
        float totalSeconds = mob.tickCount / 20.0f;
        // With a 2.0-second clip, 6.5 % 2.0 gives 0.5. The phase follows the entity's age, not the
        // moment the clip was chosen, so a new clip can begin partway through, and the 0 set in
        // setCurrentAnimation is replaced here.
        float loopProgress = totalSeconds % animation.lengthInSeconds();
        this.animationProgress = loopProgress;
        if (this.animationProgress > animation.lengthInSeconds()) {
            if (this.isAnimationLooping) {
                this.animationProgress = this.animationProgress % animation.lengthInSeconds();
            } else {
                this.animationProgress = animation.lengthInSeconds();
            }
        }

        // Each part is passed with the name it has in createBodyLayer, and every parent comes
        // before its children.
        this.applyAnimationToBone(this.root, animation, "root");
        this.applyAnimationToBone(this.body, animation, "body");
        this.applyAnimationToBone(this.head, animation, "head");
        this.applyAnimationToBone(this.arm_left, animation, "arm_left");
        this.applyAnimationToBone(this.arm_right, animation, "arm_right");
        this.applyAnimationToBone(this.leg_right, animation, "leg_right");
        this.applyAnimationToBone(this.leg_left, animation, "leg_left");
        this.applyAnimationToBone(this.arm_right2, animation, "arm_right2");
    }

    @Override
    protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {
        // The clip is stored before resetAllBones runs, so that method's presence check passes and
        // all eight parts go through resetBone.
        this.currentAnimation = Optional.of(animation);
        this.animationProgress = 0;
        this.isAnimationLooping = looping;
        
        this.resetAllBones();
    }

    @Override
    protected void resetAllBones() {
        // With no clip chosen, the parts are left untouched.
        if (!this.currentAnimation.isPresent()) {
            return;
        }
        
        this.resetBone(this.root);
        this.resetBone(this.body);
        this.resetBone(this.head);
        this.resetBone(this.arm_left);
        this.resetBone(this.arm_right);
        this.resetBone(this.leg_right);
        this.resetBone(this.leg_left);
        this.resetBone(this.arm_right2);
    }

    /**
     * Walks the tree built in createBodyLayer: root holds body and both legs, and body holds head,
     * arm_right, arm_right2 and arm_left.
     */
    public KeurDuckModel(ModelPart root) {
        this.root = root.getChild("root");
        this.body = this.root.getChild("body");
        this.head = this.body.getChild("head");
        this.arm_right = this.body.getChild("arm_right");
        this.arm_right2 = this.body.getChild("arm_right2");
        this.arm_left = this.body.getChild("arm_left");
        this.leg_right = this.root.getChild("leg_right");
        this.leg_left = this.root.getChild("leg_left");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // An empty pivot at y 24. Child offsets are relative to it, and a negative y places a part
        // higher up.
        PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        // The body pivot sits 2.1 above root, at absolute y 21.9. The last box is inflated by
        // 0.01, so its top face does not lie exactly on the main box's bottom face at -0.9.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -5.9F, -4.0F, 8.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(25, 24).addBox(-3.0F, -6.9F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(23, 32).addBox(-4.0F, -5.9F, 4.0F, 8.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(34, 39).addBox(-4.0F, -5.9F, 6.0F, 8.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(44, 32).addBox(-4.0F, -5.9F, 7.0F, 8.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(33, 0).addBox(-4.0F, -6.9F, 5.0F, 8.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(27, 21).addBox(-4.0F, -7.9F, 6.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(0, 24).addBox(-3.0F, -0.9F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -2.1F, 0.0F));

        // The head pivot sits 7.8429 above the body pivot, at absolute y 14.0571, and its boxes
        // are placed relative to that point.
        body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(33, 5).addBox(-2.0F, -0.5571F, -1.0714F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .texOffs(27, 14).addBox(-3.0F, -1.4571F, -2.0714F, 6.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(44, 36).addBox(-2.0F, -1.4571F, -3.0714F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(0, 32).addBox(-3.0F, -6.4571F, -2.0714F, 6.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(0, 14).addBox(-4.0F, -5.4571F, -2.0714F, 8.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(34, 44).addBox(-3.0F, -5.4571F, -3.0714F, 6.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(50, 5).addBox(-2.0F, -2.4571F, -4.7714F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(0, 49).addBox(-3.0F, -5.4571F, 2.9286F, 6.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -7.8429F, -0.9286F));

        // arm_right sits at x 4 and arm_right2 at x -4, a mirrored pair with the same box shapes
        // but separate texture areas.
        body.addOrReplaceChild("arm_right", CubeListBuilder.create().texOffs(0, 39).addBox(-1.0F, -1.3333F, -0.5F, 2.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(50, 19).addBox(-1.0F, -0.3333F, 5.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(15, 49).addBox(-1.0F, 1.6667F, 1.5F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(4.0F, -3.5667F, -2.5F));

        body.addOrReplaceChild("arm_right2", CubeListBuilder.create().texOffs(17, 39).addBox(-1.0F, -1.3333F, -0.5F, 2.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(50, 23).addBox(-1.0F, -0.3333F, 5.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(49, 44).addBox(-1.0F, 1.6667F, 1.5F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-4.0F, -3.5667F, -2.5F));

        // This part has no cubes and no children, so it draws nothing; only its pose is set and
        // reset.
        body.addOrReplaceChild("arm_left", CubeListBuilder.create(), PartPose.offset(-2.705F, -6.5636F, 0.0F));

        // The pivot is at -2.05 and the box spans 0.05 to 2.05 below it, so the foot bottom lands
        // at -2.05 + 2.05 = 0 relative to root, which is y 24. leg_left mirrors this at x 2.
        root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(50, 9).addBox(-1.0F, 0.05F, -0.95F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(50, 27).addBox(-1.0F, 1.05F, -1.95F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.0F, -2.05F, -0.05F));

        root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(50, 14).addBox(-1.0F, 0.05F, -0.95F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(28, 50).addBox(-1.0F, 1.05F, -1.95F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(2.0F, -2.05F, -0.05F));

        // Every texOffs above is read against a 64 by 64 texture.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay, int color) {
        // ModelPart.render also draws the part's children, so this one call draws every part under
        // root.
        this.root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
