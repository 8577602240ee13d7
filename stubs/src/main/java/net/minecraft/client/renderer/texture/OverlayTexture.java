// Stand-in for the host (Minecraft/NeoForge), written for this mod: the overlay (hurt flash) coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /**
     * Zero here, unlike Minecraft's packed nonzero value.
     */
    public static final int NO_OVERLAY = 0;
}
