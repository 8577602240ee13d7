/*
 * Builds and animates the client-side mesh for the raccoon dog mob. createBodyLayer declares the
 * part tree and its UV layout, the constructor binds fields to the same parts by name, and
 * renderToBuffer draws everything from the root. On each frame, setupAnim lets the entity's
 * animation state name pick a clip when that name changes, then samples the clip at a time taken
 * from the entity's tick count and writes it onto every named bone. The current clip, its name,
 * the progress and the looping flag are inherited fields that these overrides read and write.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.RaccoonDog;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.RaccoonDogAnimation;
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

public class RaccoonDogModel extends EGModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "raccoon_dog"), "main");
	/**
	 * Handles into the baked part tree, set once in the constructor; the animate and reset methods
	 * reach parts only through these fields, so a part added to the mesh needs a field here too.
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
	 * Only a RaccoonDog triggers a state check. Any other EGMob keeps whatever clip was chosen
	 * last, and that clip is still applied, because sampling needs only tickCount. The limb, age
	 * and head-angle arguments are never read, so all motion comes from the clip.
	 */
	@Override
	public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		RaccoonDog mob = null;
		if(entity instanceof RaccoonDog) {
			mob = (RaccoonDog) entity;
			// 更新动画状态
			updateAnimationState(mob);
		}
		// 如果有当前动画，应用动画变换到模型部件
		if(currentAnimation.isPresent()) {
			// Skipped until a recognised state has set a clip at least once.
			applyAnimationToBones(entity);
		}
	}

	/**
	 * 获取当前实体所应该播放的动画
	 */
	@Override
	protected void updateAnimationState(EGMob mob){
		// 获取实体当前的状态名称
		String animationState = mob.getCurrentAnimationState();
		// 如果当前播放的动画与实体代码中应该播放的不一致时（切换状态时）
		if(!currentAnimationName.equals(animationState)) {
			// 根据动画名称切换到相应动画
			switch (animationState) {
				// Reached only when the state name differs from the one last seen, so bones are
				// reset and a clip is chosen once per transition, not on every frame. All four
				// known states loop.
				case "idle":
					setCurrentAnimation(RaccoonDogAnimation.idle,true);
					break;
				case "walk":
					setCurrentAnimation(RaccoonDogAnimation.walk,true);
					break;
				case "drink":
					setCurrentAnimation(RaccoonDogAnimation.drink,true);
					break;
				case "chase":
					setCurrentAnimation(RaccoonDogAnimation.chase,true);
					break;
				// An unrecognised name keeps the previous clip playing, but that name is still
				// recorded below, so it is not checked again on every frame.
				default:
					break;
			}
			currentAnimationName = animationState;
		}
	}

	/**
	 * Clip time comes from the entity's age, not from when the clip was set. The zero that
	 * setCurrentAnimation writes is overwritten here, and a new clip starts at whatever phase the
	 * age gives.
	 */
	@Override
	protected void applyAnimationToBones(EGMob mob){
		// 没有当前动画时直接返回
		if (!currentAnimation.isPresent()) return;
		AnimationDefinition animation = currentAnimation.get();
		// Ticks become seconds at 20 per second, so the pose steps in 0.05 s increments with no
		// partial-tick smoothing; e.g. tickCount 130 gives 6.5 s.
		float totalSeconds = (float)mob.tickCount/20;
		// Wraps the time into one cycle: with a 2.0 s clip, 6.5 s becomes 0.5 s.
		float loopProgress = totalSeconds % animation.lengthInSeconds();
		this.animationProgress = loopProgress;
		// 检查动画是否完成
		if (this.animationProgress > animation.lengthInSeconds()) {
			if (this.isAnimationLooping) {
				// 循环动画：重新开始
				this.animationProgress = this.animationProgress % animation.lengthInSeconds();
			} else {
				// 单次动画：停在最后一帧
				this.animationProgress = animation.lengthInSeconds();
			}
		}
		// 应用动画变换到各个部件
		applyAnimationToBone(this.root, animation, "root");
		// Each string has to match a bone name used in RaccoonDogAnimation's clips for that part
		// to be driven, so renaming a part means changing both.
		applyAnimationToBone(this.body, animation, "body");
		applyAnimationToBone(this.head, animation, "head");
		applyAnimationToBone(this.ear_left, animation, "ear_left");
		applyAnimationToBone(this.ear_right, animation, "ear_right");
		applyAnimationToBone(this.leg_right, animation, "leg_right");
		applyAnimationToBone(this.leg_left, animation, "leg_left");
		applyAnimationToBone(this.leg2_right, animation, "leg2_right");
		applyAnimationToBone(this.leg2_left, animation, "leg2_left");
		applyAnimationToBone(this.tail, animation, "tail");

	}

	/**
	 * The clip must be stored before resetAllBones runs, because the reset returns early while no
	 * clip is present; with the order reversed, the first switch would skip the reset.
	 */
	@Override
	protected void setCurrentAnimation(AnimationDefinition animation, boolean Looping){
		this.currentAnimation = Optional.of(animation);
		this.animationProgress = 0;
		this.isAnimationLooping = Looping;
		resetAllBones();
	}

	/**
	 * Passes all ten parts to resetBone, and does nothing before any clip has been set.
	 */
	@Override
	protected void resetAllBones() {
		// 没有当前动画时不重置
		if (!currentAnimation.isPresent()) return;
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
	 * Looks parts up with the names and nesting that createBodyLayer uses: body under root, head
	 * under body, ears under head, and the four legs and the tail directly under root, so they do
	 * not follow body or head motion.
	 */
	public RaccoonDogModel(ModelPart root) {
		this.root = root.getChild("root");
		this.body = this.root.getChild("body");
		this.head = body.getChild("head");
		this.ear_left = head.getChild("ear_left");
		this.ear_right = head.getChild("ear_right");
		this.leg_right = this.root.getChild("leg_right");
		this.leg_left = this.root.getChild("leg_left");
		this.leg2_right = this.root.getChild("leg2_right");
		this.leg2_left = this.root.getChild("leg2_left");
		this.tail = this.root.getChild("tail");
	}

	/**
	 * Sizes are in model units relative to each part's pivot. Each texOffs gives the top-left
	 * corner of a box's UV area on the 64 by 64 sheet.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// A root pivot at y 24 puts the mesh origin at the entity's feet in the usual entity-model
		// space, where y grows downward.
		PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		// A CubeDeformation of 0.01 grows a box by that amount on every side.
		PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-2.0F, -3.0F, -3.7F, 4.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
				.texOffs(29, 26).addBox(-2.0F, -2.0F, -4.4F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(29, 29).addBox(-2.0F, -1.0F, -4.4F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(25, 36).addBox(-1.0F, -0.6F, -3.7F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -3.0F, 0.0F));

		PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 11).addBox(-2.0F, -4.7F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.01F))
				.texOffs(17, 11).addBox(-1.0F, -1.7F, -1.1F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.01F))
				.texOffs(17, 17).addBox(-2.0F, -5.225F, -1.0F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(30, 10).addBox(-1.0F, -2.3F, -3.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(34, 5).addBox(-3.0F, -2.7F, -2.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(7, 35).addBox(2.0F, -2.7F, -2.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(18, 33).addBox(1.5F, -3.8F, -1.8F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(34, 0).addBox(-2.5F, -3.8F, -1.8F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.3F, -3.7F));

		// Each ear is an empty pivot whose child cube is tilted 0.1745 rad, about 10 degrees,
		// around z, with the tilt mirrored on the other ear. Animating ear_left or ear_right turns
		// that tilted cube about the pivot.
		PartDefinition ear_left = head.addOrReplaceChild("ear_left", CubeListBuilder.create(), PartPose.offset(2.0F, -2.7F, -1.8F));

		ear_left.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(30, 15).addBox(-1.0F, -1.5F, -0.5F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, -2.0F, 1.3F, 0.0F, 0.0F, 0.1745F));

		PartDefinition ear_right = head.addOrReplaceChild("ear_right", CubeListBuilder.create(), PartPose.offset(-1.6F, -2.7F, -1.8F));

		ear_right.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(0, 32).addBox(-1.0F, -1.5F, -0.5F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(-0.4F, -2.0F, 1.3F, 0.0F, 0.0F, -0.1745F));

		// Each of these two legs spans from 1 above to 3 below its pivot at y -3, so it runs from
		// -4 to 0 relative to root and ends at ground level.
		root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(0, 25).addBox(-0.5F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, 2.05F));

		root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(20, 26).addBox(-1.5F, -1.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, 2.05F));

		root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(9, 28).addBox(-0.5F, -1.0F, -0.7F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.0F, -2.75F));

		root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(11, 21).addBox(-1.5F, -1.021F, -0.5301F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.0F, -2.95F));

		root.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(31, 21).addBox(-1.0F, -0.475F, -0.27F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
				.texOffs(0, 20).addBox(-1.0F, -0.8F, -0.32F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(20, 21).addBox(-1.0F, -1.8F, 0.68F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(23, 0).addBox(-1.0F, -2.8F, 1.48F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(23, 5).addBox(-1.0F, -3.8F, 0.88F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(29, 32).addBox(-1.0F, -4.8F, 1.48F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -4.925F, 3.57F));

		// UVs are divided by these dimensions, so they must equal the size of the texture image
		// that is used.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	/**
	 * Rendering root is enough, because each ModelPart draws its children with their poses
	 * applied.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
