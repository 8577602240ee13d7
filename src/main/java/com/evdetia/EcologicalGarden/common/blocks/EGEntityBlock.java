/*
 * Gives every machine block the same behaviour, driven by three hooks passed to the constructor: a
 * supplier of the block entity type, an optional static ticker and an optional drop action. Each
 * lookup of the block entity compares against that exact registered type, so the drop and menu
 * hooks only receive their own kind of entity. Menus are opened on the server with the block
 * position written as extra data, which the menu's client factory reads back.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Shared base of the mod's machine blocks: the block entity comes from its registered type, the
 * block entity's static tick runs on the server only, using the block opens the block entity's menu
 * with the block position as extra data, and breaking it drops what the block entity holds.
 */
public abstract class EGEntityBlock<E extends BlockEntity & MenuProvider> extends BaseEntityBlock {
    /**
     * A supplier, so the registry entry is resolved each time it is used rather than at
     * construction.
     */
    private final Supplier<BlockEntityType<E>> type;
    /**
     * Null means the block never ticks.
     */
    @Nullable private final BlockEntityTicker<E> ticker;
    /**
     * Null means breaking the block runs no drop action for the block entity.
     */
    @Nullable private final Consumer<E> dropper;

    protected EGEntityBlock(Properties properties, Supplier<BlockEntityType<E>> type,
                            @Nullable BlockEntityTicker<E> ticker, @Nullable Consumer<E> dropper) {
        super(properties);
        this.type = type;
        this.ticker = ticker;
        this.dropper = dropper;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private E blockEntityAt(Level level, BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);
        // Matching the exact type rather than using instanceof returns null for any other block
        // entity at the position, so the unchecked cast only happens on a match.
        return be != null && be.getType() == type.get() ? (E) be : null;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new block entity of the registered type is created for every placed block.
        return type.get().create(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> given) {
        // There is no ticker on the client or when none was given, and createTickerHelper also
        // returns null when the requested type differs from this block's type.
        return level.isClientSide || ticker == null ? null : createTickerHelper(given, type.get(), ticker);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        E be = blockEntityAt(level, pos);
        // Only the server opens the menu, and the position written to the buffer is what the
        // client-side menu factory reads to find the block entity.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer && be != null) {
            serverPlayer.openMenu(be, buf -> buf.writeBlockPos(pos));
        }
        // This returns SUCCESS on the client and CONSUME on the server, even when no matching
        // block entity was found.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        E be = blockEntityAt(level, pos);
        // The dropper runs only when the block becomes a different block, not when just its state
        // changes, such as a new facing.
        if (!state.is(newState.getBlock()) && dropper != null && be != null) {
            dropper.accept(be);
        }
        // The super call comes after dropping because it removes the block entity whose contents
        // are dropped above.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
