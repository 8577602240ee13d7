// Stand-in for the host (Minecraft/NeoForge), written for this mod: the dispatcher of block-entity renderers (the mod registers none).
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
