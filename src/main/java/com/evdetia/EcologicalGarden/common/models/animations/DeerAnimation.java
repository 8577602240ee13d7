/*
 * Five looping clips for the deer. The legs go by frontrightleg-style names and the ears by
 * leftear and rightear, so these clips fit no model that uses the leg_* naming.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import static com.evdetia.EcologicalGarden.common.models.animations.Keys.position;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.rotation;
import static com.evdetia.EcologicalGarden.common.models.animations.Keys.swing;

import net.minecraft.client.animation.AnimationDefinition;

/** Looping clips of the deer, keyed by the bone names of DeerModel. */
public class DeerAnimation {
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(3.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 1.5F, 6, 0, 0, 3, 0, 0, 0))
            .addAnimation("tail", rotation(0, 0, 0, 0, 0.75F, 0, 15, 0, 2.25F, 0, -15, 0, 3, 0, 0, 0))
            .build();

    /**
     * frontrightleg and backleftleg share +25, and frontleftleg and backrightleg share −25. The
     * diagonals move against each other over a 1.2-second loop.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.2F).looping()
            .addAnimation("frontrightleg", swing(1.2F, 25))
            .addAnimation("backleftleg", swing(1.2F, 25))
            .addAnimation("frontleftleg", swing(1.2F, -25))
            .addAnimation("backrightleg", swing(1.2F, -25))
            .build();

    /**
     * At 45, the head dips furthest of these drink clips. It holds from 0.625 to 1.875 s.
     */
    public static final AnimationDefinition drink = AnimationDefinition.Builder.withLength(2.5F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 0.625F, 45, 0, 0, 1.875F, 45, 0, 0, 2.5F, 0, 0, 0))
            .build();

    /**
     * The body's middle key at 0.3 s moves it 1, matching the malamute's chase bob.
     */
    public static final AnimationDefinition chase = AnimationDefinition.Builder.withLength(0.6F).looping()
            .addAnimation("frontrightleg", swing(0.6F, 40))
            .addAnimation("backleftleg", swing(0.6F, 40))
            .addAnimation("frontleftleg", swing(0.6F, -40))
            .addAnimation("backrightleg", swing(0.6F, -40))
            .addAnimation("body", position(0, 0, 0, 0, 0.3F, 0, 1, 0, 0.6F, 0, 0, 0))
            .build();

    /**
     * The head lifts to −20 by 0.4 s, holds until 1.6 s, and is back at 0 at 2 s. The ears' last
     * keys, at 0.4 s, are already back at 0, so they flick once, ∓20 on the third axis, only at
     * the start of each loop.
     */
    public static final AnimationDefinition special = AnimationDefinition.Builder.withLength(2.0F).looping()
            .addAnimation("head", rotation(0, 0, 0, 0, 0.4F, -20, 0, 0, 1.6F, -20, 0, 0, 2, 0, 0, 0))
            .addAnimation("leftear", rotation(0, 0, 0, 0, 0.2F, 0, 0, -20, 0.4F, 0, 0, 0))
            .addAnimation("rightear", rotation(0, 0, 0, 0, 0.2F, 0, 0, 20, 0.4F, 0, 0, 0))
            .build();
}
