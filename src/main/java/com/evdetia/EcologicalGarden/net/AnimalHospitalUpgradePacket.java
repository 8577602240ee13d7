/*
 * Sends a block position from client to server to ask the animal hospital block entity there to
 * upgrade. The codec writes and reads only that position. handle accepts only serverbound packets
 * and queues the work on the server's main thread. handleServer then rejects unloaded positions
 * and anything that is not an animal hospital before calling tryUpgrade with the sending player,
 * and the result is decided there.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.blocks.AnimalHospitalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 从客户端向服务端发送动物医院升级请求的网络数据包
 */
public record AnimalHospitalUpgradePacket(BlockPos pos) implements CustomPacketPayload {
    /**
     * Identifies this payload by the ecologicalgarden:animal_hospital_upgrade id, which both sides
     * must register identically.
     */
    public static final CustomPacketPayload.Type<AnimalHospitalUpgradePacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "animal_hospital_upgrade"));

    /**
     * Encoder and decoder must stay symmetric: only the position travels, so any new field needs a
     * matching write and read in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AnimalHospitalUpgradePacket> STREAM_CODEC =
            StreamCodec.of(
                (buf, packet) -> buf.writeBlockPos(packet.pos),
                buf -> new AnimalHospitalUpgradePacket(buf.readBlockPos())
            );

    private static final Logger LOGGER = LogManager.getLogger();

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(AnimalHospitalUpgradePacket packet, IPayloadContext context) {
        // A copy that arrives on the client is only logged and dropped, never processed.
        if (context.flow().isServerbound()) {
            context.enqueueWork(() -> {
                // Exceptions from the upgrade are caught and logged here, so they do not escape
                // the queued task.
                try {
                    Player player = context.player();
                    if (player instanceof ServerPlayer serverPlayer) {
                        packet.handleServer(serverPlayer);
                    } else {
                        LOGGER.warn("AnimalHospitalUpgradePacket 处理失败：无法获取 ServerPlayer");
                    }
                } catch (Exception e) {
                    LOGGER.error("处理动物医院升级数据包时发生错误", e);
                }
            });
        } else {
            LOGGER.warn("AnimalHospitalUpgradePacket 在客户端收到，但应该在服务端处理");
        }
    }

    private void handleServer(ServerPlayer player) {
        if (player == null) {
            LOGGER.warn("AnimalHospitalUpgradePacket: player is null");
            return;
        }

        // 检查目标位置是否已加载
        if (!player.level().isLoaded(pos)) {
            LOGGER.warn("AnimalHospitalUpgradePacket: 目标位置未加载 {}", pos);
            return;
        }

        // 获取方块实体
        if (player.level().getBlockEntity(pos) instanceof AnimalHospitalBlockEntity blockEntity) {
            LOGGER.debug("处理动物医院升级请求: 位置={}, 玩家={}", pos, player.getScoreboardName());
            blockEntity.tryUpgrade(player);
        } else {
            LOGGER.warn("AnimalHospitalUpgradePacket: 在位置 {} 未找到 AnimalHospitalBlockEntity", pos);
        }
    }

    /**
     * Older entry point that skips the flow check and the queuing and runs handleServer directly
     * on the caller's thread.
     */
    @Deprecated
    public void handle(ServerPlayer player) {
        handleServer(player);
    }
}
