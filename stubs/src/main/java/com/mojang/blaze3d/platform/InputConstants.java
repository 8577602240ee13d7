// Stand-in for the host (Minecraft/NeoForge), written for this mod: key codes (GLFW's) used by key mappings.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static final int KEY_B = GLFW.GLFW_KEY_B;
    public static final int KEY_T = GLFW.GLFW_KEY_T;
    public static final int KEY_V = GLFW.GLFW_KEY_V;
}
