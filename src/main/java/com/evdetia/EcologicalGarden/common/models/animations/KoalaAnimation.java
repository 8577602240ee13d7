/*
 * Builds only the koala's slow idle clip. Walk and drink reuse EGPolarBearAnimation's instances,
 * and chase reuses EGCowAnimation's.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the koala, keyed by the bone names of KoalaModel. */
public class KoalaAnimation {
    /**
     * A 4 s loop in which the head tilts 4° about X at 2 s and returns at 4 s.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(4.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 2, 4, 0, 0, 4, 0, 0, 0))
            .build();

    public static final AnimationDefinition walk = EGPolarBearAnimation.walk;

    public static final AnimationDefinition drink = EGPolarBearAnimation.drink;

    public static final AnimationDefinition chase = EGCowAnimation.chase;
}
