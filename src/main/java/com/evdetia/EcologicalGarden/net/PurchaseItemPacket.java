/*
 * Lets a player buy one of a fixed set of mod blocks with their team's shared coins. The client
 * sends an item key and a price; the server queues the work, and only a serverbound context with a
 * ServerPlayer reaches the instance handle. That method requires team membership and a positive
 * price the team's economy covers, deducts it and marks TeamManager dirty, then maps the key to an
 * ItemStack. A known key gives the stack to the player and syncs the team to them; an unknown key
 * refunds the price and marks dirty again.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.init.ModBlocks;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 购买金币商店物品的数据包
 */
public record PurchaseItemPacket(String itemType, int price) implements CustomPacketPayload {
    
    public static final Type<PurchaseItemPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "purchase_item"));
    
    public static final StreamCodec<RegistryFriendlyByteBuf, PurchaseItemPacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, packet) -> {
                // The string is written before the int, and the decoder reads them in that same
                // order.
                buf.writeUtf(packet.itemType);
                buf.writeInt(packet.price);
            },
            (buf) -> new PurchaseItemPacket(buf.readUtf(), buf.readInt())
        );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(PurchaseItemPacket packet, IPayloadContext context) {
        // The flow check sits inside the queued task, so clientbound copies are queued and then
        // skipped.
        context.enqueueWork(() -> {
            if (context.flow().isServerbound()) {
                // Senders that are not a ServerPlayer are dropped without any message.
                if (context.player() instanceof ServerPlayer serverPlayer) {
                    packet.handle(serverPlayer);
                }
            }
        });
    }
    
    public void handle(ServerPlayer player) {
        if (player == null) {
            return;
        }
        
        TeamManager teamManager = TeamManager.get(player.serverLevel());
        Team playerTeam = teamManager.getPlayerTeam(player.getUUID());
        
        if (playerTeam == null) {
            // 玩家没有加入团队
            player.sendSystemMessage(net.minecraft.network.chat.Component.literal("您没有加入任何团队，无法购买物品")
                    .withStyle(net.minecraft.ChatFormatting.RED));
            return;
        }
        
        // Zero or negative prices are rejected, so the deduction below can only lower the balance.
        if (price <= 0) {
            player.sendSystemMessage(net.minecraft.network.chat.Component.literal("购买失败：价格无效")
                    .withStyle(net.minecraft.ChatFormatting.RED));
            return;
        }
        
        // 检查团队资金是否足够
        if (playerTeam.getEconomy() < price) {
            player.sendSystemMessage(net.minecraft.network.chat.Component.literal(
                    "团队资金不足！需要 " + price + " 金币，当前只有 " + String.format("%.2f", playerTeam.getEconomy()) + " 金币")
                    .withStyle(net.minecraft.ChatFormatting.RED));
            return;
        }
        
        // 扣除金币
        playerTeam.setEconomy(playerTeam.getEconomy() - price);
        teamManager.setDirty();
        
        // 根据物品类型创建并给予物品
        ItemStack itemStack = getItemStackForType(itemType);
        if (!itemStack.isEmpty()) {
            // When the stack does not fit, add returns false and the stack is dropped into the
            // world from the player instead.
            boolean added = player.getInventory().add(itemStack);
            if (!added) {
                player.drop(itemStack, false);
            }
            
            player.sendSystemMessage(net.minecraft.network.chat.Component.literal(
                    "购买成功！花费 " + price + " 金币")
                    .withStyle(net.minecraft.ChatFormatting.GREEN));
            
            // 发送同步数据包更新客户端
            NetworkHandler.sendToPlayer(new SyncPlayerTeamPacket(playerTeam), player);
        } else {
            // 物品类型无效，退还金币
            player.sendSystemMessage(net.minecraft.network.chat.Component.literal("购买失败：物品类型无效")
                    .withStyle(net.minecraft.ChatFormatting.RED));
            // The refund mirrors the deduction and marks dirty again so the restored balance is
            // saved.
            playerTeam.setEconomy(playerTeam.getEconomy() + price);
            teamManager.setDirty();
        }
    }
    
    /**
     * 根据物品类型获取对应的 ItemStack
     */
    private ItemStack getItemStackForType(String itemType) {
        // Each known key yields a single block item; anything else maps to ItemStack.EMPTY, which
        // the caller treats as an invalid type.
        return switch (itemType) {
            case "animal_hospital" -> new ItemStack(ModBlocks.ANIMAL_HOSPITAL.get());
            case "auto_collector" -> new ItemStack(ModBlocks.AUTO_COLLECTOR.get());
            case "auto_feeder" -> new ItemStack(ModBlocks.AUTO_FEEDER.get());
            case "terminal" -> new ItemStack(ModBlocks.TERMINAL.get());
            case "camera" -> new ItemStack(ModBlocks.CAMERA.get());
            default -> ItemStack.EMPTY;
        };
    }
}
