/*
 * Builds the lion's idle, walk and chase clips, and reuses EGSheepAnimation.drink. TigerAnimation
 * points at the idle, walk and chase instances here, so editing them changes both animals.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the lion, keyed by the bone names of LionModel. */
public class LionAnimation {
    /**
     * The head tilts 5° at 1.5 s. The tail sways ±15° about Y at 0.75 s and 2.25 s, and both
     * channels end at zero at 3 s.
     */
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(3.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1.5F, 5, 0, 0, 3, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.75F, 0, 15, 0, 2.25F, 0, -15, 0, 3, 0, 0, 0))
            .build();

    /**
     * A slow 1.4 s gait. Each leg peaks at ±20° at 0.35 s and 1.05 s, and leg2_right moves with
     * leg_left.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.4F).looping()
            .addAnimation("leg2_right", swing(1.4F, 20))
            .addAnimation("leg_left", swing(1.4F, 20))
            .addAnimation("leg2_left", swing(1.4F, -20))
            .addAnimation("leg_right", swing(1.4F, -20))
            .build();

    public static final AnimationDefinition drink = EGSheepAnimation.drink;

    /**
     * The legs swing ±35° per 0.6 s. The body rises a full 1 at 0.3 s, twice the height used by
     * the smaller animals' chase clips.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.6F).looping()
            .addAnimation("leg2_right", swing(0.6F, 35))
            .addAnimation("leg_left", swing(0.6F, 35))
            .addAnimation("leg2_left", swing(0.6F, -35))
            .addAnimation("leg_right", swing(0.6F, -35))
            .addAnimation("body", position(0, 0, 0, 0, 0.3F, 0, 1, 0, 0.6F, 0, 0, 0))
            .build();
}
