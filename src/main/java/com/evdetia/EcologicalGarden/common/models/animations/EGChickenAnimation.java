/*
 * Five looping clips for the chicken, a two-legged model. Its gait swings only leg_right and
 * leg_left, against each other.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the chicken, keyed by the bone names of EGChickenModel. */
public class EGChickenAnimation {
    /**
     * The head nods 10 at 1 s in a 2-second loop, twice the amplitude of most idles in this set.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1, 10, 0, 0, 2, 0, 0, 0))
            .build();

    /**
     * Two legs with opposite signs, ±30, over 0.6 s.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(0.6F).looping()
            .addAnimation("leg_right", swing(0.6F, 30))
            .addAnimation("leg_left", swing(0.6F, -30))
            .build();

    public static final AnimationDefinition drink = AnimationDefinition.Builder.withLength(1.5F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 0.375F, 45, 0, 0, 1.125F, 45, 0, 0, 1.5F, 0, 0, 0))
            .build();

    /**
     * The whole clip lasts 0.3 s. At its midpoint, 0.15 s, the body moves 0.5 and arm_left and
     * arm_right open −30 and +30 on the third axis, mirrored, then close by 0.3 s.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.3F).looping()
            .addAnimation("leg_right", swing(0.3F, 45))
            .addAnimation("leg_left", swing(0.3F, -45))
            .addAnimation("body", position(0, 0, 0, 0, 0.15F, 0, 0.5F, 0, 0.3F, 0, 0, 0))
            .addAnimation("arm_left", rotation(0, 0, 0, 0, 0.15F, 0, 0, -30, 0.3F, 0, 0, 0))
            .addAnimation("arm_right", rotation(0, 0, 0, 0, 0.15F, 0, 0, 30, 0.3F, 0, 0, 0))
            .build();

    /**
     * Each arm has keys every 0.25 s, opening at 0.25 and 0.75 s, so it flaps twice per 1-second
     * loop. The left side goes to −40 and the right to +40.
     */
    public static final AnimationDefinition special = AnimationDefinition.Builder.withLength(1.0F).looping()
            .addAnimation("arm_left", rotation(0, 0, 0, 0, 0.25F, 0, 0, -40, 0.5F, 0, 0, 0, 0.75F, 0, 0, -40, 1, 0, 0, 0))
            .addAnimation("arm_right", rotation(0, 0, 0, 0, 0.25F, 0, 0, 40, 0.5F, 0, 0, 0, 0.75F, 0, 0, 40, 1, 0, 0, 0))
            .build();
}
