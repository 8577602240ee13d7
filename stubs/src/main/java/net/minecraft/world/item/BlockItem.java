// Stand-in for the host (Minecraft/NeoForge), written for this mod: the item form of a block; using it on a block face places the block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }

    public Block getBlock() { return block; }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext ctx = new BlockPlaceContext(context);
        // Only air is replaced; vanilla also replaces blocks like grass.
        if (!ctx.getLevel().getBlockState(ctx.getClickedPos()).isAir()) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(ctx);
        if (state == null || !ctx.getLevel().setBlock(ctx.getClickedPos(), state, 11)) return InteractionResult.FAIL;
        if (ctx.getPlayer() == null || !ctx.getPlayer().getAbilities().instabuild) context.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(ctx.getLevel().isClientSide);
    }
}
