/*
 * Caches eco-zone data on the client in a singleton: zone names, a chunk-to-zone mapping keyed by
 * "x,z" strings, and per-zone environment counts and values. Name and mapping updates replace the
 * whole map, while environment updates replace only the given zone's entries and push the new data
 * straight to an open EcoZoneEnvironmentScreen. Updates lock each map on itself, and clear empties
 * all four maps.
 */
package com.evdetia.EcologicalGarden.client;

import com.evdetia.EcologicalGarden.client.gui.EcoZoneEnvironmentScreen;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.ChunkPos;

/**
 * 生态区客户端管理器
 * 负责在客户端缓存生态区数据，用于地图界面显示
 */
public class EcoZoneClientManager {
    
    /**
     * Created eagerly; the private constructor leaves getInstance as the only access.
     */
    private static final EcoZoneClientManager INSTANCE = new EcoZoneClientManager();
    
    // 生态区名称映射：EcoZone ID -> 名称
    private final Map<UUID, String> ecoZoneNames = new HashMap<>();
    
    // 区块到生态区映射：ChunkPos(String格式) -> EcoZone ID
    private final Map<String, UUID> chunkToEcoZone = new HashMap<>();
    
    // 生态区环境统计数据：EcoZone ID -> (EnvironmentType -> 有效点数)
    private final Map<UUID, Map<EnvironmentType, Double>> ecoZoneEffectiveCounts = new HashMap<>();
    
    // 生态区环境值数据：EcoZone ID -> (EnvironmentType -> 环境值)
    private final Map<UUID, Map<EnvironmentType, Float>> ecoZoneEnvironmentValues = new HashMap<>();
    
    // 私有构造函数，实现单例模式
    private EcoZoneClientManager() {}
    
    /**
     * 更新界面（如果当前打开的是环境面板）
     */
    private static void updateCurrentScreen(UUID ecoZoneId, 
            Map<EnvironmentType, Double> effectiveCounts,
            Map<EnvironmentType, Float> environmentValues) {
        Minecraft mc = Minecraft.getInstance();
        // Only an open environment screen is refreshed; the zone id is not passed on, so the
        // screen receives whichever zone's data was just stored.
        if (mc.screen instanceof EcoZoneEnvironmentScreen) {
            EcoZoneEnvironmentScreen screen = 
                (EcoZoneEnvironmentScreen) mc.screen;
            
            // The screen is handed the caller's maps, not the copies stored here.
            screen.updateEnvironmentData(effectiveCounts, environmentValues);
        }
    }
    
    /**
     * 获取单例实例
     */
    public static EcoZoneClientManager getInstance() {
        return INSTANCE;
    }
    
    /**
     * 更新生态区数据
     * @param ecoZoneNames EcoZone ID -> 名称映射
     * @param chunkToEcoZone 区块 -> EcoZone ID映射（区块使用String格式表示，如 "x,z"）
     */
    public void updateEcoZoneData(Map<UUID, String> ecoZoneNames, Map<String, UUID> chunkToEcoZone) {
        // Each map is replaced under its own lock; a null argument leaves that map empty.
        synchronized (this.ecoZoneNames) {
            this.ecoZoneNames.clear();
            if (ecoZoneNames != null) {
                this.ecoZoneNames.putAll(ecoZoneNames);
            }
        }
        
        synchronized (this.chunkToEcoZone) {
            this.chunkToEcoZone.clear();
            if (chunkToEcoZone != null) {
                this.chunkToEcoZone.putAll(chunkToEcoZone);
            }
        }
    }
    
    /**
     * 根据区块获取生态区ID
     * @param chunk 区块坐标
     * @return 生态区ID，如果不存在则返回null
     */
    public UUID getEcoZoneIdByChunk(ChunkPos chunk) {
        // A null chunk yields null rather than failing.
        if (chunk == null) return null;
        // The key must match the server's string format exactly, e.g. chunk (3, -7) becomes
        // "3,-7".
        String key = chunkToKey(chunk);
        return chunkToEcoZone.get(key);
    }
    
