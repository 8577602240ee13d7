/*
 * Builds only the sugar glider's idle clip. Walk, drink and chase are the same instances as
 * GerbilAnimation's, so they use the gerbil's timing.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the sugar glider, keyed by the bone names of SugarGliderModel. */
public class SugarGliderAnimation {
    /**
     * The head tilts 6° at 0.75 s. The tail sways ±15° about Y at 0.375 s and 1.125 s, and both
     * return to zero at 1.5 s.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(1.5F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 0.75F, 6, 0, 0, 1.5F, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.375F, 0, 15, 0, 1.125F, 0, -15, 0, 1.5F, 0, 0, 0))
            .build();

    public static final AnimationDefinition walk = GerbilAnimation.walk;

    public static final AnimationDefinition drink = GerbilAnimation.drink;

    public static final AnimationDefinition chase = GerbilAnimation.chase;
}
