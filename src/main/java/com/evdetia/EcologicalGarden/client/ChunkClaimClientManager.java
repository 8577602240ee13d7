/*
 * Keeps the client's copy of which chunks are claimed and who owns each, in static collections
 * shared by every caller. Each update replaces the stored data wholesale and, if a map screen was
 * registered through setCurrentScreen, pushes the new data to it as well. Readers query by
 * ChunkPos, and clear resets both collections and drops the screen reference.
 */
package com.evdetia.EcologicalGarden.client;

import com.evdetia.EcologicalGarden.client.gui.ChunkMapScreen;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.level.ChunkPos;

/**
 * 客户端管理器：管理玩家已占领的区块数据和区块拥有者数据
 * 提供统一的接口来获取和更新这些数据
 */
public class ChunkClaimClientManager {

    /**
     * Replaced rather than merged on each update, so a chunk missing from the latest update stops
     * counting as claimed.
     */
    private static final Set<ChunkPos> claimedChunks = new HashSet<>();
    /**
     * Owners are held as UUID strings; a chunk whose owner was null in the update is left out, so
     * getChunkOwner returns null both for it and for chunks never sent.
     */
    private static final Map<ChunkPos, String> chunkOwners = new HashMap<>();
    // 当前地图界面引用
    private static ChunkMapScreen currentScreen;

    /**
     * 更新已占领区块数据
     */
    public static void updateClaimedChunks(Set<ChunkPos> chunks) {
        // Clearing first makes the incoming set the complete new state; duplicates in the input
        // simply collapse in the set.
        claimedChunks.clear();
        claimedChunks.addAll(chunks);

        // 如果当前有地图界面开启，也直接更新它的数据
        if (currentScreen != null) {
            // The screen is given the caller's set itself, not the copy held here.
            currentScreen.updateClaimedChunks(chunks);
        }
    }

    /**
     * 更新区块拥有者数据
     */
    public static void updateChunkOwners(Map<ChunkPos, UUID> owners) {
        chunkOwners.clear();
        // 转换为String映射，跳过没有拥有者的区块
        Map<ChunkPos, String> newOwners = new HashMap<>();
        for (Map.Entry<ChunkPos, UUID> entry : owners.entrySet()) {
            if (entry.getValue() != null) {
                newOwners.put(entry.getKey(), entry.getValue().toString());
            }
        }
        chunkOwners.putAll(newOwners);

        // 如果当前有地图界面开启，也直接更新它的数据
        if (currentScreen != null) {
            // The screen gets its own copy of the converted map, so later changes on either side
            // stay separate.
            currentScreen.updateChunkOwners(new HashMap<>(newOwners));
        }
    }

    // ==================== 数据获取方法 ====================

    /**
     * 获取所有已占领的区块
     */
    public static Set<ChunkPos> getClaimedChunks() {
        // A copy is returned so callers cannot change the shared set.
        return new HashSet<>(claimedChunks);
    }

    /**
     * 检查区块是否已占领
     */
    public static boolean isChunkClaimed(ChunkPos pos) {
        return claimedChunks.contains(pos);
    }

    /**
     * 获取区块拥有者（UUID字符串）
     */
    public static String getChunkOwner(ChunkPos pos) {
        return chunkOwners.get(pos);
    }

    // ==================== 界面管理方法 ====================

    /**
     * 设置当前地图界面
     */
    public static void setCurrentScreen(ChunkMapScreen screen) {
        currentScreen = screen;
    }

    /**
     * 清除当前地图界面
     */
    public static void clearCurrentScreen() {
        currentScreen = null;
    }

    // ==================== 数据管理方法 ====================

    /**
     * 清空所有数据（用于重置状态）
     */
    public static void clear() {
        claimedChunks.clear();
        chunkOwners.clear();
        // Dropping the screen here means a later update cannot reach a screen from before the
        // reset.
        currentScreen = null;
    }

    /**
     * 检查是否有任何数据
     */
    public static boolean isEmpty() {
        return claimedChunks.isEmpty() && chunkOwners.isEmpty();
    }
}
