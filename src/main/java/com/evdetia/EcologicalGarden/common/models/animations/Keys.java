/*
 * Turns flat float lists into linear AnimationChannels for the species clip classes. rotation and
 * position choose the channel target, and both hand their values to channel, which reads them in
 * groups of four. swing expands a cycle length and a peak angle into a five-key rotation list.
 */
package com.evdetia.EcologicalGarden.common.models.animations;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/** Builds linear channels from flat (seconds, x, y, z) groups (degrees, or pixels with y up) and limb swings of ±degrees about X. */
final class Keys {
    private Keys() {
    }

    static AnimationChannel rotation(float... groups) {
        return channel(AnimationChannel.Targets.ROTATION, groups);
    }

    static AnimationChannel swing(float length, float degrees) {
        // For length 0.8 and 25°: 0 s at 0°, 0.2 s at 25°, 0.4 s at 0°, 0.6 s at -25°, 0.8 s at
        // 0°. Starting and ending at zero keeps a looping clip from jumping. A negative degrees
        // value starts the swing backwards.
        return rotation(0, 0, 0, 0, length / 4, degrees, 0, 0, length / 2, 0, 0, 0, length * 3 / 4, -degrees, 0, 0, length, 0, 0, 0);
    }

    static AnimationChannel position(float... groups) {
        return channel(AnimationChannel.Targets.POSITION, groups);
    }

    private static AnimationChannel channel(AnimationChannel.Target target, float[] g) {
        // Integer division silently drops trailing values that do not fill a group of four. No
        // arguments gives a channel with no keyframes.
        Keyframe[] frames = new Keyframe[g.length / 4];
        for (int i = 0; i < frames.length; i++) {
            int k = 4 * i;
            // degreeVec converts the degrees to radians for rotation targets. Every key is linear,
            // so motion between keys runs at constant speed.
            frames[i] = new Keyframe(g[k], target == AnimationChannel.Targets.ROTATION
                    ? KeyframeAnimations.degreeVec(g[k + 1], g[k + 2], g[k + 3])
                    : KeyframeAnimations.posVec(g[k + 1], g[k + 2], g[k + 3]), AnimationChannel.Interpolations.LINEAR);
        }
        return new AnimationChannel(target, frames);
    }
}
