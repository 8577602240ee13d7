/*
 * Builds the sand cat's idle and chase clips. Walk reuses AlaskanMalamuteAnimation's instance and
 * drink reuses EGPigAnimation's.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the sand cat, keyed by the bone names of SandCatModel. */
public class SandCatAnimation {
    /**
     * The head tilts 5° at 1.25 s. The tail sways ±15° about Y at 0.625 s and 1.875 s, and both
     * return to zero at 2.5 s.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.5F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1.25F, 5, 0, 0, 2.5F, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.625F, 0, 15, 0, 1.875F, 0, -15, 0, 2.5F, 0, 0, 0))
            .build();

    public static final AnimationDefinition walk = AlaskanMalamuteAnimation.walk;

    public static final AnimationDefinition drink = EGPigAnimation.drink;

    /**
     * The legs swing ±40° per 0.5 s, peaking at 0.125 s and 0.375 s. The body lifts 0.5 at 0.25 s,
     * once per leg cycle.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.5F).looping()
            .addAnimation("leg2_right", swing(0.5F, 40))
            .addAnimation("leg_left", swing(0.5F, 40))
            .addAnimation("leg2_left", swing(0.5F, -40))
            .addAnimation("leg_right", swing(0.5F, -40))
            .addAnimation("body", position(0, 0, 0, 0, 0.25F, 0, 0.5F, 0, 0.5F, 0, 0, 0))
            .build();
}
