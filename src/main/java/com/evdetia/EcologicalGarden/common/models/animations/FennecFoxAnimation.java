package com.evdetia.EcologicalGarden.common.models.animations;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the fennec fox, keyed by the bone names of FennecFoxModel. */
public class FennecFoxAnimation {
    /**
     * All four clips are the same instances as the arctic fox and malamute clips, so editing those
     * changes the fennec fox too.
     */
    public static final AnimationDefinition idle = ArcticFoxAnimation.idle;

    public static final AnimationDefinition walk = ArcticFoxAnimation.walk;

    public static final AnimationDefinition drink = AlaskanMalamuteAnimation.drink;

    public static final AnimationDefinition chase = ArcticFoxAnimation.chase;
}
