/*
 * Builds and animates the client-side raccoon mesh, following the same flow as RaccoonDogModel but
 * with its own geometry and with clips from RaccoonAnimation. createBodyLayer declares the part
 * tree, the constructor binds fields to it by name, and renderToBuffer draws it from the root. On
 * each frame, setupAnim lets a Raccoon's state name select one of four looping clips when that
 * name changes, then samples the current clip at the entity's age and writes it onto each of the
 * ten named parts. The clip, its name, the progress and the looping flag are inherited fields that
 * these overrides share.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Raccoon;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.animations.RaccoonAnimation;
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

public class RaccoonModel extends EGModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "raccoon"), "main");
	/**
	 * Ten part handles, bound once in the constructor; animation and reset visit parts only
	 * through these fields.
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
	 * The state check runs only for a Raccoon. Another EGMob that reaches this model keeps the
	 * previous clip, which is still applied because sampling needs only the tick count. Limb
	 * swing, age and head angles are never read, so head turning and walk speed show only if a
	 * clip encodes them.
	 */
	@Override
	public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		Raccoon mob = null;
		if(entity instanceof Raccoon) {
			mob = (Raccoon) entity;
			// 更新动画状态
			updateAnimationState(mob);
		}
		// 如果有当前动画，应用动画变换到模型部件
		if(currentAnimation.isPresent()) {
			// Nothing is written to the bones until some recognised state has chosen a clip.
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
				// This runs only when the name changes, so each transition switches clips and
				// resets bones once; while the name stays the same, the current clip simply keeps
				// cycling.
				case "idle":
					setCurrentAnimation(RaccoonAnimation.idle,true);
					break;
				case "walk":
					setCurrentAnimation(RaccoonAnimation.walk,true);
					break;
				case "drink":
					setCurrentAnimation(RaccoonAnimation.drink,true);
					break;
				case "chase":
					setCurrentAnimation(RaccoonAnimation.chase,true);
					break;
				// An unknown name keeps the old clip but is still remembered below. A later return
				// to a known name, e.g. walk, then swim, then walk, switches clips again and
				// resets the bones, even though walk was already playing.
				default:
					break;
			}
			currentAnimationName = animationState;
		}
	}

	/**
	 * Samples the clip at the entity's age rather than at the time since the switch, so a freshly
	 * chosen clip begins mid-cycle at the phase that the age gives.
	 */
	@Override
	protected void applyAnimationToBones(EGMob mob){
		// 没有当前动画时直接返回
		if (!currentAnimation.isPresent()) return;
		AnimationDefinition animation = currentAnimation.get();
		// 20 ticks to the second; e.g. tickCount 45 gives 2.25 s. Only whole ticks count, so the
		// pose steps every 0.05 s.
		float totalSeconds = (float)mob.tickCount/20;
		// The float remainder keeps one cycle: a 1.5 s clip at 2.25 s gives 0.75 s. A zero-length
		// clip would give NaN.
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
		// Each string has to match a bone name in RaccoonAnimation's clips for that part to move,
		// so renaming a part means changing both places.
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
	 * Stores the clip before resetting, since resetAllBones returns early while no clip is
	 * present; reversing the order would skip the reset on the first switch.
	 */
	@Override
	protected void setCurrentAnimation(AnimationDefinition animation, boolean Looping){
		this.currentAnimation = Optional.of(animation);
		this.animationProgress = 0;
		this.isAnimationLooping = Looping;
		resetAllBones();
	}

	/**
	 * Visits all ten parts through resetBone, and does nothing before a clip has been set.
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
	 * Lookups follow the nesting built in createBodyLayer: body under root, head under body, both
	 * ears under head, and the legs and tail under root. As a result, the legs and tail move with
	 * root but not with body.
	 */
	public RaccoonModel(ModelPart root) {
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
	 * Uses the same conventions as the dog mesh: units relative to each part's pivot, UVs on a 64
	 * by 64 sheet, and the root pivot at y 24, which puts the origin at the feet.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		PartDefinition root = partdefinition.addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		// The body is assembled from eight boxes, including side panels 1 wide spanning x 2 to 3
		// and -3 to -2, and a rear pair spanning z 3.3 to 4.3 and 4.3 to 5.3.
		PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-2.0F, -4.0F, -4.7F, 4.0F, 3.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(0, 34).addBox(-2.0F, -1.0F, -3.8F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(36, 44).addBox(-1.0F, -3.0F, -2.7F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(0, 24).addBox(-2.0F, -3.0F, -1.7F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
				.texOffs(0, 12).addBox(2.0F, -3.0F, -3.7F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(19, 12).addBox(-3.0F, -3.0F, -3.7F, 1.0F, 3.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(36, 24).addBox(-2.0F, -4.0F, 3.3F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(38, 18).addBox(-2.0F, -3.0F, 4.3F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -3.0F, 0.0F));

		// Most head boxes carry a 0.01 deformation, growing each by that much per side. The pivot
		// places the head 3.6143 above the body pivot and 2.9143 toward the front.
		PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(15, 38).addBox(-2.0F, -4.4224F, -3.785F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(45, 34).addBox(-1.0F, -2.4224F, -4.285F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(47, 23).addBox(-3.0F, -2.4224F, -3.785F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(9, 39).addBox(2.0F, -2.4224F, -3.785F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(32, 31).addBox(2.0F, -2.4224F, -2.785F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.01F))
				.texOffs(19, 24).addBox(-3.0F, -4.4224F, -1.785F, 6.0F, 4.0F, 2.0F, new CubeDeformation(0.01F))
				.texOffs(38, 12).addBox(-2.0F, -4.4224F, 0.215F, 4.0F, 4.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(25, 0).addBox(-3.0F, -4.9224F, -2.785F, 6.0F, 5.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(25, 7).addBox(-2.0F, -5.4224F, -2.785F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(19, 31).addBox(-4.0F, -2.4224F, -2.785F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -3.6143F, -2.9143F));

		// Unlike the dog's ears, these carry their boxes directly, with no rotated child. An ear
		// rotation turns the box about a pivot 0.2776 below the head origin, and the box spans y
		// -6.6 to -4.6 from that pivot.
		head.addOrReplaceChild("ear_left", CubeListBuilder.create().texOffs(0, 45).addBox(-0.3F, -6.6F, -1.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(2.4F, 0.2776F, -0.585F));

		head.addOrReplaceChild("ear_right", CubeListBuilder.create().texOffs(45, 30).addBox(-2.0F, -6.6F, -1.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.1F, 0.2776F, -0.585F));

		// Legs are 3 tall. leg_left's pivot sits 0.1 higher than leg_right's and its box starts
		// 0.1 lower, so both span y -3 to 0 relative to root and their feet end level.
		root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(26, 38).addBox(0.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.975F, -3.0F, 3.05F));

		root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(0, 39).addBox(-2.0F, -0.1F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(2.975F, -2.9F, 3.05F));

		root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(35, 38).addBox(-1.0F, 0.1F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.975F, -3.1F, -2.45F));

		root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(40, 0).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.975F, -3.021F, -2.4802F));

		// The tail is a stack of seven small boxes that climb and trail backward from a pivot
		// behind the body, so a rotation on tail swings the whole stack about that pivot.
		root.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(40, 6).addBox(-1.0F, -0.5F, -0.0714F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
				.texOffs(9, 44).addBox(-1.0F, -1.5F, 0.9286F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
				.texOffs(18, 44).addBox(-1.0F, -2.5F, 1.9286F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
				.texOffs(27, 44).addBox(-1.0F, -3.5F, 1.9286F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.01F))
				.texOffs(44, 38).addBox(-1.0F, -5.5F, 2.9286F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(44, 42).addBox(-1.0F, -5.5F, 3.9286F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.01F))
				.texOffs(43, 46).addBox(-1.0F, -6.5F, 3.9286F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.01F)), PartPose.offset(0.0F, -3.9F, 5.3714F));

		// UV coordinates are divided by these 64 by 64 dimensions, so they must agree with the
		// texture's real size.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	/**
	 * Drawing root renders the entire tree, since each ModelPart renders its children with their
	 * own poses.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
