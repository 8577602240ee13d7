// Stand-in for the host (Minecraft/NeoForge), written for this mod: the potion a bottle holds (a plain bottle of water has none).
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;

public record PotionContents(ResourceLocation potion) {}
