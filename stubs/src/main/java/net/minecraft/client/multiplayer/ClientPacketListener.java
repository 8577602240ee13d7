// Stand-in for the host (Minecraft/NeoForge), written for this mod: the client's side of the connection, with the tab list of players online.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

    public Collection<PlayerInfo> getOnlinePlayers() { return players.values(); }

    /** The server's player list changed: one player joined (info) or left (null). */
    public void setPlayerInfo(UUID id, PlayerInfo info) {
        if (info == null) players.remove(id);
        else players.put(id, info);
    }
}