    /**
     * 获取生态区名称
     * @param zoneId 生态区ID
     * @return 生态区名称，如果不存在则返回"未命名生态区"
     */
    public String getEcoZoneName(UUID zoneId) {
        // A null id gives null, while an id with no stored name gives the default label.
        if (zoneId == null) return null;
        return ecoZoneNames.getOrDefault(zoneId, "未命名生态区");
    }
    
    /**
     * 将区块坐标转换为字符串键
     */
    private String chunkToKey(ChunkPos chunk) {
        return chunk.x + "," + chunk.z;
    }
    
    /**
     * 更新生态区环境统计数据
     * @param ecoZoneId 生态区ID
     * @param effectiveCounts 环境类型 -> 有效点数映射
     * @param environmentValues 环境类型 -> 环境值映射
     */
    public void updateEcoZoneEnvironment(UUID ecoZoneId, 
            Map<EnvironmentType, Double> effectiveCounts,
            Map<EnvironmentType, Float> environmentValues) {
        synchronized (this.ecoZoneEffectiveCounts) {
            // Only this zone's entry is replaced, and other zones keep theirs; the incoming maps
            // are copied before storing.
            ecoZoneEffectiveCounts.put(ecoZoneId, new HashMap<>(effectiveCounts));
        }
        synchronized (this.ecoZoneEnvironmentValues) {
            ecoZoneEnvironmentValues.put(ecoZoneId, new HashMap<>(environmentValues));
        }
        
        // 如果当前打开的是生态区环境面板，立即更新界面
        updateCurrentScreen(ecoZoneId, effectiveCounts, environmentValues);
    }
    
    /**
     * 获取生态区的有效点数
     */
    public Map<EnvironmentType, Double> getEcoZoneEffectiveCounts(UUID ecoZoneId) {
        synchronized (this.ecoZoneEffectiveCounts) {
            // For an unknown zone a new empty map is returned and not stored; for a known zone the
            // stored map itself is returned.
            return ecoZoneEffectiveCounts.getOrDefault(ecoZoneId, new HashMap<>());
        }
    }
    
    /**
     * 获取生态区的环境值
     */
    public Map<EnvironmentType, Float> getEcoZoneEnvironmentValues(UUID ecoZoneId) {
        synchronized (this.ecoZoneEnvironmentValues) {
            return ecoZoneEnvironmentValues.getOrDefault(ecoZoneId, new HashMap<>());
        }
    }
    
    /**
     * 清除所有数据（用于重置状态）
     */
    public void clear() {
        // Runs without taking the per-map locks used by the update methods.
        ecoZoneNames.clear();
        chunkToEcoZone.clear();
        ecoZoneEffectiveCounts.clear();
        ecoZoneEnvironmentValues.clear();
    }
    
    /**
     * 更新生态区名称映射
     * 
     * @param ecoZoneNames 生态区ID -> 名称的映射
     */
    public void updateEcoZoneNames(Map<UUID, String> ecoZoneNames) {
        // Replaces names only; the chunk mapping and environment data stay as they are.
        synchronized (this.ecoZoneNames) {
            this.ecoZoneNames.clear();
            if (ecoZoneNames != null) {
                this.ecoZoneNames.putAll(ecoZoneNames);
            }
        }
    }
    
    /**
     * 更新区块到生态区的映射
     * 
     * @param chunkToEcoZone 区块字符串 -> 生态区ID的映射
     */
    public void updateChunkToEcoZoneMapping(Map<String, UUID> chunkToEcoZone) {
        synchronized (this.chunkToEcoZone) {
            this.chunkToEcoZone.clear();
            if (chunkToEcoZone != null) {
                this.chunkToEcoZone.putAll(chunkToEcoZone);
            }
        }
    }
    
    /**
     * 获取所有生态区名称映射
     */
    public Map<UUID, String> getEcoZoneNames() {
        synchronized (ecoZoneNames) {
            // Copies are returned so callers cannot change the cached maps.
            return new HashMap<>(ecoZoneNames);
        }
    }
    
    /**
     * 获取所有区块到生态区的映射
     */
    public Map<String, UUID> getChunkToEcoZoneMapping() {
        synchronized (chunkToEcoZone) {
            return new HashMap<>(chunkToEcoZone);
        }
    }
}
