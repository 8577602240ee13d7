/*
 * Four looping clips for the arctic fox: three built here, tuned slightly faster than the
 * malamute's, and the drink clip borrowed from it.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the arctic fox, keyed by the bone names of ArcticFoxModel. */
public class ArcticFoxAnimation {
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1, 6, 0, 0, 2, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.5F, 0, 15, 0, 1.5F, 0, -15, 0, 2, 0, 0, 0))
            .build();

    /**
     * Every swing is given the clip length, 0.9 s, so changing the length means changing all four
     * calls.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(0.9F).looping()
            .addAnimation("leg2_right", swing(0.9F, 25))
            .addAnimation("leg_left", swing(0.9F, 25))
            .addAnimation("leg2_left", swing(0.9F, -25))
            .addAnimation("leg_right", swing(0.9F, -25))
            .build();

    /**
     * This is the same instance as the malamute's drink. Any change there also changes this clip,
     * and it animates only a bone named head.
     */
    public static final AnimationDefinition drink = AlaskanMalamuteAnimation.drink;

    /**
     * The body's middle key sits at 0.225 s, half of 0.45, so the bob peaks once per stride. It
     * moves 0.5 rather than the malamute's 1.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.45F).looping()
            .addAnimation("leg2_right", swing(0.45F, 40))
            .addAnimation("leg_left", swing(0.45F, 40))
            .addAnimation("leg2_left", swing(0.45F, -40))
            .addAnimation("leg_right", swing(0.45F, -40))
            .addAnimation("body", position(0, 0, 0, 0, 0.225F, 0, 0.5F, 0, 0.45F, 0, 0, 0))
            .build();
}
