// Stand-in for the host (Minecraft/NeoForge), written for this mod: how a server player uses items: in the air, and on a block.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /** Uses the held item in the air; what the item hands back goes into the hand. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // Item cooldowns and spectator mode are not checked here, unlike Minecraft, which passes
        // without using the item in either case.
        InteractionResultHolder<ItemStack> r = stack.use(level, player, hand);
        if (r.getObject() != stack || stack.isEmpty()) player.setItemInHand(hand, r.getObject().isEmpty() ? ItemStack.EMPTY : r.getObject());
        return r.getResult();
    }

    /** Uses a hand on a block: the block's own use (main hand, not sneaking), then the held item on it. */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos())).isCanceled()) return InteractionResult.PASS;
        BlockState state = level.getBlockState(hit.getBlockPos());
        if (hand == InteractionHand.MAIN_HAND && !player.isShiftKeyDown()) {
            InteractionResult r = state.getBlock().use(state, level, hit.getBlockPos(), player, hit);
            if (r.consumesAction()) return r;
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        InteractionResult r = stack.useOn(new UseOnContext(player, hand, hit));
        if (stack.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return r;
    }
}
