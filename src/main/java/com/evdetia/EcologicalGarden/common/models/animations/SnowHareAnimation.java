package com.evdetia.EcologicalGarden.common.models.animations;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the snow hare, keyed by the bone names of SnowHareModel. */
public class SnowHareAnimation {
    /**
     * Every clip is a shared instance from the bamboo rat, lop eared rabbit and pig.
     */
    public static final AnimationDefinition idle = BambooRatAnimation.idle;

    public static final AnimationDefinition walk = LopEaredRabbitAnimation.walk;

    public static final AnimationDefinition drink = EGPigAnimation.drink;

    public static final AnimationDefinition chase = LopEaredRabbitAnimation.chase;
}
