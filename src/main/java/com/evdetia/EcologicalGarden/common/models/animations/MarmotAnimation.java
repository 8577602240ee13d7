package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the marmot, keyed by the bone names of MarmotModel. */
public class MarmotAnimation {
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1, 6, 0, 0, 2, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.5F, 0, 10, 0, 1.5F, 0, -10, 0, 2, 0, 0, 0))
            .build();

    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.0F).looping()
            .addAnimation("arm_right", swing(1, 20))
            .addAnimation("leg_left", swing(1, 20))
            .addAnimation("arm_left", swing(1, -20))
            .addAnimation("leg_right", swing(1, -20))
            .build();

    public static final AnimationDefinition drink = AnimationDefinition.Builder.withLength(2.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 0.5F, 30, 0, 0, 1.5F, 30, 0, 0, 2, 0, 0, 0))
            .build();

    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.5F).looping()
            .addAnimation("arm_right", swing(0.5F, 35))
            .addAnimation("leg_left", swing(0.5F, 35))
            .addAnimation("arm_left", swing(0.5F, -35))
            .addAnimation("leg_right", swing(0.5F, -35))
            .addAnimation("body", position(0, 0, 0, 0, 0.25F, 0, 0.5F, 0, 0.5F, 0, 0, 0))
            .build();
}
