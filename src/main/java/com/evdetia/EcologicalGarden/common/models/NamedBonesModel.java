package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Optional;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelPart;

/**
 * The plumbing of the models that list their bones by name: a model gives its species, the bone
 * names (its root first) and its root part, and its state→animation switch. The
 * animation changes only when the species' state does; each frame then poses every listed bone
 * at the mob's age, looping.
 */
abstract class NamedBonesModel extends EGModel {
    /**
     * Parallel to boneNames: bones[i] is the part found for boneNames[i], and that name is the key
     * its clip is looked up by.
     */
    private final Class<? extends EGMob> species;
    private final String[] boneNames;
    private final ModelPart[] bones;

    /** The bones are found by name: the first is the root, each other a child of a bone listed before it. */
    NamedBonesModel(Class<? extends EGMob> species, String[] boneNames, ModelPart root) {
        this.species = species;
        this.boneNames = boneNames;
        // boneNames must hold at least one name, or bones[0] throws
        // ArrayIndexOutOfBoundsException. The root's own name is used only as its clip key.
        this.bones = new ModelPart[boneNames.length];
        bones[0] = root;
        for (int i = 1; i < bones.length; i++) {
            // Only bones listed earlier are searched, in list order. A child listed before its
            // parent is never found and throws below.
            for (int j = 0; j < i && bones[i] == null; j++) {
                if (bones[j].hasChild(boneNames[i])) bones[i] = bones[j].getChild(boneNames[i]);
            }
            if (bones[i] == null) throw new IllegalArgumentException("No bone " + boneNames[i]);
        }
    }

    /** The animation played in the state; null keeps the one playing. */
    protected abstract AnimationDefinition animationFor(String state);

    @Override
    public void setupAnim(EGMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // A mob of another species leaves whatever clip was already chosen playing.
        if (species.isInstance(entity)) {
            updateAnimationState(entity);
        }
        // Until some state has mapped to a clip the Optional is empty, and get() would throw.
        if (currentAnimation.isPresent()) {
            applyAnimationToBones(entity);
        }
    }

    @Override
    protected void updateAnimationState(EGMob mob) {
        String animationState = mob.getCurrentAnimationState();
        // Same state with a clip playing: returning here keeps setCurrentAnimation from resetting
        // the bones every frame.
        if (currentAnimation.isPresent() && currentAnimationName.equals(animationState)) {
            return;
        }
        AnimationDefinition animation = animationFor(animationState);
        if (animation != null) {
            setCurrentAnimation(animation, true);
        }
        // Stored even when no clip matched, so an unknown state keeps the old clip and is not
        // looked up again while that clip plays.
        currentAnimationName = animationState;
    }

    @Override
    protected void applyAnimationToBones(EGMob mob) {
        AnimationDefinition animation = currentAnimation.get();
        // The phase follows the mob's age at 20 ticks a second, not the moment of the switch. For
        // example, tickCount 130 in a 2.5 s clip gives 6.5 % 2.5 = 1.5 s.
        animationProgress = mob.tickCount / 20.0F % animation.lengthInSeconds();
        for (int i = 0; i < bones.length; i++) {
            applyAnimationToBone(bones[i], animation, boneNames[i]);
        }
    }

    @Override
    protected void setCurrentAnimation(AnimationDefinition animation, boolean looping) {
        currentAnimation = Optional.of(animation);
        animationProgress = 0.0F;
        isAnimationLooping = looping;
        // Clears the pose the last clip left on bones the new one does not key. An example is a
        // head still tilted from drink under a legs-only walk.
        resetAllBones();
    }

    @Override
    protected void resetAllBones() {
        for (ModelPart bone : bones) {
            resetBone(bone);
        }
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // Only the root is drawn, and ModelPart.render draws its children with it.
        bones[0].render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
