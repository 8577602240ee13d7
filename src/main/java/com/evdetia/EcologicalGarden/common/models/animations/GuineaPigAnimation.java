/*
 * Builds the guinea pig's idle and chase clips. Walk is the same instance as FerretAnimation.walk
 * and drink the same as BambooRatAnimation.drink.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the guinea pig, keyed by the bone names of GuineaPigModel. */
public class GuineaPigAnimation {
    /**
     * A single slow head nod: 6° about X at 1 s, back to zero at 2 s. The tail is not animated.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1, 6, 0, 0, 2, 0, 0, 0))
            .build();

    /**
     * Walk shares the ferret's instance, so it drives the bones named leg_left, leg_right,
     * leg2_left and leg2_right.
     */
    public static final AnimationDefinition walk = FerretAnimation.walk;

    public static final AnimationDefinition drink = BambooRatAnimation.drink;

    /**
     * The legs swing ±35° per 0.4 s cycle. The body lifts 0.5 at 0.2 s. HedgehogAnimation.chase
     * points at this same instance.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.4F).looping()
            .addAnimation("leg2_right", swing(0.4F, 35))
            .addAnimation("leg_left", swing(0.4F, 35))
            .addAnimation("leg2_left", swing(0.4F, -35))
            .addAnimation("leg_right", swing(0.4F, -35))
            .addAnimation("body", position(0, 0, 0, 0, 0.2F, 0, 0.5F, 0, 0.4F, 0, 0, 0))
            .build();
}
