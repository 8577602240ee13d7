/*
 * Wolf clips: idle, walk, drink and chase are the malamute's own instances, and only special is
 * built here.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the wolf, keyed by the bone names of EGWolfModel. */
public class EGWolfAnimation {
    public static final AnimationDefinition idle = AlaskanMalamuteAnimation.idle;

    public static final AnimationDefinition walk = AlaskanMalamuteAnimation.walk;

    public static final AnimationDefinition drink = AlaskanMalamuteAnimation.drink;

    public static final AnimationDefinition chase = AlaskanMalamuteAnimation.chase;

    /**
     * The head goes to −40 on the first axis by 0.5 s, holds until 2 s, and is back at 0 at 2.5 s.
     */
    public static final AnimationDefinition special = AnimationDefinition.Builder.withLength(2.5F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 0.5F, -40, 0, 0, 2, -40, 0, 0, 2.5F, 0, 0, 0))
            .build();
}
