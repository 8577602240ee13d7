package com.evdetia.EcologicalGarden.common.items;

import com.evdetia.EcologicalGarden.client.gui.ChunkMapScreen;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Opens the chunk map, the hub for claims, teams, eco zones and the shop. The screen exists only
 * on the client; the server merely acknowledges the use.
 */
public class ChunkClaimerItem extends Item {
    public ChunkClaimerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide) {
            ChunkMapScreen.open(player);
        }
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
