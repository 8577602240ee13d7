// Stand-in for the host (Minecraft/NeoForge), written for this mod: the fluid tags the mod checks.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.FluidState;

public final class FluidTags {
    public static final TagKey<FluidState> WATER = TagKey.create(ResourceLocation.withDefaultNamespace("water"));

    private FluidTags() {}
}
