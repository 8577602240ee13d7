// Stand-in for the host (Minecraft/NeoForge), written for this mod: what a payload handler knows: the receiving side's player, the direction, and the main-thread queue.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** On the server the sending ServerPlayer; on the client the client's own player. */
    Player player();

    PacketFlow flow();

    /** Runs the task on the receiving side's main thread; the future fails if the task throws. */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
