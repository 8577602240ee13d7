// Stand-in for the host (Minecraft/NeoForge), written for this mod: the player as the client sees itself, with its connection.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    public LocalPlayer(ClientLevel level, GameProfile profile, ClientPacketListener connection) {
        super(level, BlockPos.ZERO, 0.0F, profile);
        this.connection = connection;
    }

    /** Closes the client's copy of the menu and tells the server, which closes its own. */
    @Override
    public void closeContainer() {
        super.closeContainer();
        MinecraftServer server = net.neoforged.neoforge.network.registration.NetworkRegistry.getServer();
        // Closes the server's menu directly; Minecraft sends a close packet instead.
        ServerPlayer self = server == null ? null : server.getPlayerList().getPlayer(getUUID());
        if (self != null) self.closeContainer();
    }
}
