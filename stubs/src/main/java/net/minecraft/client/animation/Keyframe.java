// Stand-in for the host (Minecraft/NeoForge), written for this mod: one value of an animation channel at a time in seconds.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
