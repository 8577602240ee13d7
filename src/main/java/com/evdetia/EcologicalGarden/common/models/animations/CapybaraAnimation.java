/*
 * Four slow looping clips for the capybara. Its drink clip is also reused by the panda.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the capybara, keyed by the bone names of CapybaraModel. */
public class CapybaraAnimation {
    /**
     * Over 3 s, the head tips 4 at 1.5 s, and the tail sways only ±5 at 0.75 and 2.25 s.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(3.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1.5F, 4, 0, 0, 3, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.75F, 0, 5, 0, 2.25F, 0, -5, 0, 3, 0, 0, 0))
            .build();

    /**
     * The walk takes 1.4 s with a 15 amplitude, the slowest and narrowest swing in this set of
     * clips.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.4F).looping()
            .addAnimation("leg2_right", swing(1.4F, 15))
            .addAnimation("leg_left", swing(1.4F, 15))
            .addAnimation("leg2_left", swing(1.4F, -15))
            .addAnimation("leg_right", swing(1.4F, -15))
            .build();

    /**
     * The head holds 30 from 0.625 to 1.875 s, a quarter and three quarters of 2.5 s. Panda drink
     * uses this same instance.
     */
    public static final AnimationDefinition drink = AnimationDefinition.Builder.withLength(2.5F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 0.625F, 30, 0, 0, 1.875F, 30, 0, 0, 2.5F, 0, 0, 0))
            .build();

    /**
     * The chase is half the walk length. The body's middle key at 0.35 s moves it 0.5.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.7F).looping()
            .addAnimation("leg2_right", swing(0.7F, 30))
            .addAnimation("leg_left", swing(0.7F, 30))
            .addAnimation("leg2_left", swing(0.7F, -30))
            .addAnimation("leg_right", swing(0.7F, -30))
            .addAnimation("body", position(0, 0, 0, 0, 0.35F, 0, 0.5F, 0, 0.7F, 0, 0, 0))
            .build();
}
