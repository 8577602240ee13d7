// Stand-in for the host (Minecraft/NeoForge), written for this mod: the sink that drawn vertices go to (nothing is drawn here).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    /** One vertex, already placed by the pose it was drawn with. */
    void addVertex(float x, float y, float z);
}
