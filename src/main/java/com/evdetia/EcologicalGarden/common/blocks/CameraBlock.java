package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModBlockEntities;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * A camera looks out horizontally, away from the player who placed it; terminals list it with
 * that facing and viewing it turns the player the same way.
 */
public class CameraBlock extends EGEntityBlock<CameraBlockEntity> {
    /**
     * Reuses the vanilla horizontal facing property, so only the four horizontal directions are
     * possible.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public CameraBlock(Properties properties) {
        super(properties, ModBlockEntities.CAMERA::get, null, null);
        // The NORTH default matches the fallback in CameraBlockEntity.getFacingDirection.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this FACING is not part of the state, and setting it would throw.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The placer's horizontal direction becomes the facing, so the camera looks the way the
        // player was looking.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }
}
