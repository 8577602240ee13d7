// Stand-in for the host (Minecraft/NeoForge), written for this mod: block tints; no block has a tint provider here, so every lookup says "none" (-1).
package net.minecraft.client.color.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    public int getColor(BlockState state, BlockGetter level, BlockPos pos, int tintIndex) { return -1; }
}
