/*
 * Five looping clips for the polar bear. The idle is the panda's instance; the rest are built
 * here.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the polar bear, keyed by the bone names of EGPolarBearModel. */
public class EGPolarBearAnimation {
    /**
     * Shared with the panda, this clip moves only bones named head and tail.
     */
    public static final AnimationDefinition idle = EGPandaAnimation.idle;

    /**
     * Over 1.6 s, the leg swing is 20, a little wider than the cow's 18 over the same length.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.6F).looping()
            .addAnimation("leg2_right", swing(1.6F, 20))
            .addAnimation("leg_left", swing(1.6F, 20))
            .addAnimation("leg2_left", swing(1.6F, -20))
            .addAnimation("leg_right", swing(1.6F, -20))
            .build();

    /**
     * The head holds 30 from 0.75 to 2.25 s of the 3-second loop.
     */
    public static final AnimationDefinition drink = AnimationDefinition.Builder.withLength(3.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 0.75F, 30, 0, 0, 2.25F, 30, 0, 0, 3, 0, 0, 0))
            .build();

    /**
     * The body's middle key at 0.4 s moves it 1, twice the cow's chase bob.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.8F).looping()
            .addAnimation("leg2_right", swing(0.8F, 30))
            .addAnimation("leg_left", swing(0.8F, 30))
            .addAnimation("leg2_left", swing(0.8F, -30))
            .addAnimation("leg_right", swing(0.8F, -30))
            .addAnimation("body", position(0, 0, 0, 0, 0.4F, 0, 1, 0, 0.8F, 0, 0, 0))
            .build();

    /**
     * Keyed on the bone named root. In models built like those in this package, every other part
     * descends from it, so the whole bear pitches to −35 from 0.5 to 1.5 s.
     */
    public static final AnimationDefinition special = AnimationDefinition.Builder.withLength(2.0F).looping()
            .addAnimation("root", rotation(0, 0, 0, 0, 0.5F, -35, 0, 0, 1.5F, -35, 0, 0, 2, 0, 0, 0))
            .build();
}
