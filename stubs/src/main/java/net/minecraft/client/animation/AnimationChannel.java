// Stand-in for the host (Minecraft/NeoForge), written for this mod: the keyframes that drive one property of a bone.
package net.minecraft.client.animation;

public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
    }

    public interface Interpolation {
    }

    public enum Targets implements Target { POSITION, ROTATION, SCALE }

    public enum Interpolations implements Interpolation { LINEAR, CATMULLROM }
}
