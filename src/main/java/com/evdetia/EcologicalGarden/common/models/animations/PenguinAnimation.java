/*
 * Builds the penguin's idle, walk and chase clips for a two-legged model with arm_left and
 * arm_right bones. Drink reuses AlaskanMalamuteAnimation.drink.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the penguin, keyed by the bone names of PenguinModel. */
public class PenguinAnimation {
    /**
     * The head tilts 6° about X at 1.25 s and returns at 2.5 s.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.5F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1.25F, 6, 0, 0, 2.5F, 0, 0, 0))
            .build();

    /**
     * A short ±20° leg swing per 0.8 s. The legs move in opposite phase, peaking at 0.2 s and 0.6
     * s.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(0.8F).looping()
            .addAnimation("leg_right", swing(0.8F, 20))
            .addAnimation("leg_left", swing(0.8F, -20))
            .build();

    public static final AnimationDefinition drink = AlaskanMalamuteAnimation.drink;

    /**
     * The legs swing ±30° per 0.4 s, and the body lifts 0.5 at 0.2 s. arm_left turns to -30° and
     * arm_right to +30° about Z at that moment, so the arms open in mirror and close by 0.4 s.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.4F).looping()
            .addAnimation("leg_right", swing(0.4F, 30))
            .addAnimation("leg_left", swing(0.4F, -30))
            .addAnimation("body", position(0, 0, 0, 0, 0.2F, 0, 0.5F, 0, 0.4F, 0, 0, 0))
            .addAnimation("arm_left", rotation(0, 0, 0, 0, 0.2F, 0, 0, -30, 0.4F, 0, 0, 0))
            .addAnimation("arm_right", rotation(0, 0, 0, 0, 0.2F, 0, 0, 30, 0.4F, 0, 0, 0))
            .build();
}
