/*
 * Keeps every eco zone: a named set of chunks owned by one team. It also handles claiming,
 * releasing, merging and splitting these zones, and saves them with the world. All zones live in a
 * static id map, and a static chunk map records which zone holds each chunk; both are filled by
 * load and changed by every edit. A per-instance index lists the zone ids of each team. Adding
 * chunks either joins them to an edge-touching zone of the same team or makes a new zone. Removing
 * chunks runs a breadth-first connectivity check and splits any zone that is no longer in one
 * piece.
 */
package com.evdetia.EcologicalGarden.common;

import com.evdetia.EcologicalGarden.common.environment.EnvironmentCalculator;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * 生态区管理器
 * 管理所有生态区的创建、修改、删除和查询
 */
public class EcoZoneManager extends SavedData {
    /**
     * Key under which the manager is stored in the world's saved-data storage.
     */
    private static final String DATA_NAME = "ecologicalgarden_eco_zones";
    /**
     * Static, so every manager instance and the static lookups read and change the same zones;
     * load writes straight into it.
     */
    private static Map<UUID, EcoZone> ecoZones = new ConcurrentHashMap<>();
    /**
     * Team id to the ids of that team's zones, kept in step by creation, split and delete; it is
     * not saved and is rebuilt by load.
     */
    private final Map<UUID, Set<UUID>> teamToEcoZones = new ConcurrentHashMap<>();
    /**
     * Maps "x,z" chunk keys to a zone id, so a chunk belongs to at most one zone at a time;
     * createOrUpdateEcoZone relies on this to skip chunks that are already taken.
     */
    private static Map<String, UUID> chunkToEcoZone = new ConcurrentHashMap<>();
    /**
     * Set by both the create and the load path of get, and only read through isDataReady and
     * isEcoZoneDataAvailable.
     */
    private static boolean dataReady = false; // 数据就绪标志
    
    @Override
    public CompoundTag save(CompoundTag compoundTag, HolderLookup.Provider provider) {
        ListTag ecoZonesList = new ListTag();
        for (EcoZone ecoZone : ecoZones.values()) {
            ecoZonesList.add(ecoZone.toNBT());
        }
        
        compoundTag.put("ecoZones", ecoZonesList);
        return compoundTag;
    }
    
    public static EcoZoneManager get(ServerLevel level) {
        // Always uses the overworld's storage, so every dimension of the server shares a single
        // manager.
        DimensionDataStorage storage = level.getServer().overworld().getDataStorage();
        // computeIfAbsent calls load when saved data exists and otherwise calls the supplier, so
        // the ready flag is set on either path.
        return storage.computeIfAbsent(
            new SavedData.Factory<>(() -> { markDataReady(); return new EcoZoneManager(); }, EcoZoneManager::load, null),
            DATA_NAME
        );
    }
    
    /**
     * Rebuilds all three indexes from the "ecoZones" list, where tag type 10 selects compound
     * entries.
     */
    public static EcoZoneManager load(CompoundTag tag, HolderLookup.Provider provider) {
        EcoZoneManager manager = new EcoZoneManager();
        
        // 加载数据
        ListTag ecoZonesList = tag.getList("ecoZones", 10); // 10代表CompoundTag
        
        for (int i = 0; i < ecoZonesList.size(); i++) {
            CompoundTag ecoZoneTag = ecoZonesList.getCompound(i);
            EcoZone ecoZone = EcoZone.fromNBT(ecoZoneTag);
            ecoZones.put(ecoZone.getZoneId(), ecoZone);
            // teamToEcoZones belongs to the new instance, while the two other maps are static and
            // are filled directly.
            manager.teamToEcoZones.computeIfAbsent(ecoZone.getTeamId(), k -> new HashSet<>()).add(ecoZone.getZoneId());
            
            // 建立区块到生态区的映射
            for (ChunkPos chunk : ecoZone.getChunks()) {
                // Each chunk of the loaded zone points back to that zone, so getEcoZoneByChunk
                // works as soon as load returns.
                chunkToEcoZone.put(chunkToKey(chunk), ecoZone.getZoneId());
            }
        }
        
        // Marked only after every zone and mapping has been restored.
        markDataReady(); // 标记数据已就绪
        
        return manager;
    }
    
    /**
     * 标记EcoZoneManager数据已就绪
     */
    public static void markDataReady() {
        dataReady = true;
    }
    
    /**
     * 检查EcoZoneManager数据是否已就绪
     */
    public static boolean isDataReady() {
        return dataReady;
    }
    
