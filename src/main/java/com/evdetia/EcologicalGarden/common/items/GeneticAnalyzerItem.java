/*
 * Lets a player use this item on a mob of type EGMob to read its genetic info: on the server, the
 * mob's getGeneticInfo string is sent to that player as a system chat message, and both sides
 * report success.
 */
package com.evdetia.EcologicalGarden.common.items;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Used on an EGMob, shows the player that mob's genetic information (sent from the server).
 */
public class GeneticAnalyzerItem extends Item {
    public GeneticAnalyzerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Other entities return PASS, so the use is not consumed here and the interaction can go
        // on to other handlers.
        if (!(target instanceof EGMob mob)) return InteractionResult.PASS;
        if (!player.level().isClientSide) {
            player.sendSystemMessage(Component.literal(mob.getGeneticInfo()));
        }
        return InteractionResult.sidedSuccess(player.level().isClientSide);
    }
}
