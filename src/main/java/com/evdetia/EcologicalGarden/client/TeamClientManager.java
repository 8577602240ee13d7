/*
 * Holds the client's copy of team data: teams by id, each player's team, player names, a single
 * funds value and a list of join requests. Setters replace or update the cached values, and list
 * getters return copies, so callers cannot change the cache through them. Open
 * EcoZoneEnvironmentScreen and ChunkMapScreen instances register to be told when a player's team
 * changes. On each notification, a screen that is no longer the one displayed is dropped from its
 * list instead of being notified. clear() keeps cached player names but resets teams, funds and
 * requests.
 */
package com.evdetia.EcologicalGarden.client;

import com.evdetia.EcologicalGarden.client.gui.ChunkMapScreen;
import com.evdetia.EcologicalGarden.client.gui.EcoZoneEnvironmentScreen;
import com.evdetia.EcologicalGarden.common.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;

public class TeamClientManager {
    
    /**
     * Built lazily by getInstance; the synchronized lock ensures only one instance is created even
     * if two threads ask at once.
     */
    private static TeamClientManager INSTANCE;
    
    /**
     * allTeams is keyed by each team's own id and playerTeams by player UUID, so several players
     * can point to the same Team.
     */
    private final Map<UUID, Team> allTeams = new ConcurrentHashMap<>();
    private final Map<UUID, Team> playerTeams = new ConcurrentHashMap<>();
    private final Map<UUID, String> playerNameCache = new ConcurrentHashMap<>();
    private double cachedTeamFunds = 0;
    private List<UUID> teamJoinRequests = new ArrayList<>();
    
    private final List<EcoZoneEnvironmentScreen> environmentScreens = new ArrayList<>();
    private final List<ChunkMapScreen> chunkMapScreens = new ArrayList<>();
    
    private TeamClientManager() {}
    
    public static synchronized TeamClientManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TeamClientManager();
        }
        return INSTANCE;
    }
    
    public Team getPlayerTeam(UUID playerId) {
        return playerTeams.get(playerId);
    }
    
    /**
     * A null team means the player has none and removes the entry. Both screen lists are notified
     * after every change, including a removal.
     */
    public void setPlayerTeam(UUID playerId, Team team) {
        if (team != null) {
            playerTeams.put(playerId, team);
        } else {
            playerTeams.remove(playerId);
        }
        notifyEnvironmentScreens();
        notifyChunkMapScreens();
    }
    
    /**
     * Replaces the map rather than merging into it; if two teams share an id, the later one in the
     * list wins. A null list leaves the map empty, and no screens are notified.
     */
    public void setAllTeams(List<Team> teams) {
        allTeams.clear();
        if (teams != null) {
            for (Team team : teams) {
                allTeams.put(team.getTeamId(), team);
            }
        }
    }
    
    public List<Team> getAllTeams() {
        return new ArrayList<>(allTeams.values());
    }
    
    public Team getTeamById(UUID teamId) {
        return allTeams.get(teamId);
    }
    
    public void setTeamFunds(double funds) {
        this.cachedTeamFunds = funds;
    }
    
    public double getTeamFunds() {
        return cachedTeamFunds;
    }
    
    public String getPlayerName(UUID playerId) {
        return playerNameCache.get(playerId);
    }
    
    public void setPlayerName(UUID playerId, String playerName) {
        // Null or empty names are ignored, which leaves any earlier cached name for that player in
        // place.
        if (playerName != null && !playerName.isEmpty()) {
            playerNameCache.put(playerId, playerName);
        }
    }
    
    public void setTeamJoinRequests(List<UUID> requests) {
        // Stores a copy, so later edits to the caller's list do not reach the cache; a null list
        // becomes empty.
        this.teamJoinRequests = new ArrayList<>(requests != null ? requests : Collections.emptyList());
    }
    
    public List<UUID> getTeamJoinRequests() {
        return new ArrayList<>(teamJoinRequests);
    }
    
    /**
     * playerNameCache is not cleared. Only environment screens are notified here, not chunk map
     * screens.
     */
    public void clear() {
        allTeams.clear();
        playerTeams.clear();
        cachedTeamFunds = 0;
        teamJoinRequests.clear();
        notifyEnvironmentScreens();
    }
    
    /**
     * Returns false when there is no local player, such as before a world is joined.
     */
    public boolean isPlayerInTeam() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            return playerTeams.containsKey(mc.player.getUUID());
        }
        return false;
    }
    
    public void registerEnvironmentScreen(EcoZoneEnvironmentScreen screen) {
        // A repeated registration is ignored, so one screen is not notified twice for the same
        // change.
        if (!environmentScreens.contains(screen)) {
            environmentScreens.add(screen);
        }
    }
    
    public void unregisterEnvironmentScreen(EcoZoneEnvironmentScreen screen) {
        environmentScreens.remove(screen);
    }
    
    public void registerChunkMapScreen(ChunkMapScreen screen) {
        if (!chunkMapScreens.contains(screen)) {
            chunkMapScreens.add(screen);
        }
    }
    
    public void unregisterChunkMapScreen(ChunkMapScreen screen) {
        chunkMapScreens.remove(screen);
    }
    
    private void notifyEnvironmentScreens() {
        // Iterates over a copy because unregistering removes entries from the list being walked,
        // which would otherwise throw ConcurrentModificationException. A screen that is not
        // currently displayed, because it was closed or replaced, is unregistered instead of
        // notified, so a screen opened again later must register again.
        List<EcoZoneEnvironmentScreen> screensCopy = new ArrayList<>(environmentScreens);
        for (EcoZoneEnvironmentScreen screen : screensCopy) {
            if (Minecraft.getInstance().screen == screen) {
                screen.onTeamDataUpdated();
            } else {
                unregisterEnvironmentScreen(screen);
            }
        }
    }
    
    private void notifyChunkMapScreens() {
        // Same rule as for environment screens: only the displayed screen gets onTeamDataUpdated,
        // and every other registered screen is removed from the list.
        List<ChunkMapScreen> screensCopy = new ArrayList<>(chunkMapScreens);
        for (ChunkMapScreen screen : screensCopy) {
            if (Minecraft.getInstance().screen == screen) {
                screen.onTeamDataUpdated();
            } else {
                unregisterChunkMapScreen(screen);
            }
        }
    }
}