    /**
     * 检查EcoZoneManager是否初始化完成，可以处理生态区相关命令
     */
    public static boolean isEcoZoneDataAvailable() {
        // Stays false while there are no zones at all, even after the data has been loaded or
        // created.
        return dataReady && ecoZones != null && !ecoZones.isEmpty();
    }
    
    /**
     * 创建或更新生态区
     */
    public EcoZone createOrUpdateEcoZone(UUID teamId, Set<ChunkPos> chunks) {
        // 过滤已被其他生态区占用的区块
        Set<ChunkPos> availableChunks = new HashSet<>();
        // Drops chunks that any zone already holds, whatever its team; for example, asking for
        // {(0,0),(0,1)} when (0,1) is zoned leaves only {(0,0)}.
        for (ChunkPos chunk : chunks) {
            String key = chunkToKey(chunk);
            if (!chunkToEcoZone.containsKey(key)) {
                availableChunks.add(chunk);
            }
        }
        
        // Returns null and marks nothing dirty when every requested chunk was already taken.
        if (availableChunks.isEmpty()) {
            return null; // 没有可用的区块
        }
        
        // 查找相邻的生态区
        Set<EcoZone> adjacentEcoZones = findAdjacentEcoZones(teamId, availableChunks);
        
        EcoZone result;
        
        // Three cases: no same-team zone nearby gives a new zone; neighbours found but none
        // touching by an edge also gives a new zone; otherwise the chunks join one touching zone
        // and any other touching zones are merged into it.
        if (adjacentEcoZones.isEmpty()) {
            // 没有相邻的生态区，创建新的生态区
            UUID newZoneId = UUID.randomUUID();
            EcoZone newEcoZone = new EcoZone(newZoneId, teamId, availableChunks);
            ecoZones.put(newZoneId, newEcoZone);
            teamToEcoZones.computeIfAbsent(teamId, k -> new HashSet<>()).add(newZoneId);
            
            // 更新区块映射
            for (ChunkPos chunk : availableChunks) {
                chunkToEcoZone.put(chunkToKey(chunk), newZoneId);
            }
            
            result = newEcoZone;
        } else {
            // 有相邻的生态区，检查哪些真正相邻
            Set<EcoZone> trulyAdjacentEcoZones = new HashSet<>();
            for (EcoZone ecoZone : adjacentEcoZones) {
                // Keeps a candidate only if one of its chunks shares an edge with one of the new
                // chunks.
                if (isTrulyAdjacent(ecoZone, availableChunks)) {
                    trulyAdjacentEcoZones.add(ecoZone);
                }
            }
            
            if (trulyAdjacentEcoZones.isEmpty()) {
                // 没有真正相邻的生态区，创建新的生态区
                UUID newZoneId = UUID.randomUUID();
                EcoZone newEcoZone = new EcoZone(newZoneId, teamId, availableChunks);
                ecoZones.put(newZoneId, newEcoZone);
                teamToEcoZones.computeIfAbsent(teamId, k -> new HashSet<>()).add(newZoneId);
                
                // 更新区块映射
                for (ChunkPos chunk : availableChunks) {
                    chunkToEcoZone.put(chunkToKey(chunk), newZoneId);
                }
                
                result = newEcoZone;
            } else {
                // 将所有真正相邻的生态区合并到第一个生态区
                EcoZone mainEcoZone = trulyAdjacentEcoZones.iterator().next();
                
                // 添加新区块到主生态区
                for (ChunkPos chunk : availableChunks) {
                    // The main zone comes from a HashSet, so which neighbour keeps its id and name
                    // depends on hash order; every new chunk is mapped to that main zone.
                    mainEcoZone.addChunk(chunk);
                    chunkToEcoZone.put(chunkToKey(chunk), mainEcoZone.getZoneId());
                }
                
                // 合并其他相邻的生态区
                if (trulyAdjacentEcoZones.size() > 1) {
                    // skip(1) leaves out the same element that iterator().next() returned, because
                    // the set is not changed in between and both walk it in the same order.
                    List<EcoZone> ecoZonesToMerge = trulyAdjacentEcoZones.stream()
                            .skip(1)
                            .collect(Collectors.toList());
                    
                    for (EcoZone ecoZone : ecoZonesToMerge) {
                        // Each merged zone gives all its chunks to the main zone and is then
                        // dropped from the zone and team indexes.
                        mergeEcoZones(mainEcoZone, ecoZone);
                    }
                }
                
                result = mainEcoZone;
            }
        }
        
        // 标记数据已更新
        setDirty();
        
        return result;
    }
    
