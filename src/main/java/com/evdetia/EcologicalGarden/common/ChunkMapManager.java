/*
 * Keeps a per-dimension surface color map of the chunks around each online player. On every server
 * tick, each player's 7-by-7 chunk square is checked against that player's in-memory visited set,
 * and unvisited chunks go to scanChunk, which reads the topmost non-air block of each column,
 * turns it into an ARGB color and writes the chunk's colors into ChunkMapSaveData. After each
 * pass, chunks more than six chunks from the player leave the visited set, and also leave saved
 * data unless another player in the same level still holds them. Logout and dimension change clear
 * the player's set, while getPlayerChunkData and rescanChunk let other code read or force-refresh
 * the saved map.
 */
package com.evdetia.EcologicalGarden.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber
public class ChunkMapManager {
    /**
     * Per-player visited chunks, held only in memory; membership decides whether a chunk in range
     * is passed to scanChunk on a tick.
     */
    private static final Map<ServerPlayer, Set<ChunkPos>> playerVisitedChunks = new HashMap<>();
    /**
     * Radius in chunks: the scanned square runs from -3 to +3 on each axis, 7 by 7 = 49 chunks,
     * and cleanup uses twice this value as its cutoff.
     */
    private static final int SCAN_RADIUS = 3;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            scanPlayerChunks(player);
        }
    }

    private static void scanPlayerChunks(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.level();
        ChunkPos playerChunk = new ChunkPos(player.blockPosition());
        // computeIfAbsent supplies a new empty set on a player's first tick or after logout or a
        // dimension change removed the old one.
        Set<ChunkPos> visitedChunks = playerVisitedChunks.computeIfAbsent(player, k -> new HashSet<>());

        for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
            for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                ChunkPos chunkPos = new ChunkPos(playerChunk.x + dx, playerChunk.z + dz);

                // Chunks already in the set are skipped, so a player standing still causes no
                // scans after the first tick; the add comes after scanChunk, so chunks that
                // scanChunk skipped by timestamp are marked too.
                if (!visitedChunks.contains(chunkPos)) {
                    scanChunk(level, chunkPos);
                    visitedChunks.add(chunkPos);
                }
            }
        }

        cleanupDistantChunks(player, playerChunk);
    }

    private static void scanChunk(ServerLevel level, ChunkPos chunkPos) {
        ChunkMapSaveData saveData = ChunkMapSaveData.get(level);

        // A saved chunk scanned less than 300000 ms (five minutes) ago is left as it is; for
        // example, a chunk scanned at t and reached again at t+120000 gives 120000 < 300000, so
        // the method returns.
        if (saveData.isChunkScanned(chunkPos)) {
            long lastScan = saveData.getChunkScanTimestamp(chunkPos);
            if (System.currentTimeMillis() - lastScan < 300000) {
                return;
            }
        }

        Map<BlockPos, Integer> chunkColors = new HashMap<>();
        int startX = chunkPos.getMinBlockX();
        int startZ = chunkPos.getMinBlockZ();
        int endX = chunkPos.getMaxBlockX();
        int endZ = chunkPos.getMaxBlockZ();

        for (int x = startX; x <= endX; x++) {
            for (int z = startZ; z <= endZ; z++) {
                // Walks each of the 256 columns from the top build height downward and stops at
                // the first non-air block, so each column adds at most one entry, and a column of
                // only air adds none.
                for (int y = level.getMaxBuildHeight() - 1; y >= level.getMinBuildHeight(); y--) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState blockState = level.getBlockState(pos);

                    if (!blockState.isAir()) {
                        int color = calculateBlockColor(blockState, level, pos);
                        chunkColors.put(pos, color);
                        break;
                    }
                }
            }
        }

        // Replaces any earlier colors for the chunk and refreshes its scan timestamp.
        saveData.saveChunkColors(chunkPos, chunkColors);
    }

    private static int calculateBlockColor(BlockState blockState, ServerLevel level, BlockPos pos) {
        Block block = blockState.getBlock();

        try {
            MapColor materialColor = blockState.getMapColor(level, pos);
            if (materialColor != null) {
                // Sets the alpha byte to FF, turning the map color's RGB into an opaque ARGB
                // value.
                return 0xFF000000 | materialColor.col;
            }
        } catch (Exception e) {
            // fall through to the name-based color
        }

        // Reached when the map color lookup throws or returns null.
        return generateFallbackColor(block);
    }

    private static int generateFallbackColor(Block block) {
        // Substrings of the lowercased description id are tested in order and the first hit wins;
        // for example, an id containing both "sand" and "stone" gets yellow because the sand test
        // comes first. Unmatched names get the same gray as stone.
        String blockName = block.getDescriptionId().toLowerCase();

        if (blockName.contains("grass") || blockName.contains("leaves")) return 0xFF00FF00;
        if (blockName.contains("water")) return 0xFF0000FF;
        if (blockName.contains("sand")) return 0xFFFFFF00;
        if (blockName.contains("stone") || blockName.contains("ore")) return 0xFF808080;
        if (blockName.contains("wood") || blockName.contains("log")) return 0xFF8B4513;
        if (blockName.contains("snow") || blockName.contains("ice")) return 0xFFFFFFFF;
        if (blockName.contains("dirt")) return 0xFF8B4513;

        return 0xFF808080;
    }

    private static void cleanupDistantChunks(ServerPlayer player, ChunkPos playerChunk) {
        Set<ChunkPos> visitedChunks = playerVisitedChunks.get(player);
        if (visitedChunks == null) return;

        // Removals are collected first and applied afterwards, because removing from visitedChunks
        // while iterating it would throw ConcurrentModificationException.
        Set<ChunkPos> chunksToRemove = new HashSet<>();
        for (ChunkPos chunkPos : visitedChunks) {
            int dx = Math.abs(chunkPos.x - playerChunk.x);
            int dz = Math.abs(chunkPos.z - playerChunk.z);

            // A chunk is dropped once it is more than 6 chunks away on either axis; for example, a
            // chunk at dx 7 goes, while one at dx 4 to 6 stays outside the scan square, so moving
            // back and forth across one chunk border does not drop and rescan chunks.
            if (dx > SCAN_RADIUS * 2 || dz > SCAN_RADIUS * 2) {
                chunksToRemove.add(chunkPos);
            }
        }

        ServerLevel level = (ServerLevel) player.level();
        ChunkMapSaveData saveData = ChunkMapSaveData.get(level);

        for (ChunkPos chunkPos : chunksToRemove) {
            // The saved colors go too, unless another player in this level still has the chunk
            // in their visited set.
            if (!isVisitedByOtherPlayer(player, level, chunkPos)) {
                saveData.removeChunkColors(chunkPos);
            }
            visitedChunks.remove(chunkPos);
        }
    }

    private static boolean isVisitedByOtherPlayer(ServerPlayer player, ServerLevel level, ChunkPos chunkPos) {
        for (Map.Entry<ServerPlayer, Set<ChunkPos>> entry : playerVisitedChunks.entrySet()) {
            // Players are compared by identity, and a player counts only when their level is the
            // same object.
            if (entry.getKey() != player && entry.getKey().level() == level && entry.getValue().contains(chunkPos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns saved chunks within radius of the player's chunk on both axes, a square rather than
     * a circle; only chunks that have already been scanned appear.
     */
    public static Map<ChunkPos, Map<BlockPos, Integer>> getPlayerChunkData(ServerPlayer player, int radius) {
        ServerLevel level = (ServerLevel) player.level();
        ChunkPos playerChunk = new ChunkPos(player.blockPosition());
        ChunkMapSaveData saveData = ChunkMapSaveData.get(level);

        return saveData.getScannedChunksInRadius(playerChunk.x, playerChunk.z, radius);
    }

    public static void rescanChunk(ServerLevel level, ChunkPos chunkPos) {
        ChunkMapSaveData saveData = ChunkMapSaveData.get(level);
        // Removing first makes isChunkScanned false, so scanChunk skips the five-minute check and
        // scans at once.
        saveData.removeChunkColors(chunkPos);
        scanChunk(level, chunkPos);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Only the in-memory set is dropped, and the colors stay in saved data; on the next
            // tick the whole square goes through scanChunk again, where the timestamp check holds
            // off rescans younger than five minutes.
            playerVisitedChunks.remove(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Clearing here lets the next tick rebuild the set from chunks in the new dimension
            // instead of the chunk positions recorded in the previous one.
            playerVisitedChunks.remove(player);
        }
    }
}
