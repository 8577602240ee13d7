// Stand-in for the host (Minecraft/NeoForge), written for this mod: how far a box grows on every side.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
}
