/*
 * Builds the ferret's idle, walk and chase clips once, when the class loads, from the Keys
 * helpers. The drink field holds the same instance as EGPigAnimation.drink and does not build a
 * copy.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the ferret, keyed by the bone names of FerretModel. */
public class FerretAnimation {
    /**
     * The head tilts 6° about X at the 0.8 s midpoint. The tail sways to +15° about Y at 0.4 s and
     * to -15° at 1.2 s. Both channels end at zero on the 1.6 s boundary, so the loop wraps without
     * a jump.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(1.6F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 0.8F, 6, 0, 0, 1.6F, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.4F, 0, 15, 0, 1.2F, 0, -15, 0, 1.6F, 0, 0, 0))
            .build();

    /**
     * Each swing(0.8F, 25) peaks at +25° at 0.2 s and at -25° at 0.6 s. leg2_right and leg_left
     * share a sign, and leg2_left and leg_right take the opposite one.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(0.8F).looping()
            .addAnimation("leg2_right", swing(0.8F, 25))
            .addAnimation("leg_left", swing(0.8F, 25))
            .addAnimation("leg2_left", swing(0.8F, -25))
            .addAnimation("leg_right", swing(0.8F, -25))
            .build();

    public static final AnimationDefinition drink = EGPigAnimation.drink;

    /**
     * Each leg completes one full swing per 0.4 s cycle. The body rises 0.5 at 0.2 s and drops
     * back by 0.4 s, so it bobs once per leg cycle.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.4F).looping()
            .addAnimation("leg2_right", swing(0.4F, 40))
            .addAnimation("leg_left", swing(0.4F, 40))
            .addAnimation("leg2_left", swing(0.4F, -40))
            .addAnimation("leg_right", swing(0.4F, -40))
            .addAnimation("body", position(0, 0, 0, 0, 0.2F, 0, 0.5F, 0, 0.4F, 0, 0, 0))
            .build();
}
