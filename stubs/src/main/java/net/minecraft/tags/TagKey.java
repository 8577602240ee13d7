// Stand-in for the host (Minecraft/NeoForge), written for this mod: a named tag of a registry.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/**
 * Keyed by name alone, unlike Minecraft, which also keys by registry.
 */
public record TagKey<T>(ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceLocation location) { return new TagKey<>(location); }
}
