// Stand-in for the host (Minecraft/NeoForge), written for this mod: a capability looked up on a block.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C> {
    /**
     * Providers come from RegisterCapabilitiesEvent; neither this mod nor this host registers one,
     * so no block offers the capability and callers take their fallback.
     */
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) { return null; }
}
