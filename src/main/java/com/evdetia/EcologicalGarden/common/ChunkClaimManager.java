/*
 * Tracks which chunks of one server level are claimed and by which team, storing claims in the
 * level's saved data, force-loading every claimed chunk and pushing changes to clients. There is
 * one manager per dimension, built lazily by get, and its constructor re-applies force-loading to
 * all stored claims. A claim or unclaim writes the saved data first, then flips the chunk's forced
 * state, sends claim and owner packets, and drops the team's cached chunk set. Last, it rebuilds
 * that team's eco zones and sends zone data to online team members.
 */
package com.evdetia.EcologicalGarden.common;

import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.SyncChunkClaimsPacket;
import com.evdetia.EcologicalGarden.net.SyncChunkClaimsWithOwnersPacket;
import com.evdetia.EcologicalGarden.net.SyncEcoZoneDataPacket;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkClaimManager
{
    private static final Logger LOGGER = LogManager.getLogger(ChunkClaimManager.class);
    private final ServerLevel level;
    private final ChunkClaimSaveData saveData;
    /**
     * Per-team chunk cache filled on demand by getTeamClaimedChunks from the saved owner map.
     * Entries are evicted on claim or unclaim so the next read rescans, and callers only ever
     * receive copies.
     */
    private final Map<UUID, Set<ChunkPos>> teamChunks = new HashMap<>();
    /**
     * Private so instances come only through get, which keeps one manager per dimension. Saved
     * data must be loaded before initializeForceLoadedChunks because that step reads the stored
     * claims.
     */
    private ChunkClaimManager(ServerLevel level)
    {
        this.level = level;
        this.saveData = ChunkClaimSaveData.getInstance(level);


        initializeForceLoadedChunks();
    }
    /**
     * Re-asserts the forced state for each stored claim when the manager is created, so claims
     * loaded from disk keep their chunks loaded. With no claims nothing is logged.
     */
    private void initializeForceLoadedChunks()
    {
        Set<ChunkPos> claimedChunks = getClaimedChunks();
        if (!claimedChunks.isEmpty())
        {
            LOGGER.info("正在为 {} 个已认领区块设置强制加载状态...", claimedChunks.size());
            for (ChunkPos pos : claimedChunks)
            {
                setChunkForceLoaded(pos, true);
            }
            LOGGER.info("已为所有已认领区块设置强制加载状态");
        }
    }
    /**
     * Shared by all levels in the process and keyed by a name-based UUID of the dimension id, so a
     * dimension maps to the same manager until clear is called.
     */
    private static final Map<UUID, ChunkClaimManager> INSTANCES = new HashMap<>();
    public static ChunkClaimManager get(ServerLevel level)
    {
        String levelId = level.dimension().location().toString();
        // The same dimension id always produces the same UUID, so repeated calls for one dimension
        // return the first manager built for it.
        return INSTANCES.computeIfAbsent(UUID.nameUUIDFromBytes(levelId.getBytes()), id -> new ChunkClaimManager(level));
    }
    public static ChunkClaimManager getInstance(ServerLevel level)
    {
        return get(level);
    }
    /**
     * Drops every cached manager. The next get for any level then builds a fresh one from its
     * saved data, which re-forces its claimed chunks.
     */
    public static void clear()
    {
        INSTANCES.clear();
    }
    @Deprecated
    public boolean claimChunk(ChunkPos pos)
    {

        // Claims with no owner team, so the chunk is stored without an owner and no eco zone
        // update runs.
        return claimChunk(pos, null);
    }
    /**
     * Returns false for a null position or for a chunk that is already claimed by anyone.
     * Otherwise it returns true after the save, force-load and client sync steps.
     */
    public boolean claimChunk(ChunkPos pos, UUID teamId)
    {
        if (pos == null)
        {
            LOGGER.warn("尝试认领空的区块坐标");
            return false;
        }
        if (isChunkClaimed(pos))
        {
            LOGGER.debug("区块已被认领: {}", pos);
            return false;
        }
        saveData.addClaimedChunk(pos, teamId);
        setChunkForceLoaded(pos, true);
        syncChunkChange(pos, this.level);
        // The team's cached set must be evicted before updateEcoZonesAfterClaim, because that
        // method reads getTeamClaimedChunks and would otherwise get a set without the new chunk.
        if (teamId != null && teamChunks.containsKey(teamId))
        {
            teamChunks.remove(teamId);
        }
        if (teamId != null)
        {
            updateEcoZonesAfterClaim(teamId, pos);
        }
        return true;
    }
    @Deprecated
    public boolean unclaimChunk(ChunkPos pos)
    {

        return unclaimChunk(pos, null);
    }
    public boolean unclaimChunk(ChunkPos pos, UUID teamId)
    {
        if (pos == null)
        {
            LOGGER.warn("尝试取消认领空的区块坐标");
            return false;
        }
        // The owner is read before removal because removeClaimedChunk also erases the owner entry.
        // The recorded owner, not the teamId argument, decides which team's cache and eco zones
        // are updated.
        UUID owner = getChunkOwner(pos);
        if (!isChunkClaimed(pos))
        {
            LOGGER.debug("区块未被认领: {}", pos);
            return false;
        }
        saveData.removeClaimedChunk(pos);
        setChunkForceLoaded(pos, false);
        syncChunkChange(pos, this.level);
        // Evicting the owner's cache first lets updateEcoZonesAfterUnclaim see only the chunks
        // that remain.
        if (owner != null && teamChunks.containsKey(owner))
        {
            teamChunks.remove(owner);
        }
        if (owner != null) {
            updateEcoZonesAfterUnclaim(owner, pos);
        }
        if (owner != null)
        {
            LOGGER.info("团队 {} 成功取消认领区块: {}", owner, pos);
        }
        else
        {
            LOGGER.info("玩家成功取消认领区块: {}", pos);
        }
        return true;
    }
    public UUID getChunkOwner(ChunkPos pos)
    {
        if (pos == null || saveData == null)
        {
            return null;
        }
        return saveData.getChunkOwner(pos);
    }
    /**
     * Unowned chunks, including unclaimed ones, return true here. Owned chunks need the player to
     * be a member of the owning team, and an owner id with no matching team gives false.
     */
    public boolean canPlayerManageChunk(ChunkPos pos, UUID playerId)
    {
        if (pos == null || playerId == null)
        {
            return false;
        }
        UUID owner = getChunkOwner(pos);
        if (owner == null)
        {
            return true;
        }
        TeamManager teamManager = TeamManager.get(this.level);
        Team team = teamManager.getTeam(owner);
        return team != null && team.isMember(playerId);
    }
    /**
     * Unlike the UUID overload, this returns false for an unclaimed chunk before ownership is
     * checked. So only claimed chunks that are unowned or owned by the player's team give true.
     */
    public boolean canPlayerManageChunk(Player player, ChunkPos chunkPos)
    {
        if (player == null || chunkPos == null)
        {
            return false;
        }
        if (!isChunkClaimed(chunkPos))
        {
            return false;
        }
        return canPlayerManageChunk(chunkPos, player.getUUID());
    }
    public boolean isChunkClaimed(ChunkPos pos)
    {
        if (pos == null)
        {
            return false;
        }
        // The save data's getClaimedChunks returns a fresh copy, so each lookup copies the whole
        // claim set.
        return saveData.getClaimedChunks().contains(pos);
    }
    public Set<ChunkPos> getClaimedChunks()
    {
        return saveData.getClaimedChunks();
    }
    public boolean isBlockInClaimedChunk(BlockPos blockPos)
    {
        if (blockPos == null)
        {
            return false;
        }
        // Block coordinates map to chunk coordinates by flooring division by 16. For example,
        // block x -1 falls in chunk x -1 and block x 31 in chunk x 1.
        ChunkPos chunkPos = new ChunkPos(blockPos);
        return isChunkClaimed(chunkPos);
    }
    @Deprecated
    public int claimChunks(Set<ChunkPos> chunks)
    {
        if (chunks == null || chunks.isEmpty())
        {
            LOGGER.warn("尝试批量认领空的区块集合");
            return 0;
        }
        int claimedCount = 0;
        for (ChunkPos pos : chunks)
        {
            if (claimChunk(pos))
            {
                claimedCount++;
            }
        }
        if (claimedCount > 0)
        {
            LOGGER.info("批量认领完成，成功: {}/{} 区块", claimedCount, chunks.size());
        }
        return claimedCount;
    }
    public int claimChunks(Set<ChunkPos> chunks, UUID teamId)
    {
        if (chunks == null || chunks.isEmpty())
        {
            LOGGER.warn("尝试批量认领空的区块集合");
            return 0;
        }
        int claimedCount = 0;
        // Each position is claimed separately, so a failed one does not stop the rest. The count
        // covers only newly claimed chunks: 5 requested with 2 already claimed returns 3.
        for (ChunkPos pos : chunks)
        {
            if (claimChunk(pos, teamId))
            {
                claimedCount++;
            }
        }
        if (claimedCount > 0)
        {
            if (teamId != null)
            {
                LOGGER.info("团队 {} 批量认领完成，成功: {}/{}", teamId, claimedCount, chunks.size());
            }
            else
            {
                LOGGER.info("玩家批量认领完成，成功: {}/{}", claimedCount, chunks.size());
            }
        }
        return claimedCount;
    }
    @Deprecated
    public int unclaimChunks(Set<ChunkPos> chunks)
    {
        if (chunks == null || chunks.isEmpty())
        {
            LOGGER.warn("尝试批量取消认领空的区块集合");
            return 0;
        }
        int unclaimedCount = 0;
        for (ChunkPos pos : chunks)
        {
            if (unclaimChunk(pos))
            {
                unclaimedCount++;
            }
        }
        if (unclaimedCount > 0)
        {
            LOGGER.info("批量取消认领完成，成功: {}/{}", unclaimedCount, chunks.size());
        }
        return unclaimedCount;
    }
    public int unclaimChunks(Set<ChunkPos> chunks, UUID teamId)
    {
        if (chunks == null || chunks.isEmpty())
        {
            LOGGER.warn("尝试批量取消认领空的区块集合");
            return 0;
        }
        int unclaimedCount = 0;
        for (ChunkPos pos : chunks)
        {
            if (unclaimChunk(pos, teamId))
            {
                unclaimedCount++;
            }
        }
        if (unclaimedCount > 0)
        {
            if (teamId != null)
            {
                LOGGER.info("团队 {} 批量取消认领完成，成功: {}/{}", teamId, unclaimedCount, chunks.size());
            }
            else
            {
                LOGGER.info("玩家批量取消认领完成，成功: {}/{}", unclaimedCount, chunks.size());
            }
        }
        return unclaimedCount;
    }
    /**
     * A null team gets an empty set. Otherwise the team's set is built on first request by
     * scanning every claim's owner, then cached, and a copy is returned so callers cannot change
     * the cache.
     */
    public Set<ChunkPos> getTeamClaimedChunks(UUID teamId)
    {
        if (teamId == null || saveData == null)
        {
            return new HashSet<>();
        }
        if (!teamChunks.containsKey(teamId))
        {
            Set<ChunkPos> chunks = new HashSet<>();
            for (ChunkPos pos : getClaimedChunks())
            {
                UUID owner = getChunkOwner(pos);
                if (owner != null && owner.equals(teamId))
                {
                    chunks.add(pos);
                }
            }
            teamChunks.put(teamId, chunks);
        }
        return new HashSet<>(teamChunks.get(teamId));
    }
    /**
     * Sends the full claim set and then the full owner map. A new HashSet is made so the packet
     * holds its own set.
     */
    public void syncClaimsToPlayer(ServerPlayer player)
    {

        Set<ChunkPos> claimsCopy = new java.util.HashSet<ChunkPos>(getClaimedChunks());
        NetworkHandler.sendToPlayer(new SyncChunkClaimsPacket(claimsCopy), player);
        syncChunkOwnersToPlayer(player);
    }
    /**
     * Unowned claims are left out of this map, so clients learn of them only through the claim-set
     * packet.
     */
    public void syncChunkOwnersToPlayer(ServerPlayer player)
    {
        Map<ChunkPos, UUID> ownersMap = new HashMap<>();
        for (ChunkPos pos : getClaimedChunks())
        {
            UUID owner = getChunkOwner(pos);
            if (owner != null)
            {
                ownersMap.put(pos, owner);
            }
        }
        NetworkHandler.sendToPlayer(new SyncChunkClaimsWithOwnersPacket(ownersMap), player);
    }
    /**
     * Works in two passes: a one-chunk claim set and owner map go to players tracking the chunk,
     * then the full claim set and owner map go to each player in this level. Any exception is
     * logged with its message and swallowed, so the claim change itself still stands.
     */
    private void syncChunkChange(ChunkPos chunkPos, Level level)
    {
        if (!(level instanceof ServerLevel))
        {
            return;
        }
        ServerLevel serverLevel = (ServerLevel) level;
        try
        {
            UUID owner = getChunkOwner(chunkPos);
            boolean isClaimed = isChunkClaimed(chunkPos);
            Set<ChunkPos> singleChunkSet = new HashSet<>();
            singleChunkSet.add(chunkPos);
            Map<ChunkPos, UUID> singleOwnerMap = new HashMap<>();
            if (owner != null)
            {
                singleOwnerMap.put(chunkPos, owner);
            }
            NetworkHandler.sendToTrackingChunk(new SyncChunkClaimsPacket(singleChunkSet), chunkPos, serverLevel);

            NetworkHandler.sendToTrackingChunk(new SyncChunkClaimsWithOwnersPacket(singleOwnerMap), chunkPos, serverLevel);
            // With no players in the level, the full per-player resend is skipped.
            if (serverLevel.players().isEmpty())
            {
                return;
            }
            for (net.minecraft.server.level.ServerPlayer player : serverLevel.players())
            {
                NetworkHandler.sendToPlayer(new SyncChunkClaimsPacket(new HashSet<>(getClaimedChunks())), player);
                Map<ChunkPos, UUID> ownersMap = new HashMap<>();
                for (ChunkPos pos : getClaimedChunks())
                {
                    owner = getChunkOwner(pos);
                    if (owner != null)
                    {
                        ownersMap.put(pos, owner);
                    }
                }
                NetworkHandler.sendToPlayer(new SyncChunkClaimsWithOwnersPacket(ownersMap), player);
            }
        }
        catch (Exception e)
        {
            LOGGER.error("同步区块变更时发生错误: {}", e.getMessage());

        }
    }
    private Map<ChunkPos, UUID> chunkOwnersMap()
    {
        Map<ChunkPos, UUID> ownersMap = new HashMap<>();
        for (ChunkPos pos : getClaimedChunks())
        {
            UUID owner = getChunkOwner(pos);
            if (owner != null)
            {
                ownersMap.put(pos, owner);
            }
        }
        return ownersMap;
    }
    /**
     * Selects a square, not a circle: with centre (0,0) and radius 2, chunk (2,-2) is included but
     * (3,0) is not. A negative radius returns nothing.
     */
    public Set<ChunkPos> getClaimedChunksInRadius(int centerX, int centerZ, int radius)
    {
        Set<ChunkPos> result = new HashSet<>();
        Set<ChunkPos> allClaimed = getClaimedChunks();
        for (ChunkPos pos : allClaimed)
        {
            int dx = Math.abs(pos.x - centerX);
            int dz = Math.abs(pos.z - centerZ);
            if (dx <= radius && dz <= radius)
            {
                result.add(pos);
            }
        }
        return result;
    }
    public int getClaimedChunksCount()
    {
        return saveData.getClaimedChunks().size();
    }
    /**
     * A forced chunk stays loaded even with no player nearby. Claim and unclaim call this so the
     * forced state follows the claim.
     */
    private void setChunkForceLoaded(ChunkPos pos, boolean forceLoad)
    {
        if (this.level instanceof ServerLevel)
        {
            ServerLevel serverLevel = this.level;


            boolean success = serverLevel.setChunkForced(pos.x, pos.z, forceLoad);
            LOGGER.debug("区块 {} 的强制加载状态变更为: {}", pos, forceLoad ? "已启用" : "已禁用");
        }
        else
        {
            LOGGER.warn("尝试在非服务器级别设置区块强制加载状态: {}", pos);
        }
    }
    /**
     * Only marks the saved data dirty, so the level's data storage writes it on its next save.
     */
    public void forceSave()
    {
        if (saveData != null)
        {
            saveData.setDirty();
        }
    }

    /**
     * Rebuilds the team's eco zone from its whole claim set, not just the new chunk, and syncs
     * zone data only when a zone comes back. Errors are logged with their stack trace and do not
     * undo the claim.
     */
    private void updateEcoZonesAfterClaim(UUID teamId, ChunkPos claimedChunk)
    {
        try
        {
            EcoZoneManager ecoZoneManager = EcoZoneManager.get(this.level);
            Set<ChunkPos> teamChunks = getTeamClaimedChunks(teamId);


            EcoZone ecoZone = ecoZoneManager.createOrUpdateEcoZoneWithEnvironment(this.level, teamId, teamChunks);

            if (ecoZone != null) {
                LOGGER.info("团队 {} 认领区块 {} 后更新生态区: {} (包含 {} 个区块)",
                        teamId, claimedChunk, ecoZone.getZoneId(), ecoZone.getChunkCount());



                syncEcoZoneDataToTeamMembers(teamId, ecoZoneManager);
            }
        }
        catch (Exception e)
        {
            LOGGER.error("更新生态区时发生错误: {}", e.getMessage(), e);
        }
    }

    /**
     * Removes only the released chunk from the team's zones. If any zone changed and the team
     * still has chunks, the zone is rebuilt from the remaining set and members are synced; with no
     * affected zones nothing is rebuilt or sent.
     */
    private void updateEcoZonesAfterUnclaim(UUID teamId, ChunkPos unclaimedChunk)
    {
        try
        {
            EcoZoneManager ecoZoneManager = EcoZoneManager.get(this.level);
            Set<ChunkPos> remainingChunks = getTeamClaimedChunks(teamId);


            List<EcoZone> affectedZones = ecoZoneManager.removeChunksFromEcoZoneWithEnvironment(this.level, teamId, java.util.Set.of(unclaimedChunk));

            if (!affectedZones.isEmpty()) {
                LOGGER.info("团队 {} 取消认领区块 {} 后，影响了 {} 个生态区",
                        teamId, unclaimedChunk, affectedZones.size());


                if (!remainingChunks.isEmpty()) {
                    ecoZoneManager.createOrUpdateEcoZoneWithEnvironment(this.level, teamId, remainingChunks);
                }


                syncEcoZoneDataToTeamMembers(teamId, ecoZoneManager);
            }
        }
        catch (Exception e)
        {
            LOGGER.error("更新生态区时发生错误: {}", e.getMessage(), e);
        }
    }

    /**
     * Builds two maps from the team's zones, zone id to name and "x,z" chunk key to zone id. Both
     * go as one packet to each online player on the server who is a team member, whatever
     * dimension they are in.
     */
    private void syncEcoZoneDataToTeamMembers(UUID teamId, EcoZoneManager ecoZoneManager)
    {
        try {

            java.util.List<EcoZone> teamZones = ecoZoneManager.getTeamEcoZones(teamId);


            Map<UUID, String> ecoZoneNames = new HashMap<>();
            Map<String, UUID> chunkToEcoZone = new HashMap<>();

            for (EcoZone zone : teamZones) {
                ecoZoneNames.put(zone.getZoneId(), zone.getName());


                for (ChunkPos chunk : zone.getChunks()) {
                    // For example, chunk (3,-5) becomes key "3,-5". If two zones list the same
                    // chunk, the zone iterated later wins.
                    String chunkKey = chunk.x + "," + chunk.z;
                    chunkToEcoZone.put(chunkKey, zone.getZoneId());
                }
            }


            SyncEcoZoneDataPacket syncPacket = new SyncEcoZoneDataPacket(ecoZoneNames, chunkToEcoZone);


            if (this.level instanceof ServerLevel) {
                ServerLevel serverLevel = this.level;
                MinecraftServer server = serverLevel.getServer();

                for (net.minecraft.server.level.ServerPlayer player : server.getPlayerList().getPlayers()) {
                    if (TeamManager.get(serverLevel).isTeamMember(teamId, player.getUUID())) {
                        NetworkHandler.sendToPlayer(syncPacket, player);
                    }
                }

            }
        } catch (Exception e) {
            LOGGER.error("同步生态区数据时发生错误: {}", e.getMessage(), e);
        }
    }
}
