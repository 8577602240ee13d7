/*
 * Builds and animates the client-side ferret model. createBodyLayer lays out a ten-part cube tree
 * on a 64 by 64 texture, the constructor fetches those parts by name, and renderToBuffer draws
 * from root downward. On each setupAnim call a Ferret's animation-state string picks one of four
 * looping clips when it changes, and every part is then posed at a time derived from the entity's
 * tick count. The current clip, its name, its progress and its looping flag are fields inherited
 * from EGModel.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Ferret;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.FerretAnimation;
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

public class FerretModel extends EGModel {

    /**
     * Layer key pairing ecologicalgarden:ferret with the layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "ferret"),
            "main"
    );
    /**
     * Filled once by the constructor. Each part's name must stay the same in createBodyLayer and
     * in the strings given to applyAnimationToBone.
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
        // The state update happens only when the entity is a Ferret. For any other EGMob, the clip
        // chosen earlier is still applied, because the check below looks only at currentAnimation.
        Ferret mob = null;
        if (entity instanceof Ferret) {
            mob = (Ferret) entity;
            updateAnimationState(mob);
        }
        if (currentAnimation.isPresent()) {
            applyAnimationToBones(entity);
        }
    }

    @Override
    protected void updateAnimationState(EGMob mob) {
        String animationState = mob.getCurrentAnimationState();
        // Comparing against the stored name means a clip is set, and its bones reset, only on an
        // actual change of state.
        if (!currentAnimationName.equals(animationState)) {
            // An unmatched state string leaves the old clip playing, but that string is still
            // recorded as the current name.
            switch (animationState) {
                case "idle" -> setCurrentAnimation(FerretAnimation.idle, true);
                case "walk" -> setCurrentAnimation(FerretAnimation.walk, true);
                case "drink" -> setCurrentAnimation(FerretAnimation.drink, true);
                case "chase" -> setCurrentAnimation(FerretAnimation.chase, true);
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
        // Time is the entity's age in seconds (ticks / 20) wrapped by the clip length. With
        // tickCount 45 and a 1.5 s clip, 2.25 % 1.5 = 0.75 s. The phase therefore follows the
        // ferret's age, not the moment the clip was switched.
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
        // One call per part from root down, using the same names that createBodyLayer assigns.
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
        // The clip is stored before resetAllBones is called, so the reset's isPresent guard passes
        // and all ten parts go through resetBone.
        this.currentAnimation = Optional.of(animation);
        this.animationProgress = 0f;
        this.isAnimationLooping = looping;
        resetAllBones();
    }

    @Override
    protected void resetAllBones() {
        // Does nothing until a first clip has been chosen.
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
     * Walks the baked tree along the paths createBodyLayer created. The head is reached through
     * body, the ears through head, and the legs and tail straight from root. Changing a part's
     * name or parent in createBodyLayer requires the same change here.
     */
    public FerretModel(ModelPart root) {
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
        MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partdefinition = meshDefinition.getRoot();

		// The empty root sits at y 24, the ground line in model space, where y points down. The
		// other parts are placed above it at negative y.
		PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		// The main body box is 4 by 4 by 7. It spans y -3 to 1 around a pivot 3 units up, which is
		// root y -6 to -2.
		PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-2.0F, -3.0F, -3.7F, 4.0F, 4.0F, 7.0F, new CubeDeformation(0.0F))
		.texOffs(9, 25).addBox(-1.0F, 0.5F, -3.6F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -3.0F, 0.0F));

		// The head pivot is 2.3 above and 3.7 in front of the body pivot. Boxes with a 0.01
		// deformation grow by that amount on each side.
		PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 12).addBox(-2.0F, -5.4F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.01F))
		.texOffs(23, 0).addBox(-2.0F, -1.7F, 0.0F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(22, 3).addBox(-3.0F, -3.4F, -2.5F, 6.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
		.texOffs(0, 31).addBox(-1.0F, -4.7F, 2.0F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.01F))
		.texOffs(0, 21).addBox(-2.0F, -5.825F, -1.0F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(18, 28).addBox(-1.0F, -3.3F, -3.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(17, 12).addBox(-3.0F, -4.7F, -2.0F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(17, 20).addBox(2.0F, -4.7F, -2.0F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.3F, -3.7F));

		// ear_left has no cubes, so posing it moves nothing visible.
		head.addOrReplaceChild("ear_left", CubeListBuilder.create(), PartPose.offset(2.0F, -2.7F, -1.8F));

		// Both ear boxes live in ear_right. With the pivot at x -1.6, the box at -2.2 spans head x
		// -3.8 to -1.8, and the box at 3.4 spans 1.8 to 3.8. Both ears therefore turn together
		// about this one pivot.
		head.addOrReplaceChild("ear_right", CubeListBuilder.create().texOffs(27, 32).addBox(-2.2F, -3.9F, 0.8F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
		.texOffs(18, 33).addBox(3.4F, -3.9F, 0.8F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offset(-1.6F, -2.7F, -1.8F));

		// Each leg box runs y 0 to 3 below a pivot 3 units up, ending at ground level. This box
		// starts at x -0.5, so with the pivot at x -1.975 it covers x -2.475 to -0.475.
		root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(28, 7).addBox(-0.5F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, 2.05F));

		// The mirrored offset of -1.5 puts this leg at x 0.475 to 2.475, matching the right leg
		// across the centre.
		root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(9, 28).addBox(-1.5F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, 2.05F));

		root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(28, 13).addBox(-0.5F, 0.0F, -0.7F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, -2.75F));

		root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(0, 25).addBox(-1.5F, -0.021F, -0.5301F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, -2.95F));

		// The five tail boxes step up by about 1 and back by about 1 each, from y 1.525 to -1.8,
		// so the tail curves upward and moves as a single bone.
		root.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(7, 34).addBox(-1.0F, 1.525F, -0.27F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
		.texOffs(28, 19).addBox(-1.0F, 1.2F, -0.32F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(28, 23).addBox(-1.0F, 0.2F, 0.48F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(27, 28).addBox(-1.0F, -0.8F, 1.48F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(34, 32).addBox(-1.0F, -1.8F, 2.48F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -4.925F, 3.57F));

        // The UVs above are resolved against a 64 by 64 texture.
        return LayerDefinition.create(meshDefinition, 64, 64);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // ModelPart.render applies root's pose and recurses into its children, so this one call
        // draws every part.
        this.root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
