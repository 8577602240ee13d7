// Stand-in for the host (Minecraft/NeoForge), written for this mod: the registered payloads, and their delivery between the client and the integrated server in this JVM:
// each payload is encoded with its codec, decoded on the other side and handed to the handler there.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkRegistry.class);
    private static final Map<ResourceLocation, Entry<?>> PAYLOADS = new LinkedHashMap<>();
    private static MinecraftServer server;

    record Entry<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler, boolean toServer, boolean toClient, String version) {}

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler, boolean toServer, boolean toClient, String version) {
        if (PAYLOADS.containsKey(type.id())) throw new IllegalStateException("Payload " + type.id() + " is already registered");
        PAYLOADS.put(type.id(), new Entry<>(type, codec, handler, toServer, toClient, version));
    }

    public static boolean isRegistered(ResourceLocation id) { return PAYLOADS.containsKey(id); }

    /** The integrated server the client is connected to (null when none runs). */
    public static void setServer(MinecraftServer s) { server = s; }

    public static MinecraftServer getServer() { return server; }

    /** Forgets the registrations, so the mod can be booted again in the same JVM. */
    public static void reset() { PAYLOADS.clear(); server = null; }

    public static void sendToServer(CustomPacketPayload payload) {
        Player local = Minecraft.getInstance().player;
        if (local == null || server == null) throw new IllegalStateException("Cannot send " + payload.type().id() + " to the server: not connected");
        ServerPlayer sender = server.getPlayerList().getPlayer(local.getUUID());
        if (sender == null) throw new IllegalStateException("Cannot send " + payload.type().id() + " to the server: player not logged in");
        deliver(payload, PacketFlow.SERVERBOUND, sender, server::execute);
    }

    /** Sends to the client of that player; a player with no client here gets nothing. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        Entry<?> e = entry(payload, PacketFlow.CLIENTBOUND);
        // NeoForge sends to any connected player, but this stub delivers only when the target is
        // the local client's own player and drops the payload for anyone else.
        if (mc.player == null || !mc.player.getUUID().equals(player.getUUID())) return;
        deliver(payload, PacketFlow.CLIENTBOUND, mc.player, mc::execute);
    }

    private static Entry<?> entry(CustomPacketPayload payload, PacketFlow flow) {
        Entry<?> e = PAYLOADS.get(payload.type().id());
        if (e == null) throw new IllegalStateException("Unknown payload " + payload.type().id() + ": not registered");
        if (flow.isServerbound() ? !e.toServer() : !e.toClient())
            throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent " + (flow.isServerbound() ? "to the server" : "to the client"));
        return e;
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload payload, PacketFlow flow, Player receiver, Executor executor) {
        Entry<T> e = (Entry<T>) entry(payload, flow);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        T received;
        // NeoForge sends over the connection and the receiver handles the payload later, but here
        // the handler runs at once, inside the send call on the sender's thread, and an encoding
        // error or leftover bytes throw back to the sender.
        try {
            e.codec().encode(buf, (T) payload);
            received = e.codec().decode(buf);
            if (buf.readableBytes() > 0)
                throw new IllegalStateException("Payload " + e.type().id() + " was larger than expected, found " + buf.readableBytes() + " bytes extra");
        } finally {
            buf.release();
        }
        IPayloadContext context = new IPayloadContext() {
            public Player player() { return receiver; }

            public PacketFlow flow() { return flow; }

            public CompletableFuture<Void> enqueueWork(Runnable task) {
                CompletableFuture<Void> f = new CompletableFuture<>();
                executor.execute(() -> {
                    try {
                        task.run();
                        f.complete(null);
                    } catch (Throwable t) {
                        LOGGER.error("Error in work queued by payload {}", e.type().id(), t);
                        f.completeExceptionally(t);
                    }
                });
                return f;
            }
        };
        try {
            e.handler().handle(received, context);
        } catch (RuntimeException ex) {
            LOGGER.error("Failed to handle payload {} ({})", e.type().id(), flow, ex);
        }
    }
}
