/*
 * Carries an animal hospital's level from the server to the client and applies it to the block
 * entity at the given position in the client's current level. The codec delegates to encode and
 * decode, which write and read the position and then the level in the same order.
 */
package com.evdetia.EcologicalGarden.net;

import com.evdetia.EcologicalGarden.common.blocks.AnimalHospitalBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record HospitalLevelSyncPacket(BlockPos pos, int level) implements CustomPacketPayload {
    public static final Type<HospitalLevelSyncPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "hospital_level_sync")
    );
    
    public static final StreamCodec<RegistryFriendlyByteBuf, HospitalLevelSyncPacket> STREAM_CODEC = StreamCodec.of(
        (buf, packet) -> encode(buf, packet),
        (buf) -> decode(buf)
    );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    // 仅在客户端方向上处理
    public static void handle(final HospitalLevelSyncPacket packet, final IPayloadContext context) {
        // The direction check runs inside the queued task, so a serverbound copy is queued but
        // does nothing.
        context.enqueueWork(() -> {
            if (context.flow().isClientbound()) {
                packet.handle();
            }
        });
    }

    public static void encode(RegistryFriendlyByteBuf buf, HospitalLevelSyncPacket packet) {
        buf.writeBlockPos(packet.pos);
        buf.writeInt(packet.level);
    }

    public static HospitalLevelSyncPacket decode(RegistryFriendlyByteBuf buf) {
        return new HospitalLevelSyncPacket(buf.readBlockPos(), buf.readInt());
    }

    public void handle() {
        ClientLevel level = Minecraft.getInstance().level;
        // Does nothing when the client has no level loaded, or when the block entity at pos is
        // missing or is not an animal hospital.
        if (level != null) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof AnimalHospitalBlockEntity hospitalBE) {
                hospitalBE.setHospitalLevel(this.level);
            }
        }
    }
}
