/*
 * Pushes a camera's display name from the server to clients for a block position. On a clientbound
 * packet, the queued task looks up the block entity at that position in the client's current
 * level. If it is a CameraBlockEntity its name is set; otherwise nothing happens.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.blocks.CameraBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncCameraNamePacket(BlockPos pos, String name) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SyncCameraNamePacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "sync_camera_name"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncCameraNamePacket> STREAM_CODEC =
            StreamCodec.of(SyncCameraNamePacket::encode, SyncCameraNamePacket::decode);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    // 处理方法
    public static void handle(SyncCameraNamePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Serverbound copies are queued and then ignored.
            if (context.flow().isClientbound()) {
                packet.handle();
            }
        });
    }

    // 编码
    public static void encode(RegistryFriendlyByteBuf buf, SyncCameraNamePacket msg) {
        buf.writeBlockPos(msg.pos);
        buf.writeUtf(msg.name);
    }

    // 解码
    public static SyncCameraNamePacket decode(RegistryFriendlyByteBuf buf) {
        BlockPos pos = buf.readBlockPos();
        String name = buf.readUtf();
        return new SyncCameraNamePacket(pos, name);
    }

    public void handle() {
        // Kept as a ClientLevel, never widened to Level, so a dedicated server can load this class.
        ClientLevel level = Minecraft.getInstance().level;
        // The client level is null when no world is loaded, in which case the name is dropped.
        if (level != null) {
            BlockEntity be = level.getBlockEntity(pos);
            // Any other block entity, or none, at the position leaves everything unchanged and
            // logs nothing.
            if (be instanceof CameraBlockEntity) {
                ((CameraBlockEntity) be).setCameraName(name);
            }
        }
    }
}
