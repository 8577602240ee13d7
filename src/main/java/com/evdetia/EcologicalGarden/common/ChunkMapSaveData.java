/*
 * Stores, per dimension, each scanned chunk's column colors and the wall-clock time of its last
 * scan, and converts both to and from the world's saved NBT. get returns the one instance held by
 * the level's data storage, creating it empty or loading it through the tag constructor.
 * ChunkMapManager writes through saveChunkColors and removeChunkColors, and each marks the data
 * dirty so the game writes it out. Those two methods add or remove a chunk's colors and timestamp
 * together.
 */
package com.evdetia.EcologicalGarden.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ChunkMapSaveData extends SavedData {
    private static final String DATA_NAME = "ecological_garden_chunk_map";
    /**
     * Maps each chunk to a map from block position (the topmost non-air block of a column) to ARGB
     * color; having a key here is what isChunkScanned reports.
     */
    private final Map<ChunkPos, Map<BlockPos, Integer>> chunkColors = new HashMap<>();
    /**
     * Milliseconds from System.currentTimeMillis at the chunk's last saveChunkColors call,
     * compared against five minutes by ChunkMapManager.
     */
    private final Map<ChunkPos, Long> chunkScanTimestamps = new HashMap<>();

    public ChunkMapSaveData() {
    }

    /**
     * Used by the factory when saved data already exists; it fills both maps through load.
     */
    public ChunkMapSaveData(CompoundTag tag, HolderLookup.Provider provider) {
        load(tag, provider);
    }

    public static ChunkMapSaveData get(ServerLevel level) {
        DimensionDataStorage storage = level.getDataStorage();
        // Returns the cached instance for this dimension if there is one, otherwise loads it with
        // the tag constructor or creates it with the no-argument one, so every caller in a level
        // shares the same maps.
        return storage.computeIfAbsent(
                new SavedData.Factory<>(
                        ChunkMapSaveData::new,
                        ChunkMapSaveData::new,
                        null
                ),
                DATA_NAME
        );
    }

    /**
     * Writes two lists: one compound per chunk holding x, z and a nested list of blocks with x, y,
     * z and color, and one compound per chunk holding x, z and timestamp. load reads these same
     * key names, so any change to them must be made in both methods.
     */
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        ListTag chunkList = new ListTag();

        for (Map.Entry<ChunkPos, Map<BlockPos, Integer>> entry : chunkColors.entrySet()) {
            CompoundTag chunkTag = new CompoundTag();
            chunkTag.putInt("x", entry.getKey().x);
            chunkTag.putInt("z", entry.getKey().z);

            ListTag blockList = new ListTag();
            for (Map.Entry<BlockPos, Integer> blockEntry : entry.getValue().entrySet()) {
                CompoundTag blockTag = new CompoundTag();
                blockTag.putInt("x", blockEntry.getKey().getX());
                blockTag.putInt("y", blockEntry.getKey().getY());
                blockTag.putInt("z", blockEntry.getKey().getZ());
                blockTag.putInt("color", blockEntry.getValue());
                blockList.add(blockTag);
            }
            chunkTag.put("blocks", blockList);

            chunkList.add(chunkTag);
        }

        tag.put("chunkColors", chunkList);

        ListTag timestampList = new ListTag();
        for (Map.Entry<ChunkPos, Long> entry : chunkScanTimestamps.entrySet()) {
            CompoundTag timestampTag = new CompoundTag();
            timestampTag.putInt("x", entry.getKey().x);
            timestampTag.putInt("z", entry.getKey().z);
            timestampTag.putLong("timestamp", entry.getValue());
            timestampList.add(timestampTag);
        }
        tag.put("scanTimestamps", timestampList);

        return tag;
    }

    private void load(CompoundTag tag, HolderLookup.Provider provider) {
        // Both maps are cleared first, so loaded data never mixes with earlier contents.
        chunkColors.clear();
        chunkScanTimestamps.clear();

        // 9 is the NBT list type and 10 the compound type; a missing or differently typed key
        // leaves that map empty instead of failing.
        if (tag.contains("chunkColors", 9)) {
            ListTag chunkList = tag.getList("chunkColors", 10);
            for (Tag chunkTag : chunkList) {
                CompoundTag chunkCompound = (CompoundTag) chunkTag;
                ChunkPos chunkPos = new ChunkPos(chunkCompound.getInt("x"), chunkCompound.getInt("z"));

                Map<BlockPos, Integer> blockColors = new HashMap<>();
                if (chunkCompound.contains("blocks", 9)) {
                    ListTag blockList = chunkCompound.getList("blocks", 10);
                    for (Tag blockTag : blockList) {
                        CompoundTag blockCompound = (CompoundTag) blockTag;
                        BlockPos blockPos = new BlockPos(
                                blockCompound.getInt("x"),
                                blockCompound.getInt("y"),
                                blockCompound.getInt("z")
                        );
                        int color = blockCompound.getInt("color");
                        blockColors.put(blockPos, color);
                    }
                }

                chunkColors.put(chunkPos, blockColors);
            }
        }

        if (tag.contains("scanTimestamps", 9)) {
            ListTag timestampList = tag.getList("scanTimestamps", 10);
            for (Tag timestampTag : timestampList) {
                CompoundTag timestampCompound = (CompoundTag) timestampTag;
                ChunkPos chunkPos = new ChunkPos(
                        timestampCompound.getInt("x"),
                        timestampCompound.getInt("z")
                );
                long timestamp = timestampCompound.getLong("timestamp");
                chunkScanTimestamps.put(chunkPos, timestamp);
            }
        }
    }

    public Map<BlockPos, Integer> getChunkColors(ChunkPos chunkPos) {
        // A chunk with no entry yields a fresh empty map that is not stored, so writing to it does
        // not change saved data.
        return chunkColors.getOrDefault(chunkPos, new HashMap<>());
    }

    public void saveChunkColors(ChunkPos chunkPos, Map<BlockPos, Integer> colors) {
        // The caller's map itself is stored, not a copy.
        chunkColors.put(chunkPos, colors);
        chunkScanTimestamps.put(chunkPos, System.currentTimeMillis());
        setDirty();
    }

    public boolean isChunkScanned(ChunkPos chunkPos) {
        return chunkColors.containsKey(chunkPos);
    }

    public long getChunkScanTimestamp(ChunkPos chunkPos) {
        // Returns 0 for a chunk with no recorded timestamp.
        return chunkScanTimestamps.getOrDefault(chunkPos, 0L);
    }

    public void removeChunkColors(ChunkPos chunkPos) {
        chunkColors.remove(chunkPos);
        chunkScanTimestamps.remove(chunkPos);
        setDirty();
    }

    /**
     * Inclusive square test on chunk coordinates: radius 2 around (0,0) includes (2,-2) but not
     * (3,0). The inner maps in the result are the stored ones, not copies.
     */
    public Map<ChunkPos, Map<BlockPos, Integer>> getScannedChunksInRadius(int centerX, int centerZ, int radius) {
        Map<ChunkPos, Map<BlockPos, Integer>> result = new HashMap<>();

        for (Map.Entry<ChunkPos, Map<BlockPos, Integer>> entry : chunkColors.entrySet()) {
            ChunkPos pos = entry.getKey();
            int dx = Math.abs(pos.x - centerX);
            int dz = Math.abs(pos.z - centerZ);

            if (dx <= radius && dz <= radius) {
                result.put(pos, entry.getValue());
            }
        }

        return result;
    }
}
