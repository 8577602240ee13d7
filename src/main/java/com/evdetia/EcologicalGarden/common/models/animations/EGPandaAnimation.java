/*
 * Builds only the panda's idle and special clips here and borrows walk and chase from the cow and
 * drink from the capybara. That is why only rotation is imported.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the panda, keyed by the bone names of EGPandaModel. */
public class EGPandaAnimation {
    /**
     * The head nods 5 at 1.5 s, and the tail sways ±5 at 0.75 and 2.25 s. The polar bear idle is
     * this same instance.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(3.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1.5F, 5, 0, 0, 3, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.75F, 0, 5, 0, 2.25F, 0, -5, 0, 3, 0, 0, 0))
            .build();

    public static final AnimationDefinition walk = EGCowAnimation.walk;

    public static final AnimationDefinition drink = CapybaraAnimation.drink;

    public static final AnimationDefinition chase = EGCowAnimation.chase;

    /**
     * Both bones reach their angles at 0.5 s and hold until 2.5 s: body at −20 and head at +15 on
     * the first axis.
     */
    public static final AnimationDefinition special = AnimationDefinition.Builder.withLength(3.0F).looping()
            .addAnimation("body", rotation(0, 0, 0, 0, 0.5F, -20, 0, 0, 2.5F, -20, 0, 0, 3, 0, 0, 0))
            .addAnimation("head", rotation(0, 0, 0, 0, 0.5F, 15, 0, 0, 2.5F, 15, 0, 0, 3, 0, 0, 0))
            .build();
}
