/*
 * Builds and animates the client-side fennec fox model. createBodyLayer defines a ten-part cube
 * hierarchy on a 64 by 64 texture, the constructor pulls those parts back out by name, and
 * renderToBuffer draws them starting from root. On each setupAnim call the entity's
 * animation-state string is read, a matching keyframe clip is swapped in when that string changes,
 * and every part is then posed at a time taken from the entity's tick count. The clip, its name,
 * its progress and its looping flag live in fields shared with the EGModel superclass.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.FennecFox;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.FennecFoxAnimation;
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

public class FennecFoxModel extends EGModel {

    /**
     * Layer key pairing the resource location ecologicalgarden:fennec_fox with the layer name
     * main, tying this model to its mesh definition.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "fennec_fox"),
            "main"
    );
    /**
     * Handles to the baked parts, assigned once in the constructor. The part name each field
     * stands for must match the name in createBodyLayer and the string passed to
     * applyAnimationToBone.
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

    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only a FennecFox can trigger a state change. Any other EGMob skips the switch but is
        // still posed with whatever clip was chosen last, because the isPresent check below does
        // not depend on the cast.
        FennecFox mob = null;
        if (entity instanceof FennecFox) {
            mob = (FennecFox) entity;
            updateAnimationState(mob);
        }
        if (currentAnimation.isPresent()) {
            applyAnimationToBones(entity);
        }
    }

    @Override
    protected void updateAnimationState(EGMob mob) {
        // The switch runs only when the reported state differs from the last one stored. An
        // unchanged state keeps the current clip running and does not reset the bones every frame.
        String animationState = mob.getCurrentAnimationState();
        if (!currentAnimationName.equals(animationState)) {
            // A state other than these four strings selects no clip, so the previous animation
            // keeps playing. Its name is still stored below, so the same string is skipped on
            // later calls. All four clips are set to loop.
            switch (animationState) {
                case "idle" -> setCurrentAnimation(FennecFoxAnimation.idle, true);
                case "walk" -> setCurrentAnimation(FennecFoxAnimation.walk, true);
                case "drink" -> setCurrentAnimation(FennecFoxAnimation.drink, true);
                case "chase" -> setCurrentAnimation(FennecFoxAnimation.chase, true);
            }
            this.currentAnimationName = animationState;
        }
    }

    @Override
    protected void applyAnimationToBones(EGMob mob) {
        if (!currentAnimation.isPresent()) {
            return;
        }
        AnimationDefinition animation = currentAnimation.get();
        // Playback time is the entity's age at 20 ticks per second, wrapped to the clip length.
        // For tickCount 130 and a 2.0 s clip, 130 / 20 = 6.5 s and 6.5 % 2.0 = 0.5 s. Because the
        // phase comes from age rather than from when the clip was chosen, a new clip starts
        // partway through its cycle, and foxes of equal age move in step.
        float totalSeconds = mob.tickCount / 20f;
        float loopProgress = totalSeconds % animation.lengthInSeconds();
        this.animationProgress = loopProgress;
        if (this.animationProgress > animation.lengthInSeconds()) {
            if (isAnimationLooping) {
                this.animationProgress = this.animationProgress % animation.lengthInSeconds();
            } else {
                this.animationProgress = animation.lengthInSeconds();
            }
        }
        // Walks the hierarchy from root down with one call per part. Each call passes the same
        // part name that createBodyLayer gave that part.
        applyAnimationToBone(root, animation, "root");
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
        // Here this is called from updateAnimationState on a state change. currentAnimation is set
        // before resetAllBones runs, so that method's isPresent guard passes and resetBone is
        // applied to every part.
        this.currentAnimation = Optional.of(animation);
        this.animationProgress = 0f;
        this.isAnimationLooping = looping;
        resetAllBones();
    }

    @Override
    protected void resetAllBones() {
        // Returns early while no clip has been chosen yet. Otherwise it resets the same ten parts
        // that applyAnimationToBones poses.
        if (!currentAnimation.isPresent()) {
            return;
        }
        resetBone(this.root);
        resetBone(this.body);
        resetBone(this.head);
        resetBone(this.ear_left);
        resetBone(this.ear_right);
        resetBone(this.leg_right);
        resetBone(this.leg_left);
        resetBone(this.leg2_right);
        resetBone(this.leg2_left);
        resetBone(this.tail);
    }

    /**
     * Takes the root of the baked mesh and follows the same paths that createBodyLayer built. Body
     * sits under root, head under body, and both ears under head, while the four legs and the tail
     * hang directly from root. A part that is renamed or moved in createBodyLayer must be changed
     * here as well.
     */
    public FennecFoxModel(ModelPart root) {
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
        // Geometry is in model units of one texture pixel, with y pointing down. Each child's
        // PartPose offset is measured from its parent's pivot.
        MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partdefinition = meshDefinition.getRoot();

		// Root holds no cubes and sits at y 24, the ground line of entity model space. Every part
		// above ground is therefore placed at a negative y offset from it.
		PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		// The body pivot is 3 units above the ground. The last box has a depth of 0, so it renders
		// as a flat plane.
		PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -2.0F, -3.7F, 6.0F, 2.0F, 7.0F, new CubeDeformation(0.0F))
		.texOffs(0, 10).addBox(-3.0F, -3.0F, -3.7F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(26, 30).addBox(-2.0F, -3.0F, -4.7F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(40, 0).addBox(-1.0F, 0.0F, -4.7F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(40, 4).addBox(-1.0F, -4.0F, -4.7F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(21, 18).addBox(-2.0F, 0.0F, -2.7F, 4.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(15, 27).addBox(-1.0F, 0.0F, -3.7F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -3.0F, 0.0F));

		// The head pivot is 2.3 up and 3.7 forward of the body pivot, which is y 18.7 and z -3.7
		// in root space. The first box grows by 0.01 on every side. mirror() flips the texture of
		// the box at x -4, and mirror(false) switches mirroring off again.
		PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 18).addBox(-3.0F, -5.2F, -2.0F, 6.0F, 4.0F, 4.0F, new CubeDeformation(0.01F))
		.texOffs(0, 27).addBox(-2.0F, -5.725F, -2.0F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(37, 28).addBox(-1.0F, -2.7F, -3.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(15, 30).addBox(3.0F, -2.7F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(15, 30).mirror().addBox(-4.0F, -2.7F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offset(0.0F, -2.3F, -3.7F));

		// The ear pivots sit 2 units to either side of the head centre, so a rotation keyed on
		// ear_left or ear_right turns each ear about its own pivot.
		head.addOrReplaceChild("ear_left", CubeListBuilder.create().texOffs(18, 36).addBox(0.1264F, -5.4452F, 1.8F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.01F))
		.texOffs(40, 11).addBox(-0.8736F, -4.4452F, 1.8F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offset(2.0F, -2.7F, -1.8F));

		head.addOrReplaceChild("ear_right", CubeListBuilder.create().texOffs(0, 39).addBox(-2.1264F, -5.4452F, 1.8F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.01F))
		.texOffs(40, 16).addBox(-0.1264F, -4.4452F, 1.8F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offset(-2.0F, -2.7F, -1.8F));

		// Each leg pivot is 3 units above the ground. The box spans y -1 to 3 from there, which is
		// root y -4 to 0, so the foot rests on the ground line. The leg pair sits at z 2.05, and
		// the leg2 pair sits at negative z on the head's side.
		root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(0, 32).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, 2.05F));

		root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(35, 35).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, 2.05F));

		root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(26, 35).addBox(-1.0F, -1.0F, -0.9F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, -2.75F));

		root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(9, 36).addBox(-1.0F, -1.021F, -0.7301F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, -2.95F));

		// The tail pivot is 4.925 up and 3.57 back from root. All eight boxes step upward and
		// backward from that point and move together as one bone.
		root.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(40, 8).addBox(-1.0F, -0.475F, -0.27F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
		.texOffs(21, 25).addBox(-2.0F, -0.8F, -0.32F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(27, 0).addBox(-2.0F, -2.8F, -0.32F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(25, 10).addBox(-2.0F, -3.8F, 1.68F, 4.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
		.texOffs(37, 32).addBox(-2.0F, -4.8F, 1.68F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(27, 5).addBox(-2.0F, -4.8F, 2.68F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(36, 25).addBox(-2.0F, -5.8F, 2.68F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(40, 21).addBox(0.0F, -6.8F, 2.68F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -4.925F, 3.57F));

        // The UVs from every texOffs above are computed against a 64 by 64 texture.
        return LayerDefinition.create(meshDefinition, 64, 64);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // Rendering root draws the whole tree, because ModelPart.render descends into children
        // with each parent's pose applied first.
        this.root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
