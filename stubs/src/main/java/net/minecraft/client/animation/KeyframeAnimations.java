// Stand-in for the host (Minecraft/NeoForge), written for this mod: keyframe values from editor units (degrees, y-up positions).
package net.minecraft.client.animation;

import org.joml.Vector3f;

public class KeyframeAnimations {
    public static Vector3f degreeVec(float x, float y, float z) {
        return new Vector3f((float) Math.toRadians(x), (float) Math.toRadians(y), (float) Math.toRadians(z));
    }

    public static Vector3f posVec(float x, float y, float z) { return new Vector3f(x, -y, z); }
}
