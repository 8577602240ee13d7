package com.evdetia.EcologicalGarden.common.models.animations;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the raccoon dog, keyed by the bone names of RaccoonDogModel. */
public class RaccoonDogAnimation {
    /**
     * All four clips are shared instances of the raccoon, malamute and pig clips, so edits there
     * apply here.
     */
    public static final AnimationDefinition idle = RaccoonAnimation.idle;

    public static final AnimationDefinition walk = AlaskanMalamuteAnimation.walk;

    public static final AnimationDefinition drink = EGPigAnimation.drink;

    public static final AnimationDefinition chase = EGPigAnimation.chase;
}
