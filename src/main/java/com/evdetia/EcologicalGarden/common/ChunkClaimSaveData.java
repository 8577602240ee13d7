/*
 * Persists a level's claimed chunks and their optional owning team through Minecraft's saved-data
 * storage. Claims live in a set and owners in a separate map whose keys are a subset of that set.
 * save writes one compound per claim with x, z and, when owned, team_id, and load reverses this.
 * Each mutation calls setDirty so the storage writes the data on its next save.
 */
package com.evdetia.EcologicalGarden.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

public class ChunkClaimSaveData extends SavedData
{
    private static final String DATA_NAME = "ecological_garden_chunk_claims";
    /**
     * A claim without an owner appears here but not in chunkOwners. removeClaimedChunk clears both
     * together.
     */
    private final Set<ChunkPos> claimedChunks = new HashSet<>();
    private final Map<ChunkPos, UUID> chunkOwners = new HashMap<>();
    @Override
    public CompoundTag save(CompoundTag compoundTag, HolderLookup.Provider provider)
    {
        ListTag chunksList = new ListTag();
        for (ChunkPos pos : claimedChunks)
        {
            CompoundTag chunkTag = new CompoundTag();
            chunkTag.putInt("x", pos.x);
            chunkTag.putInt("z", pos.z);
            UUID teamId = chunkOwners.get(pos);
            if (teamId != null)
            {
                chunkTag.putString("team_id", teamId.toString());
            }
            chunksList.add(chunkTag);
        }
        compoundTag.put("claimed_chunks", chunksList);
        return compoundTag;
    }
    public static ChunkClaimSaveData getInstance(ServerLevel level)
    {
        // Returns the level's stored instance, creating an empty one or reading it through
        // createFromNBT on first access. The null argument supplies no data-fixer type.
        return level.getDataStorage().computeIfAbsent(new Factory<>(ChunkClaimSaveData::new, ChunkClaimSaveData::createFromNBT, null), DATA_NAME);
    }
    public static ChunkClaimSaveData createFromNBT(CompoundTag tag, HolderLookup.Provider provider)
    {
        ChunkClaimSaveData data = new ChunkClaimSaveData();
        data.load(tag, provider);
        return data;
    }
    /**
     * Clearing first makes a reload replace the data rather than merge into it. A missing list
     * leaves the data empty, and an entry without x or z reads that coordinate as 0.
     */
    public void load(CompoundTag tag, HolderLookup.Provider provider)
    {
        claimedChunks.clear();
        chunkOwners.clear();
        if (tag.contains("claimed_chunks", Tag.TAG_LIST))
        {
            ListTag chunksList = tag.getList("claimed_chunks", Tag.TAG_COMPOUND);
            for (int i = 0; i < chunksList.size(); i++)
            {
                CompoundTag chunkTag = chunksList.getCompound(i);
                int x = chunkTag.getInt("x");
                int z = chunkTag.getInt("z");
                ChunkPos pos = new ChunkPos(x, z);
                claimedChunks.add(pos);
                if (chunkTag.contains("team_id", Tag.TAG_STRING))
                {
                    try
                    {
                        UUID teamId = UUID.fromString(chunkTag.getString("team_id"));
                        chunkOwners.put(pos, teamId);
                    }
                    catch (IllegalArgumentException e)
                    {
                        // malformed team id: chunk stays claimed without an owner
                    }
                }
            }
        }
    }
    public void addClaimedChunk(ChunkPos pos)
    {
        addClaimedChunk(pos, null);
    }
    /**
     * A null team adds the claim but leaves any existing owner entry in place.
     */
    public void addClaimedChunk(ChunkPos pos, UUID teamId)
    {
        claimedChunks.add(pos);
        if (teamId != null)
        {
            chunkOwners.put(pos, teamId);
        }
        setDirty();
    }
    public void removeClaimedChunk(ChunkPos pos)
    {
        claimedChunks.remove(pos);
        chunkOwners.remove(pos);
        setDirty();
    }
    public boolean isChunkClaimed(ChunkPos pos)
    {
        return claimedChunks.contains(pos);
    }
    public Set<ChunkPos> getClaimedChunks()
    {
        // Returns a copy, so callers can keep iterating while claims change without a
        // concurrent-modification error.
        return new HashSet<>(claimedChunks);
    }
    public UUID getChunkOwner(ChunkPos pos)
    {
        return chunkOwners.get(pos);
    }
    /**
     * teamId must be non-null because equals is called on it. Only chunks with a recorded owner
     * can match.
     */
    public Set<ChunkPos> getTeamClaimedChunks(UUID teamId)
    {
        Set<ChunkPos> result = new HashSet<>();
        for (Map.Entry<ChunkPos, UUID> entry : chunkOwners.entrySet())
        {
            if (teamId.equals(entry.getValue()))
            {
                result.add(entry.getKey());
            }
        }
        return result;
    }
}
