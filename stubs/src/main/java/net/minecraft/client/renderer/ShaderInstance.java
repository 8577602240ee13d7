// Stand-in for the host (Minecraft/NeoForge), written for this mod: a shader program, known here by name only.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
