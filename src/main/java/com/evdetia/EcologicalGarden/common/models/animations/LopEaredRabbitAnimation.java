/*
 * Builds the lop eared rabbit's walk and chase clips, and reuses the bamboo rat's idle and the
 * pig's drink. SnowHareAnimation points at the walk and chase instances here.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the lop eared rabbit, keyed by the bone names of LopEaredRabbitModel. */
public class LopEaredRabbitAnimation {
    public static final AnimationDefinition idle = BambooRatAnimation.idle;

    /**
     * The legs peak at ±30° at 0.2 s and 0.6 s of the 0.8 s loop, with leg2_right and leg_left in
     * phase.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(0.8F).looping()
            .addAnimation("leg2_right", swing(0.8F, 30))
            .addAnimation("leg_left", swing(0.8F, 30))
            .addAnimation("leg2_left", swing(0.8F, -30))
            .addAnimation("leg_right", swing(0.8F, -30))
            .build();

    public static final AnimationDefinition drink = EGPigAnimation.drink;

    /**
     * The legs swing ±45° per 0.4 s. The body rises 1 at the 0.2 s midpoint, which makes a larger
     * hop than the 0.5 used in most other chase clips.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.4F).looping()
            .addAnimation("leg2_right", swing(0.4F, 45))
            .addAnimation("leg_left", swing(0.4F, 45))
            .addAnimation("leg2_left", swing(0.4F, -45))
            .addAnimation("leg_right", swing(0.4F, -45))
            .addAnimation("body", position(0, 0, 0, 0, 0.2F, 0, 1, 0, 0.4F, 0, 0, 0))
            .build();
}
