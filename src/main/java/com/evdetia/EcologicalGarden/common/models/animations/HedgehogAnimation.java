/*
 * Builds only the hedgehog's idle clip. Walk, drink and chase reuse the ferret, bamboo rat and
 * guinea pig instances.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the hedgehog, keyed by the bone names of HedgehogModel. */
public class HedgehogAnimation {
    /**
     * The head nods 5° at 1 s. The tail sways ±5° about Y at 0.5 s and 1.5 s, and both return to
     * zero at 2 s.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1, 5, 0, 0, 2, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.5F, 0, 5, 0, 1.5F, 0, -5, 0, 2, 0, 0, 0))
            .build();

    /**
     * This clip is shared, not copied, so any change to FerretAnimation.walk shows here too.
     */
    public static final AnimationDefinition walk = FerretAnimation.walk;

    public static final AnimationDefinition drink = BambooRatAnimation.drink;

    public static final AnimationDefinition chase = GuineaPigAnimation.chase;
}
