// Stand-in for the host (Minecraft/NeoForge), written for this mod: the game window, reduced to its GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Always 427 by 240, unlike Minecraft, where this follows the window and GUI scale.
     */
    private final int guiScaledWidth = 427, guiScaledHeight = 240;

    public int getGuiScaledWidth() { return guiScaledWidth; }

    public int getGuiScaledHeight() { return guiScaledHeight; }
}
