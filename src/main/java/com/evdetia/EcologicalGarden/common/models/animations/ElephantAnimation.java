/*
 * Four looping clips for the elephant. The idle is the sheep's instance; the rest are built here.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the elephant, keyed by the bone names of ElephantModel. */
public class ElephantAnimation {
    /**
     * The sheep's idle, shared as the same instance, moves the bones named head and tail.
     */
    public static final AnimationDefinition idle = EGSheepAnimation.idle;

    /**
     * At 1.8 s and 15 amplitude, this is the slowest walk in the document.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.8F).looping()
            .addAnimation("leg2_right", swing(1.8F, 15))
            .addAnimation("leg_left", swing(1.8F, 15))
            .addAnimation("leg2_left", swing(1.8F, -15))
            .addAnimation("leg_right", swing(1.8F, -15))
            .build();

    /**
     * The head holds only 20 from 0.75 to 2.25 s.
     */
    public static final AnimationDefinition drink = AnimationDefinition.Builder.withLength(3.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 0.75F, 20, 0, 0, 2.25F, 20, 0, 0, 3, 0, 0, 0))
            .build();

    /**
     * The chase is half the walk length. The body's middle key at 0.45 s moves it 0.5.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.9F).looping()
            .addAnimation("leg2_right", swing(0.9F, 25))
            .addAnimation("leg_left", swing(0.9F, 25))
            .addAnimation("leg2_left", swing(0.9F, -25))
            .addAnimation("leg_right", swing(0.9F, -25))
            .addAnimation("body", position(0, 0, 0, 0, 0.45F, 0, 0.5F, 0, 0.9F, 0, 0, 0))
            .build();
}
