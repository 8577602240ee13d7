// Stand-in for the host (Minecraft/NeoForge), written for this mod: the key of one registered model layer.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
}
