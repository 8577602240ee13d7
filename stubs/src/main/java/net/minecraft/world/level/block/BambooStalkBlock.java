// Stand-in for the host (Minecraft/NeoForge), written for this mod: a bamboo stalk; bone meal grows it one block up.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BambooLeaves;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A bamboo stalk. Bone meal here adds exactly one small-leaved block on top of the column, unlike
 * Minecraft, which may add two, caps the height and updates the leaves below.
 */
public class BambooStalkBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_1;
    public static final EnumProperty<BambooLeaves> LEAVES = BlockStateProperties.BAMBOO_LEAVES;
    public static final IntegerProperty STAGE = BlockStateProperties.STAGE;

    public BambooStalkBlock(Properties properties) { super(properties); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE, LEAVES, STAGE); }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos top = pos;
        while (level.getBlockState(top.above()).getBlock() instanceof BambooStalkBlock) top = top.above();
        if (level.getBlockState(top.above()).isAir())
            level.setBlock(top.above(), Blocks.BAMBOO.defaultBlockState().setValue(LEAVES, BambooLeaves.SMALL), 3);
    }
}
