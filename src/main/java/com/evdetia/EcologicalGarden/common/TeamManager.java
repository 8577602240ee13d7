/*
 * Keeps the server's teams as saved world data: a map from team id to Team, a reverse index from
 * player to team id, and pending join requests per team. `get` returns the level's stored
 * instance, loading it or creating an empty one. `load` rebuilds the player index from each team's
 * member list, and `save` writes only the teams. Each successful change updates the maps together
 * and calls `setDirty` so the storage writes the data back. Chunk claims are kept both in Team
 * objects and in ChunkClaimManager, and `syncTeamData` pushes each player's team to that player.
 */
package com.evdetia.EcologicalGarden.common;

import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.SyncPlayerTeamPacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class TeamManager extends SavedData {
    private static final String DATA_NAME = "ecological_garden_teams";

    /**
     * Teams keyed by their own team id; this is the only map that `save` writes.
     */
    private Map<UUID, Team> teams;
    /**
     * Reverse index from player to team id. A player is in at most one team, since joining and
     * creating both refuse players already present here. It is rebuilt from member lists on load,
     * not stored.
     */
    private Map<UUID, UUID> playerToTeam;
    /**
     * Per-team lists of requesting players, in arrival order. `save` does not write this map, so
     * requests last only while the data stays loaded.
     */
    private Map<UUID, List<UUID>> teamJoinRequests;

    public TeamManager() {
        this.teams = new HashMap<>();
        this.playerToTeam = new HashMap<>();
        this.teamJoinRequests = new HashMap<>();
    }

    /**
     * Used by `load`. It keeps the given maps as they are, and starts with an empty request map.
     */
    public TeamManager(Map<UUID, Team> teams, Map<UUID, UUID> playerToTeam) {
        this.teams = teams;
        this.playerToTeam = playerToTeam;
        this.teamJoinRequests = new HashMap<>();
    }

    public static TeamManager get(ServerLevel level) {
        DimensionDataStorage storage = level.getDataStorage();
        // Returns the instance already held for this name. Otherwise it reads saved data through
        // `load`, or builds an empty manager with the no-argument constructor when nothing is
        // saved.
        return storage.computeIfAbsent(new Factory<>(TeamManager::new, TeamManager::load, null), DATA_NAME);
    }

    private static TeamManager load(CompoundTag tag, HolderLookup.Provider provider) {
        Map<UUID, Team> teams = new HashMap<>();
        Map<UUID, UUID> playerToTeam = new HashMap<>();

        ListTag teamsList = tag.getList("teams", Tag.TAG_COMPOUND);
        for (int i = 0; i < teamsList.size(); i++) {
            CompoundTag teamTag = teamsList.getCompound(i);
            Team team = Team.deserializeNBT(teamTag);
            // Names are repaired before the team is indexed, so every loaded team has a usable
            // name.
            fixTeamName(team);
            teams.put(team.getTeamId(), team);
            // If a player is listed in two teams, the team that comes later in the list wins the
            // index entry.
            for (UUID member : team.getMembers()) {
                playerToTeam.put(member, team.getTeamId());
            }
        }

        return new TeamManager(teams, playerToTeam);
    }

    /**
     * 修复无效的团队名称
     */
    private static void fixTeamName(Team team) {
        String teamName = team.getTeamName();
        // Null, blank, or containing the checked marker all count as invalid. Example: a
        // blank-named team whose id starts 3f2a9c1e becomes 团队_3f2a9c1e.
        if (teamName == null || teamName.contains("对无名") || teamName.trim().isEmpty()) {
            String newName = "团队_" + team.getTeamId().toString().substring(0, 8);
            team.setTeamName(newName);
        }
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        ListTag teamsList = new ListTag();
        // Only each team's own serialized form is written. The player index and the join requests
        // are not saved.
        for (Team team : teams.values()) {
            teamsList.add(team.serializeNBT());
        }
        tag.put("teams", teamsList);
        return tag;
    }

    public boolean addJoinRequest(UUID teamId, UUID playerId) {
        if (!teams.containsKey(teamId)) {
            return false;
        }
        // The list is created lazily on the first request for a team.
        teamJoinRequests.computeIfAbsent(teamId, k -> new ArrayList<>());
        List<UUID> requests = teamJoinRequests.get(teamId);
        // A repeated request returns false and leaves the data unmarked.
        if (requests.contains(playerId)) {
            return false;
        }
        requests.add(playerId);
        setDirty();
        return true;
    }

    public List<UUID> getTeamJoinRequests(UUID teamId) {
        if (!teamJoinRequests.containsKey(teamId)) {
            return new ArrayList<>();
        }
        // Returns a copy, so callers cannot alter the stored list.
        return new ArrayList<>(teamJoinRequests.get(teamId));
    }

    public boolean removeTeamJoinRequest(UUID teamId, UUID playerId) {
        if (!teamJoinRequests.containsKey(teamId)) {
            return false;
        }
        List<UUID> requests = teamJoinRequests.get(teamId);
        boolean removed = requests.remove(playerId);
        // An emptied list is dropped, so the map only holds teams that still have pending
        // requests.
        if (requests.isEmpty()) {
            teamJoinRequests.remove(teamId);
        }
        if (removed) {
            setDirty();
        }
        return removed;
    }

    public boolean addPlayerToTeam(UUID teamId, UUID playerId) {
        // A player already in any team is refused before the team is even looked up.
        if (playerToTeam.containsKey(playerId)) {
            return false;
        }
        Team team = teams.get(teamId);
        if (team != null && team.addMember(playerId)) {
            playerToTeam.put(playerId, teamId);
            // Joining clears that player's pending request. This is a no-op if none exists.
            removeTeamJoinRequest(teamId, playerId);
            setDirty();
            return true;
        }
        return false;
    }

    public Team createTeam(String name, UUID owner) {
        // Without a colour, teams get 0xFFFFFF.
        return createTeam(name, owner, 0xFFFFFF);
    }

    public Team createTeam(String name, UUID owner, int teamColor) {
        if (playerToTeam.containsKey(owner)) {
            return null;
        }
        // Names are trimmed before checking and storing, so "  Oak " and "Oak" count as the same
        // name and the second one is refused.
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String trimmedName = name.trim();
        if (teamExistsByName(trimmedName)) {
            return null;
        }
        Team team = new Team(trimmedName, owner, teamColor);
        teams.put(team.getTeamId(), team);
        playerToTeam.put(owner, team.getTeamId());
        setDirty();
        return team;
    }

    public Team getTeamByName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String trimmedName = name.trim();
        // Linear scan with an exact, case-sensitive match on trimmed names. The first match in map
        // order wins.
        for (Team team : teams.values()) {
            String teamName = team.getTeamName();
            if (teamName != null && teamName.trim().equals(trimmedName)) {
                return team;
            }
        }
        return null;
    }

    public boolean teamExistsByName(String name) {
        return getTeamByName(name) != null;
    }

    /**
     * 解散团队
     */
    public void disbandTeam(UUID teamId, ServerLevel level) {
        // The team is removed first; an unknown id changes nothing.
        Team team = teams.remove(teamId);
        if (team != null) {

            // 解除团队在ChunkClaimManager中绑定的地块
            if (level != null) {
                // Claims held in ChunkClaimManager are released only when a level is given. The
                // claims stored on the Team object leave with the team itself.
                ChunkClaimManager chunkClaimManager = ChunkClaimManager.getInstance(level);
                Set<ChunkPos> claimedChunks = chunkClaimManager.getTeamClaimedChunks(teamId);
                if (!claimedChunks.isEmpty()) {
                    for (ChunkPos chunkPos : claimedChunks) {
                        chunkClaimManager.unclaimChunk(chunkPos, teamId);
                    }
                }
            }
            
            // Freeing each member's index entry lets them join or create another team.
            for (UUID member : team.getMembers()) {
                playerToTeam.remove(member);
            }
            setDirty();
        }
    }

    /**
     * Adds the player directly. Unlike `addPlayerToTeam`, it leaves any pending join request in
     * place.
     */
    public boolean invitePlayer(UUID teamId, UUID playerId) {
        Team team = teams.get(teamId);
        if (team != null && !playerToTeam.containsKey(playerId)) {
            if (team.addMember(playerId)) {
                playerToTeam.put(playerId, teamId);
                setDirty();
                return true;
            }
        }
        return false;
    }

    public boolean removePlayer(UUID teamId, UUID playerId) {
        Team team = teams.get(teamId);
        // The index entry is dropped only when Team reports that it actually removed the member.
        if (team != null && team.removeMember(playerId)) {
            playerToTeam.remove(playerId);
            setDirty();
            return true;
        }
        return false;
    }

    public Team getTeam(UUID teamId) {
        return teams.get(teamId);
    }

    public Team getPlayerTeam(UUID playerId) {
        UUID teamId = playerToTeam.get(playerId);
        return teamId != null ? teams.get(teamId) : null;
    }

    /**
     * 获取玩家所属团队ID
     */
    public UUID getPlayerTeamId(UUID playerId) {
        if (playerId == null) {
            return null;
        }
        UUID teamId = playerToTeam.get(playerId);
        return teamId;
    }

    public boolean isTeamOwner(UUID teamId, UUID playerId) {
        Team team = teams.get(teamId);
        return team != null && team.isOwner(playerId);
    }

    public boolean isTeamMember(UUID teamId, UUID playerId) {
        Team team = teams.get(teamId);
        return team != null && team.isMember(playerId);
    }

    public Collection<Team> getAllTeams() {
        // Read-only view backed by the live map, so it reflects later additions and removals.
        return Collections.unmodifiableCollection(teams.values());
    }

    public boolean claimChunkForTeam(UUID teamId, ChunkPos chunkPos) {
        Team team = teams.get(teamId);
        if (team != null) {
            boolean claimed = team.claimChunk(chunkPos);
            if (claimed) {
                setDirty();
            }
            return claimed;
        }
        return false;
    }

    public boolean unclaimChunkForTeam(UUID teamId, ChunkPos chunkPos) {
        Team team = teams.get(teamId);
        if (team != null) {
            boolean unclaimed = team.unclaimChunk(chunkPos);
            if (unclaimed) {
                setDirty();
            }
            return unclaimed;
        }
        return false;
    }

    public UUID getChunkOwnerTeam(ChunkPos chunkPos) {
        for (Team team : teams.values()) {
            // Looks only at each Team's own claim set, not at ChunkClaimManager. Returns the first
            // team found in map order.
            if (team.hasClaimedChunk(chunkPos)) {
                return team.getTeamId();
            }
        }
        return null;
    }

    /**
     * 获取地块所属团队对象
     */
    public Team getChunkOwnerTeamObj(ChunkPos chunkPos) {
        UUID teamId = getChunkOwnerTeam(chunkPos);
        return teamId != null ? teams.get(teamId) : null;
    }

    /**
     * 获取团队已绑定地块数量
     */
    public int getTeamClaimedChunksCount(UUID teamId) {
        Team team = teams.get(teamId);
        if (team == null) return 0;
        return 0;
    }

    /**
     * 获取团队已绑定地块数量（使用ChunkClaimManager）
     * @param teamId 团队ID
     * @param level 服务器世界
     * @return 已绑定地块数量
     */
    public int getTeamClaimedChunksCount(UUID teamId, ServerLevel level) {
        Team team = teams.get(teamId);
        if (team == null || level == null) return 0;
        
        // This count comes from ChunkClaimManager rather than from the Team object.
        ChunkClaimManager chunkClaimManager = ChunkClaimManager.getInstance(level);
        return chunkClaimManager.getTeamClaimedChunks(teamId).size();
    }

    /**
     * 转让团队所有权
     * @param teamId 团队ID
     * @param newOwnerId 新所有者ID
     * @return 转让是否成功
     */
    public boolean transferOwnership(UUID teamId, UUID newOwnerId) {
        Team team = teams.get(teamId);
        if (team == null) return false;
        
        // 检查新所有者是否是团队成员
        if (!team.getMembers().contains(newOwnerId)) {
            return false;
        }
        
        // 设置新所有者
        team.setOwner(newOwnerId);
        
        // 标记数据已更改
        setDirty();
        
        return true;
    }
    
    /**
     * 清理所有团队数据
     */
    public void clear() {
        // 清理所有团队数据
        if (teams != null) {
            teams.clear();
        }
        if (playerToTeam != null) {
            playerToTeam.clear();
        }
        if (teamJoinRequests != null) {
            teamJoinRequests.clear();
        }
        
        // 标记数据已更改
        setDirty();
    }
    
    /**
     * 同步团队数据到所有在线客户端
     * @param level 服务器世界
     */
    public void syncTeamData(ServerLevel level) {
        if (level != null) {
            // 获取所有在线玩家
            for (ServerPlayer player : level.players()) {
                // 获取玩家所属团队
                Team team = getPlayerTeam(player.getUUID());
                
                // 发送团队同步数据包
                NetworkHandler.sendToPlayer(
                    new SyncPlayerTeamPacket(team),
                    player
                );
            }
        }
        
        // 标记数据已更改
        setDirty();
    }
}
