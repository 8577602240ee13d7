/*
 * Gives each player one breeding guide on first login and stores a flag in the player's persistent
 * data so later logins skip it. onPlayerLoggedIn checks the flag, calls giveInitialItems, which
 * builds the stack and hands it to addItemToPlayer, and then sets the flag.
 */
package com.evdetia.EcologicalGarden.common.events;

import com.evdetia.EcologicalGarden.init.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "ecologicalgarden", bus = EventBusSubscriber.Bus.GAME)

public class PlayerJoinHandler {

    // 唯一标识，用于存储玩家是否已领取物品
    private static final String INIT_ITEM_CLAIMED_KEY = "yourmod:init_item_claimed";

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer)) {
            return;
        }

        ServerPlayer player = (ServerPlayer) event.getEntity();
        // getCompound returns an empty compound when the tag is absent, so on a first login the
        // flag reads false.
        CompoundTag persistentData = player.getPersistentData().getCompound("PlayerPersisted");

        // 检查是否已领取过初始物品
        if (persistentData.getBoolean(INIT_ITEM_CLAIMED_KEY)) {
            return;
        }

        // 给玩家放入初始物品
        giveInitialItems(player);

        // 标记为已领取
        persistentData.putBoolean(INIT_ITEM_CLAIMED_KEY, true);
        // The compound is written back under the same key because on a first login it is a fresh
        // one not yet attached to the player's data.
        player.getPersistentData().put("PlayerPersisted", persistentData);
    }

    /**
     * 给玩家放入初始物品
     * @param player 服务器玩家实例
     */
    private static void giveInitialItems(ServerPlayer player) {
        ItemStack customItem = new ItemStack((ItemLike) ModItems.BREEDING_GUIDE.get());
        customItem.setCount(1);
        // If the inventory cannot take the stack, addItemToPlayer drops a new single breeding
        // guide at the player instead.
        addItemToPlayer(player, customItem);
    }

    /**
     * 将物品添加到玩家背包，背包满时掉落在地上
     * @param player 服务器玩家实例
     * @param itemStack 要添加的物品堆
     */
    private static void addItemToPlayer(ServerPlayer player, ItemStack itemStack) {
        // 尝试添加到背包
        if (!player.getInventory().add(itemStack)) {
            // 背包满时，在玩家位置生成物品实体
            player.drop(new ItemStack((ItemLike) ModItems.BREEDING_GUIDE.get()), false);
        }

    }
}
