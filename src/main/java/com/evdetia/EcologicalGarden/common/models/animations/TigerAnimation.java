package com.evdetia.EcologicalGarden.common.models.animations;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the tiger, keyed by the bone names of TigerModel. */
public class TigerAnimation {
    /**
     * These are shared lion and sheep instances, so edits there change the tiger too.
     */
    public static final AnimationDefinition idle = LionAnimation.idle;

    public static final AnimationDefinition walk = LionAnimation.walk;

    public static final AnimationDefinition drink = EGSheepAnimation.drink;

    public static final AnimationDefinition chase = LionAnimation.chase;
}
