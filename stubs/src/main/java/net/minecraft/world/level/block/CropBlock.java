// Stand-in for the host (Minecraft/NeoForge), written for this mod: a crop with an age from 0 to its ripe age.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike the game's crop, this stub is not a BonemealableBlock and never grows on its own.
 */
public class CropBlock extends Block {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) { super(properties); }

    protected IntegerProperty getAgeProperty() { return AGE; }

    public int getMaxAge() { return 7; }

    public int getAge(BlockState state) { return state.getValue(getAgeProperty()); }

    public BlockState getStateForAge(int age) { return defaultBlockState().setValue(getAgeProperty(), age); }

    public boolean isMaxAge(BlockState state) { return getAge(state) >= getMaxAge(); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(getAgeProperty()); }
}
