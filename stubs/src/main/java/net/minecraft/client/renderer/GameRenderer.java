// Stand-in for the host (Minecraft/NeoForge), written for this mod: the shaders the game renderer offers.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

    public static ShaderInstance getPositionTexShader() { return POSITION_TEX; }
}
