// Stand-in for the host (Minecraft/NeoForge), written for this mod: the kind of a block entity: its factory and the blocks it may stand on.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    /** Null when the state's block is not one this type belongs to. */
    public T create(BlockPos pos, BlockState state) { return isValid(state) ? factory.create(pos, state) : null; }

    public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            // Set.of throws on a block listed twice, unlike Minecraft's builder, which copies the
            // blocks into a set and accepts duplicates.
            return new Builder<>(factory, Set.of(blocks));
        }

        /** The argument is the data-fixer type; this host has none. */
        public BlockEntityType<T> build(Void dataType) { return new BlockEntityType<>(factory, validBlocks); }
    }
}
