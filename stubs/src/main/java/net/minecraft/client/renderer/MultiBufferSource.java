// Stand-in for the host (Minecraft/NeoForge), written for this mod: hands out the vertex sink for a render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);
}
