/*
 * Provides the shared keyframe-sampling code for the mod's entity models. Subclasses pick an
 * AnimationDefinition, set animationProgress in seconds and call applyAnimationToBone for each
 * named bone. That method finds the keyframe span around animationProgress and asks interpolate
 * for a blended Vector3f. It then hands that value to applyValueToBone, which writes position and
 * rotation as offsets from the bone's initial pose and scale as an absolute value. The state
 * fields are shared with subclasses, and the empty hooks here do nothing until a subclass
 * overrides them.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Optional;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;

public class EGModel extends EntityModel<EGMob> {
    /**
     * Empty until a subclass selects an animation; callers check isPresent before sampling.
     */
    protected Optional<AnimationDefinition> currentAnimation = Optional.empty();
    /**
     * Playback time in seconds, compared directly against keyframe timestamps in
     * applyAnimationToBone.
     */
    protected float animationProgress = 0.0F;
    protected float animationSpeed = 1.0F;
    protected boolean isAnimationLooping = false;
    /**
     * Name of the state last handled, so a subclass can skip reselecting while the state is
     * unchanged; it starts empty.
     */
    protected String currentAnimationName = "";

    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }

    protected void updateAnimationState(EGMob mob) {

    }

    /**
     * Restores translation and rotation from the pose the part was baked with; the scale fields
     * are left as they are.
     */
    protected void resetBone(ModelPart bone) {
        bone.x = bone.getInitialPose().x;
        bone.y = bone.getInitialPose().y;
        bone.z = bone.getInitialPose().z;
        bone.xRot = bone.getInitialPose().xRot;
        bone.yRot = bone.getInitialPose().yRot;
        bone.zRot = bone.getInitialPose().zRot;
    }

    protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {

    }

    protected void resetAllBones() {

    }

    protected void applyAnimationToBones(EGMob mob) {

    }

    /**
     * Walks every channel of the bone whose name equals boneName. With timestamps in ascending
     * order, it picks the keyframe whose timestamp is at or before animationProgress while the
     * next one is after it. Example: keyframes at 0, 1 and 2 s with progress 1.5 select the
     * keyframe at 1 s, giving (1.5 - 1) / (2 - 1) = 0.5. Progress before the first keyframe
     * matches nothing and leaves the bone unchanged, while progress past the last keyframe holds
     * the last value.
     */
    protected void applyAnimationToBone(ModelPart bone, AnimationDefinition animation, String boneName) {
        animation.boneAnimations().forEach((name, channels) -> {
            if (name.equals(boneName)) {
                channels.forEach(channel -> {
                    // 获取关键帧列表
                    Keyframe[] keyframes = channel.keyframes();
                    int keyframeCount = keyframes.length;
                    // A channel without keyframes contributes nothing.
                    if (keyframeCount == 0) return;

                    // 查找当前时间所在的关键帧区间
                    for (int i = 0; i < keyframeCount; i++) {
                        Keyframe currentKeyframe = keyframes[i];
                        float currentTime = currentKeyframe.timestamp();

                        // 跳过未到达的关键帧
                        if (currentTime > animationProgress) continue;

                        // 判断是否为最后一个关键帧
                        boolean isLastKeyframe = (i == keyframeCount - 1);
                        Keyframe nextKeyframe = null;

                        if (!isLastKeyframe) {
                            nextKeyframe = keyframes[i + 1];
                            // 如果下一个关键帧时间已到，则当前区间不适用
                            if (nextKeyframe.timestamp() <= animationProgress) {
                                // A later keyframe has already been reached, so a later iteration
                                // handles this sample.
                                continue;
                            }
                        }

                        // 确定插值方向
                        Vector3f currentValue = currentKeyframe.target();
                        Vector3f nextValue = isLastKeyframe ? currentValue : nextKeyframe.target();

                        // 计算时间归一化参数
                        float startTime = currentTime;
                        float endTime = isLastKeyframe ? currentTime : nextKeyframe.timestamp();
                        float interval = endTime - startTime;
                        // A zero-length span, as at the last keyframe or where two keyframes share
                        // a timestamp, would divide by zero, so it snaps to the end value.
                        float progress = (interval == 0) ? 1.0f : (animationProgress - startTime) / interval;
                        progress = Math.max(0, Math.min(progress, 1.0f)); // 限制在0-1之间

                        // 计算插值结果
                        Vector3f interpolatedValue = interpolate(
                                currentValue,
                                nextValue,
                                progress,
                                currentKeyframe.interpolation());

                        // 应用到模型骨骼
                        applyValueToBone(bone, channel, interpolatedValue);
                    }
                });
            }
        });
    }

    protected Vector3f interpolate(Vector3f start, Vector3f end, float progress, AnimationChannel.Interpolation interpolation) {
        float x, y, z;

        // Interpolations are matched by equality against the two built-in constants; any other
        // value holds the start value for the whole span.
        if (interpolation.equals(AnimationChannel.Interpolations.LINEAR)) {
            // 线性插值
            x = start.x() + (end.x() - start.x()) * progress;
            y = start.y() + (end.y() - start.y()) * progress;
            z = start.z() + (end.z() - start.z()) * progress;
        } else if (interpolation.equals(AnimationChannel.Interpolations.CATMULLROM)) {
            // 简化处理：退化为线性插值
            x = start.x() + (end.x() - start.x()) * progress;
            y = start.y() + (end.y() - start.y()) * progress;
            z = start.z() + (end.z() - start.z()) * progress;
        } else {
            // 默认不插值（直接跳变）
            x = start.x();
            y = start.y();
            z = start.z();
        }

        return new Vector3f(x, y, z);
    }

    /**
     * Position and rotation values are deltas added to the initial pose, so a zero keyframe means
     * the rest pose. For example, an initial y of -9 with a value of 2 puts the bone at -7.
     * Channels with any other target are ignored.
     */
    protected void applyValueToBone(ModelPart bone, AnimationChannel channel, Vector3f value) {
        AnimationChannel.Target target = channel.target();
        if (target.equals(AnimationChannel.Targets.POSITION)) {
            // 位移：基于初始位置添加偏移
            float convertedX = value.x() + bone.getInitialPose().x;
            float convertedY = value.y() + bone.getInitialPose().y;
            float convertedZ = value.z() + bone.getInitialPose().z;
            bone.setPos(convertedX, convertedY, convertedZ);
        } else if (target.equals(AnimationChannel.Targets.ROTATION)) {
            // 旋转：基于初始旋转直接累加
            bone.xRot = bone.getInitialPose().xRot + value.x();
            bone.yRot = bone.getInitialPose().yRot + value.y();
            bone.zRot = bone.getInitialPose().zRot + value.z();
        } else if (target.equals(AnimationChannel.Targets.SCALE)) {
            // 缩放：直接赋值
            bone.xScale = value.x();
            bone.yScale = value.y();
            bone.zScale = value.z();
        }
    }

    /**
     * Draws nothing here; subclasses render their own part tree.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {

    }
}
