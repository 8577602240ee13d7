/*
 * Builds the peacock's idle, walk and chase clips for a two-legged model with arm bones. Drink is
 * the same instance as KeurDuckAnimation.drink.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the peacock, keyed by the bone names of PeacockModel. */
public class PeacockAnimation {
    /**
     * The head tilts 8° at 1.25 s. The tail sways ±5° about Y at 0.625 s and 1.875 s, and both
     * return to zero at 2.5 s.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.5F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1.25F, 8, 0, 0, 2.5F, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.625F, 0, 5, 0, 1.875F, 0, -5, 0, 2.5F, 0, 0, 0))
            .build();

    /**
     * swing(1, 25) takes an int length that widens to 1.0F, so the leg peaks come at 0.25 s and
     * 0.75 s. The two legs move in opposite phase.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.0F).looping()
            .addAnimation("leg_right", swing(1, 25))
            .addAnimation("leg_left", swing(1, -25))
            .build();

    public static final AnimationDefinition drink = KeurDuckAnimation.drink;

    /**
     * The legs swing ±40° per 0.5 s, and the body lifts 0.5 at 0.25 s. arm_right reaches -30° and
     * arm_right2 +30° about Z at that same moment.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.5F).looping()
            .addAnimation("leg_right", swing(0.5F, 40))
            .addAnimation("leg_left", swing(0.5F, -40))
            .addAnimation("body", position(0, 0, 0, 0, 0.25F, 0, 0.5F, 0, 0.5F, 0, 0, 0))
            .addAnimation("arm_right", rotation(0, 0, 0, 0, 0.25F, 0, 0, -30, 0.5F, 0, 0, 0))
            .addAnimation("arm_right2", rotation(0, 0, 0, 0, 0.25F, 0, 0, 30, 0.5F, 0, 0, 0))
            .build();
}
