// Stand-in for the host (Minecraft/NeoForge), written for this mod: a block of still liquid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * Lacks the game's level property.
 */
public class LiquidBlock extends Block {
    private final FluidState fluid;

    public LiquidBlock(FluidState fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override
    public FluidState getFluid(BlockState state) { return fluid; }
}
