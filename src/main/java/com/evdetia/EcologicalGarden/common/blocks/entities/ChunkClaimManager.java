/*
 * Keeps one claim set per server level in a static map, keeps each claimed chunk force-loaded, and
 * mirrors the set into ChunkClaimSaveData. get builds a manager on first use and fills it from the
 * saved data. claimChunk and unclaimChunk change the in-memory set, switch forcing on or off, then
 * copy the whole set back. serializeNBT and deserializeNBT store the same positions as packed
 * longs under one list key.
 */
package com.evdetia.EcologicalGarden.common.blocks.entities;

import com.evdetia.EcologicalGarden.EcologicalGarden;
import com.evdetia.EcologicalGarden.common.ChunkClaimSaveData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class ChunkClaimManager implements INBTSerializable<CompoundTag> {
    private static final String TAG_CLAIMED_CHUNKS = "ClaimedChunks";
    /**
     * One manager per ServerLevel; entries last until clear() empties the map, and getInstance
     * returns null for a level never passed to get.
     */
    private static final Map<ServerLevel, ChunkClaimManager> managers = new HashMap<>();

    private final Set<ChunkPos> claimedChunks = new HashSet<>();
    private final ServerLevel level;

    public ChunkClaimManager(ServerLevel level) {
        this.level = level;
    }

    public static ChunkClaimManager get(ServerLevel level) {
        // computeIfAbsent loads saved claims only when the manager is first built; later calls
        // return the cached instance untouched.
        return managers.computeIfAbsent(level, k -> {
            ChunkClaimManager newManager = new ChunkClaimManager(k);
            newManager.loadFromSaveData();
            return newManager;
        });
    }

    // 获取已有实例，不创建新实例
    public static ChunkClaimManager getInstance(ServerLevel level) {
        return managers.get(level);
    }

    /**
     * Adds saved positions without clearing claimedChunks first, so reloadFromSave merges rather
     * than replaces, forcing each position again.
     */
    private void loadFromSaveData() {
        ChunkClaimSaveData saveData = ChunkClaimSaveData.getInstance(level);
        Set<ChunkPos> savedChunks = saveData.getClaimedChunks();

        // 将已保存的区块加入并强制加载
        for (ChunkPos pos : savedChunks) {
            claimedChunks.add(pos);
            forceChunk(pos, true);
        }

        if (!savedChunks.isEmpty()) {
            EcologicalGarden.LOGGER.info("Loaded {} claimed chunks for dimension {}",
                    savedChunks.size(), level.dimension().location());
        }
    }

    private void saveToSaveData() {
        ChunkClaimSaveData saveData = ChunkClaimSaveData.getInstance(level);
        // Clears and refills the set that getClaimedChunks returns, so unclaimed chunks drop out
        // of the saved data, then marks it dirty so it gets written.
        saveData.getClaimedChunks().clear();
        saveData.getClaimedChunks().addAll(claimedChunks);
        saveData.setDirty();
    }

    public void forceSave() {
        saveToSaveData();
        ChunkClaimSaveData saveData = ChunkClaimSaveData.getInstance(level);
        saveData.setDirty();
    }

    public void reloadFromSave() {
        loadFromSaveData();
    }

    public static void clear() {
        managers.clear();
    }
    public boolean isChunkClaimed(ChunkPos pos) {
        return claimedChunks.contains(pos);
    }

    public boolean claimChunk(ChunkPos pos) {
        // An already claimed position returns false with no change; otherwise the chunk is added,
        // forced and persisted in that order.
        if (!isChunkClaimed(pos)) {
            claimedChunks.add(pos);
            forceChunk(pos, true);
            saveToSaveData();
            EcologicalGarden.LOGGER.info("Chunk claimed: {} in dimension {}", pos, level.dimension().location());
            return true;
        }
        return false;
    }

    public boolean unclaimChunk(ChunkPos pos) {
        // An unclaimed position returns false; otherwise the chunk is released from forcing and
        // the smaller set is persisted.
        if (isChunkClaimed(pos)) {
            claimedChunks.remove(pos);
            forceChunk(pos, false);
            saveToSaveData();
            EcologicalGarden.LOGGER.info("Chunk unclaimed: {} in dimension {}", pos, level.dimension().location());
            return true;
        }
        return false;
    }

    public Set<ChunkPos> getClaimedChunks() {
        // Returns a copy, so callers cannot change the claims except through claimChunk or
        // unclaimChunk.
        return new HashSet<>(claimedChunks);
    }

    public int getClaimedChunkCount() {
        return claimedChunks.size();
    }

    public void debugPrintClaimedChunks() {
        EcologicalGarden.LOGGER.info("=== Claimed Chunks Debug ===");
        EcologicalGarden.LOGGER.info("Total claimed: {}", claimedChunks.size());
        for (ChunkPos pos : claimedChunks) {
            EcologicalGarden.LOGGER.info("  Chunk: {}, {}", pos.x, pos.z);
        }
        EcologicalGarden.LOGGER.info("==========================");
    }

    private void forceChunk(ChunkPos pos, boolean forced) {
        level.setChunkForced(pos.x, pos.z, forced);
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (ChunkPos pos : claimedChunks) {
            // toLong packs x and z into one long, which the ChunkPos(long) constructor in
            // deserializeNBT unpacks.
            list.add(LongTag.valueOf(pos.toLong()));
        }
        tag.put(TAG_CLAIMED_CHUNKS, list);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        // Cleared before reading, so a missing list leaves no claims, and the saveToSaveData call
        // at the end then empties the saved data too.
        claimedChunks.clear();

        if (nbt.contains(TAG_CLAIMED_CHUNKS, 9)) {
            ListTag list = nbt.getList(TAG_CLAIMED_CHUNKS, 4); // 4 for long
            for (Tag tag : list) {
                long chunkLong = ((LongTag) tag).getAsLong();
                ChunkPos pos = new ChunkPos(chunkLong);
                claimedChunks.add(pos);
                forceChunk(pos, true);
            }
        }

        // 确保SavedData也被更新
        saveToSaveData();
    }
}