    /**
     * 检查生态区是否真正相邻（有区块与新区块共享边）
     */
    private boolean isTrulyAdjacent(EcoZone ecoZone, Set<ChunkPos> newChunks) {
        // Compares every zone chunk with every new chunk and returns on the first pair that shares
        // an edge; the cost grows with the product of the two sizes.
        for (ChunkPos ecoZoneChunk : ecoZone.getChunks()) {
            for (ChunkPos newChunk : newChunks) {
                // 检查是否相邻
                if (areChunksAdjacent(ecoZoneChunk, newChunk)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 检查两个区块是否相邻（共享边）
     */
    private boolean areChunksAdjacent(ChunkPos chunk1, ChunkPos chunk2) {
        // Edges only: (0,0) and (1,0) give dx=1, dz=0, so they are adjacent; (0,0) and (1,1) give
        // dx=1, dz=1, a diagonal, so they are not.
        int dx = Math.abs(chunk1.x - chunk2.x);
        int dz = Math.abs(chunk1.z - chunk2.z);
        
        // 相邻的定义：x或z坐标相差1，另一个坐标相等
        return (dx == 1 && dz == 0) || (dx == 0 && dz == 1);
    }
    
    /**
     * 创建或更新生态区，并自动更新环境值
     */
    public EcoZone createOrUpdateEcoZoneWithEnvironment(ServerLevel level, UUID teamId, Set<ChunkPos> chunks) {
        // Environment values are recalculated only when a zone was actually created or extended,
        // not when the call returned null.
        EcoZone ecoZone = createOrUpdateEcoZone(teamId, chunks);
        
        if (ecoZone != null) {
            // 异步更新环境值
            EnvironmentCalculator.updateEnvironmentAsync(level, ecoZone);
        }
        
        return ecoZone;
    }
    
    /**
     * 从生态区删除区块
     */
    public List<EcoZone> removeChunksFromEcoZone(UUID teamId, Set<ChunkPos> chunks) {
        // updatedEcoZones keeps the zones that lost chunks, in order of first loss; originalZones
        // keeps a snapshot per zone, used to decide which zones need a split check.
        List<EcoZone> updatedEcoZones = new ArrayList<>();
        Map<UUID, EcoZone> originalZones = new HashMap<>();
        
        // 首先记录所有受影响的生态区及其原始状态
        for (ChunkPos chunk : chunks) {
            String key = chunkToKey(chunk);
            // Chunks that belong to no zone are skipped.
            UUID ecoZoneId = chunkToEcoZone.get(key);
            
            if (ecoZoneId != null) {
                EcoZone ecoZone = ecoZones.get(ecoZoneId);
                // Only the caller's team can release its own chunks. The snapshot for a zone is
                // replaced on each removal, so it always holds one more chunk than the zone has
                // afterwards, and the later count check succeeds for any zone that lost a chunk.
                if (ecoZone != null && ecoZone.getTeamId().equals(teamId)) {
                    // 记录原始状态
                    originalZones.put(ecoZoneId, new EcoZone(ecoZoneId, teamId, new HashSet<>(ecoZone.getChunks()), ecoZone.getName()));
                    
                    // 从生态区中删除区块
                    ecoZone.removeChunk(chunk);
                    chunkToEcoZone.remove(key);
                    
                    // An emptied zone stays in the returned list even though it is then deleted.
                    if (!updatedEcoZones.contains(ecoZone)) {
                        updatedEcoZones.add(ecoZone);
                    }
                    
                    // 如果生态区为空，删除它
                    if (ecoZone.isEmpty()) {
                        // The zone has no chunks left here, so the chunk cleanup inside
                        // deleteEcoZone has nothing to remove.
                        deleteEcoZone(ecoZoneId, true);
                    }
                }
            }
        }
        
        // 检查所有受影响的生态区是否需要分割
        for (Map.Entry<UUID, EcoZone> entry : originalZones.entrySet()) {
            UUID ecoZoneId = entry.getKey();
            EcoZone originalZone = entry.getValue();
            
            // 检查该生态区是否还存在
            if (ecoZones.containsKey(ecoZoneId)) {
                EcoZone currentZone = ecoZones.get(ecoZoneId);
                // 检查是否有区块被移除
                if (currentZone.getChunkCount() < originalZone.getChunkCount()) {
                    // Split detection runs only after all the requested chunks are gone, so the
                    // resulting pieces reflect the final shape.
                    detectAndHandleEcoZoneSplit(currentZone);
                }
            }
        }
        
        // 标记数据已更新
        if (!updatedEcoZones.isEmpty()) {
            // Nothing is marked dirty when no chunk of the team was removed.
            setDirty();
        }
        
        return updatedEcoZones;
    }
    
    /**
     * 从生态区删除区块，并自动更新环境值
     */
    public List<EcoZone> removeChunksFromEcoZoneWithEnvironment(ServerLevel level, UUID teamId, Set<ChunkPos> chunks) {
        List<EcoZone> updatedEcoZones = removeChunksFromEcoZone(teamId, chunks);
        
        // 异步更新环境值
        for (EcoZone ecoZone : updatedEcoZones) {
            EnvironmentCalculator.updateEnvironmentAsync(level, ecoZone);
        }
        
        return updatedEcoZones;
    }
    
    /**
     * 获取团队的所有生态区
     */
    public List<EcoZone> getTeamEcoZones(UUID teamId) {
        // A team with no zones gets an empty list; ids whose zone no longer exists are filtered
        // out.
        Set<UUID> ecoZoneIds = teamToEcoZones.getOrDefault(teamId, Collections.emptySet());
        return ecoZoneIds.stream()
                .map(ecoZones::get)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }
    
    /**
     * 更新所有生态区的环境值
     */
    public void updateAllEcoZoneEnvironments(ServerLevel level) {
        // Starts a recalculation for every zone of every team.
        for (EcoZone ecoZone : ecoZones.values()) {
            EnvironmentCalculator.updateEnvironmentAsync(level, ecoZone);
        }
    }
    
    /**
     * 根据区块获取生态区
     */
    public static EcoZone getEcoZoneByChunk(ChunkPos chunkPos) {
        // Static, so it can be called without a manager; it returns null when the chunk belongs to
        // no zone.
        String key = chunkToKey(chunkPos);
        UUID ecoZoneId = chunkToEcoZone.get(key);
        return ecoZoneId != null ? ecoZones.get(ecoZoneId) : null;
    }
    
    /**
     * 重命名生态区（通过区块位置）
     */
    public boolean renameEcoZoneByChunk(UUID teamId, ChunkPos chunkPos, String newName) {
        // Renames only when the chunk's zone belongs to the given team; otherwise it returns false
        // and nothing changes.
        EcoZone ecoZone = getEcoZoneByChunk(chunkPos);
        if (ecoZone != null && ecoZone.getTeamId().equals(teamId)) {
            ecoZone.setName(newName);
            setDirty();
            return true;
        }
        return false;
    }
    
    /**
     * 获取所有生态区
     */
    public Collection<EcoZone> getAllEcoZones() {
        // Returns a copy, so later zone changes do not affect the caller's collection.
        return new ArrayList<>(ecoZones.values());
    }
    
    /**
     * 根据ID获取生态区
     */
    public EcoZone getEcoZoneById(UUID ecoZoneId) {
        // A null id returns null instead of querying the map.
        return ecoZoneId == null ? null : ecoZones.get(ecoZoneId);
    }
    
    /**
     * 删除生态区
     */
    private void deleteEcoZone(UUID ecoZoneId, boolean removeChunks) {
        // Removing from ecoZones first makes this a no-op for an unknown id.
        EcoZone ecoZone = ecoZones.remove(ecoZoneId);
        if (ecoZone != null) {
            // 从团队映射中移除
            Set<UUID> teamEcoZones = teamToEcoZones.get(ecoZone.getTeamId());
            if (teamEcoZones != null) {
                teamEcoZones.remove(ecoZoneId);
                // The team's entry is dropped once its last zone is gone, so getTeamEcoZones then
                // falls back to the empty set.
                if (teamEcoZones.isEmpty()) {
                    teamToEcoZones.remove(ecoZone.getTeamId());
                }
            }
            
            // 从区块映射中移除
            if (removeChunks) {
                // Merging passes false, because those chunks have already been pointed at the
                // target zone and must keep that mapping.
                for (ChunkPos chunk : ecoZone.getChunks()) {
                    chunkToEcoZone.remove(chunkToKey(chunk));
                }
            }
        }
    }
    
    /**
     * 合并两个生态区
     */
    private void mergeEcoZones(EcoZone targetEcoZone, EcoZone sourceEcoZone) {
        // 将源生态区的所有区块添加到目标生态区
        for (ChunkPos chunk : sourceEcoZone.getChunks()) {
            // Each chunk is remapped before the source zone is deleted, so its key always points
            // to some zone.
            targetEcoZone.addChunk(chunk);
            chunkToEcoZone.put(chunkToKey(chunk), targetEcoZone.getZoneId());
        }
        
        // 删除源生态区
        deleteEcoZone(sourceEcoZone.getZoneId(), false);
    }
    
    /**
     * 清除所有生态区数据
     */
    public void clear() {
        // Empties all three indexes, including the static ones that other instances share.
        if (ecoZones != null) {
            ecoZones.clear();
        }
        if (teamToEcoZones != null) {
            teamToEcoZones.clear();
        }
        if (chunkToEcoZone != null) {
            chunkToEcoZone.clear();
        }
        setDirty();
    }
    
    /**
     * 查找与指定区块相邻的生态区
     */
    private Set<EcoZone> findAdjacentEcoZones(UUID teamId, Set<ChunkPos> chunks) {
        Set<EcoZone> adjacentEcoZones = new HashSet<>();
        
        // Checks the four edge neighbours of every requested chunk and collects the same-team
        // zones that hold them.
        for (ChunkPos chunk : chunks) {
            // 检查上下左右四个方向的相邻区块
            ChunkPos[] neighborChunks = {
                new ChunkPos(chunk.x + 1, chunk.z),
                new ChunkPos(chunk.x - 1, chunk.z),
                new ChunkPos(chunk.x, chunk.z + 1),
                new ChunkPos(chunk.x, chunk.z - 1)
            };
            
            for (ChunkPos neighbor : neighborChunks) {
                String key = chunkToKey(neighbor);
                UUID ecoZoneId = chunkToEcoZone.get(key);
                
                if (ecoZoneId != null) {
                    EcoZone ecoZone = ecoZones.get(ecoZoneId);
                    
                    // Neighbouring zones of other teams are ignored, so they are never merged.
                    if (ecoZone != null && ecoZone.getTeamId().equals(teamId)) {
                        adjacentEcoZones.add(ecoZone);
                    }
                }
            }
        }
        
        return adjacentEcoZones;
    }
    
    /**
     * 将区块坐标转换为字符串键
     */
    private static String chunkToKey(ChunkPos chunk) {
        // For example, ChunkPos(3,-2) becomes the key "3,-2".
        return chunk.x + "," + chunk.z;
    }
    
    /**
     * 获取指定生态区中环境值最高的区块
     */
    public ChunkPos getBestChunkForEnvironment(EcoZone ecoZone, EnvironmentType environmentType) {
        // A null zone or a zone with no chunks gives null right away.
        if (ecoZone == null || ecoZone.getChunks().isEmpty()) {
            return null;
        }

        Map<ChunkPos, Map<EnvironmentType, Double>> chunkEnv = ecoZone.getEnvironment().getChunkEnvironment();

        // Starting at 20 means a chunk is chosen only if its value is strictly above 20; with
        // values 15, 25 and 22 the 25 chunk wins, and with all values at or below 20 the result is
        // null.
        Double max = 20d;
        ChunkPos bestChunk = null;
        for (Map.Entry<ChunkPos, Map<EnvironmentType, Double>> entry : chunkEnv.entrySet()) {
            Double v = entry.getValue().get(environmentType);
            // Strictly greater, so on a tie the chunk met first in map order is kept.
            if (v > max) {
                max = v;
                bestChunk = entry.getKey();
            }
        }
        return bestChunk;
    }

    /**
     * 根据区块位置获取其所属的生态区或相邻的生态区
     *
     * @param targetChunk 目标区块
     * @return 所属或相邻的生态区，未找到则返回null
     */
    public static EcoZone getNearbyEcoZone(ChunkPos targetChunk) {
        // The zone that holds the chunk itself wins; only if there is none are the neighbours
        // tried.
        EcoZone currentEcoZone = getEcoZoneByChunk(targetChunk);
        if (currentEcoZone != null) {
            return currentEcoZone;
        }
        
        ChunkPos[] neighbors = {
                new ChunkPos(targetChunk.x + 1, targetChunk.z),
                new ChunkPos(targetChunk.x - 1, targetChunk.z),
                new ChunkPos(targetChunk.x, targetChunk.z + 1),
                new ChunkPos(targetChunk.x, targetChunk.z - 1)
        };

        // Neighbours are tried in the order +x, -x, +z, -z, and the first zoned one is returned,
        // whatever its team.
        for (ChunkPos neighbor : neighbors) {
            EcoZone ecoZone = getEcoZoneByChunk(neighbor);
            if (ecoZone != null) {
                return ecoZone;
            }
        }
        return null;
    }
    
    /**
     * 检测并处理生态区分割
     */
    private void detectAndHandleEcoZoneSplit(EcoZone ecoZone) {
        // Called with a zone that still has chunks after a removal; an empty zone returns right
        // away.
        Set<ChunkPos> chunks = ecoZone.getChunks();
        if (chunks.isEmpty()) {
            return;
        }
        
        // 找到所有连通的区块组
        Set<Set<ChunkPos>> chunkGroups = findConnectedComponents(chunks);
        
        // 如果有多个连通组，说明生态区被分割了
        if (chunkGroups.size() > 1) {
            // 保留第一个连通组在原生态区
            Iterator<Set<ChunkPos>> iterator = chunkGroups.iterator();
            // The groups come from a HashSet, so which piece keeps the original zone id depends on
            // hash order.
            Set<ChunkPos> firstGroup = iterator.next();
            
            // 移除原生态区的所有区块
            Set<ChunkPos> oldChunks = new HashSet<>(ecoZone.getChunks());
            // Works on a copy, so chunks are not removed from the same set that is being iterated.
            for (ChunkPos chunk : oldChunks) {
                ecoZone.removeChunk(chunk);
            }
            
            // 添加第一个连通组的区块到原生态区
            for (ChunkPos chunk : firstGroup) {
                ecoZone.addChunk(chunk);
            }
            
            // The remaining piece is given the default name, the same as each new piece below, so
            // the old name is lost on every split.
            ecoZone.setName("未命名生态区");
            
            // 为其他连通组创建新的生态区
            while (iterator.hasNext()) {
                Set<ChunkPos> newGroup = iterator.next();
                UUID newZoneId = UUID.randomUUID();
                
                EcoZone newEcoZone = new EcoZone(
                        newZoneId,
                        ecoZone.getTeamId(),
                        newGroup,
                        "未命名生态区"
                );
                
                ecoZones.put(newZoneId, newEcoZone);
                // Each new piece stays with the team of the zone it was split from, and its chunks
                // are remapped to the new id.
                teamToEcoZones.computeIfAbsent(ecoZone.getTeamId(), k -> new HashSet<>()).add(newZoneId);
                
                // 更新区块映射
                for (ChunkPos chunk : newGroup) {
                    chunkToEcoZone.put(chunkToKey(chunk), newZoneId);
                }
            }
            
            // 标记数据已更新
            setDirty();
        }
    }
    
    /**
     * 找到所有连通的区块组（四方相邻）
     */
    private Set<Set<ChunkPos>> findConnectedComponents(Set<ChunkPos> chunks) {
        // Breadth-first flood fill over the four edge neighbours; each returned group is one
        // connected piece. For example, {(0,0),(1,0),(3,0)} gives {(0,0),(1,0)} and {(3,0)}.
        Set<Set<ChunkPos>> components = new HashSet<>();
        Set<ChunkPos> visited = new HashSet<>();
        
        for (ChunkPos chunk : chunks) {
            if (visited.contains(chunk)) {
                continue;
            }
            
            // 开始新的连通组
            Set<ChunkPos> component = new HashSet<>();
            Queue<ChunkPos> queue = new LinkedList<>();
            queue.add(chunk);
            // A chunk is marked visited when it is queued, not when it is taken out, so no chunk
            // is ever queued twice.
            visited.add(chunk);
            
            // BFS遍历连通区块
            while (!queue.isEmpty()) {
                ChunkPos current = queue.poll();
                component.add(current);
                
                // 检查四个方向的相邻区块（四方相邻）
                ChunkPos[] neighbors = {
                        new ChunkPos(current.x + 1, current.z),
                        new ChunkPos(current.x - 1, current.z),
                        new ChunkPos(current.x, current.z + 1),
                        new ChunkPos(current.x, current.z - 1)
                };
                
                for (ChunkPos neighbor : neighbors) {
                    if (chunks.contains(neighbor) && !visited.contains(neighbor)) {
                        queue.add(neighbor);
                        visited.add(neighbor);
                    }
                }
            }
            
            // Each chunk ends up in exactly one group, because visited chunks start no new group.
            components.add(component);
        }
        
        return components;
    }
}
