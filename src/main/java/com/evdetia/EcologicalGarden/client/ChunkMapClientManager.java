/*
 * Caches block colours per chunk for the client map in one singleton, stamping each chunk with the
 * time its colours were stored. Both maps are read and written only under a lock on
 * chunkColorCache, and a chunk's colours and timestamp are added and removed together. A chunk
 * older than five minutes, or with no timestamp, counts as missing: getters remove it when they
 * meet it, cleanupExpiredCache removes all such chunks at once, and the radius query and
 * statistics merely skip or count them.
 */
package com.evdetia.EcologicalGarden.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

/**
 * 客户端区块地图管理器
 * 负责管理地图用到的颜色缓存和区块数据
 */
public class ChunkMapClientManager {
    
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final ChunkMapClientManager INSTANCE = new ChunkMapClientManager();
    
    // 区块颜色缓存：ChunkPos -> BlockPos -> Color
    private final Map<ChunkPos, Map<BlockPos, Integer>> chunkColorCache = new HashMap<>();
    
    // 缓存更新时间记录：ChunkPos -> 更新时间戳
    private final Map<ChunkPos, Long> cacheTimestamps = new HashMap<>();
    
    // 缓存过期时间（5分钟）
    private static final long CACHE_EXPIRY_TIME = 5 * 60 * 1000;
    
    private ChunkMapClientManager() {}
    
    public static ChunkMapClientManager getInstance() {
        return INSTANCE;
    }
    
    /**
     * 更新区块颜色缓存
     */
    public void updateChunkColors(ChunkPos chunkPos, Map<BlockPos, Integer> colors) {
        // This one lock guards both maps, and every other method that touches them synchronizes on
        // the same object.
        synchronized (chunkColorCache) {
            // The caller's map is copied, and any earlier entry for the chunk is replaced with its
            // age reset to zero.
            chunkColorCache.put(chunkPos, new HashMap<>(colors));
            cacheTimestamps.put(chunkPos, System.currentTimeMillis());
        }
    }
    
    /**
     * 批量更新区块颜色缓存
     */
    public void updateChunkColors(Map<ChunkPos, Map<BlockPos, Integer>> chunkData) {
        synchronized (chunkColorCache) {
            for (Map.Entry<ChunkPos, Map<BlockPos, Integer>> entry : chunkData.entrySet()) {
                chunkColorCache.put(entry.getKey(), new HashMap<>(entry.getValue()));
                // Each entry takes its own clock reading, so chunks from one batch can carry
                // timestamps a few milliseconds apart.
                cacheTimestamps.put(entry.getKey(), System.currentTimeMillis());
            }
        }
    }
    
    /**
     * 获取区块颜色数据
     */
    public Map<BlockPos, Integer> getChunkColors(ChunkPos chunkPos) {
        synchronized (chunkColorCache) {
            // 检查缓存是否过期
            if (isCacheExpired(chunkPos)) {
                // isCacheExpired is also true when no timestamp exists, so a chunk that was never
                // stored takes this path too and yields an empty map; the removes are then
                // harmless no-ops.
                chunkColorCache.remove(chunkPos);
                cacheTimestamps.remove(chunkPos);
                return new HashMap<>();
            }
            
            // The result is a copy, so callers may change it without touching the cache.
            return new HashMap<>(chunkColorCache.getOrDefault(chunkPos, new HashMap<>()));
        }
    }
    
    /**
     * 获取方块颜色，无数据时返回灰色
     */
    public int getBlockColor(BlockPos blockPos) {
        // The chunk comes from floor division by 16, e.g. block x=-1, z=17 gives chunk (-1, 1).
        ChunkPos chunkPos = new ChunkPos(blockPos);
        Map<BlockPos, Integer> chunkColors = getChunkColors(chunkPos);
        
        // The lookup uses the full BlockPos, Y included, so a colour stored at another height is
        // not found and the fixed fallback value is returned.
        return chunkColors.getOrDefault(blockPos, -8355712);
    }

    /**
     * 获取世界坐标处的方块颜色
     */
    public Integer getBlockColor(int worldX, int worldZ) {
        // The Y of 0 only serves to build the ChunkPos; matching below compares X and Z alone.
        BlockPos blockPos = new BlockPos(worldX, 0, worldZ);
        ChunkPos chunkPos = new ChunkPos(blockPos);

        synchronized (chunkColorCache) {
            // 检查缓存是否过期
            if (isCacheExpired(chunkPos)) {
                chunkColorCache.remove(chunkPos);
                cacheTimestamps.remove(chunkPos);
                // Unlike getBlockColor(BlockPos), this overload reports missing data as null
                // rather than a fallback colour.
                return null;
            }

            Map<BlockPos, Integer> chunkColors = chunkColorCache.get(chunkPos);
            // Only an entry at the asked X and Z counts; its Y is not checked.
            if (chunkColors != null && !chunkColors.isEmpty()) {
                // 取该区块内与该X、Z坐标匹配的颜色值
                for (Map.Entry<BlockPos, Integer> entry : chunkColors.entrySet()) {
                    // Linear scan over the chunk's entries; if several heights share this X and Z,
                    // which one is returned depends on HashMap iteration order.
                    if (entry.getKey().getX() == worldX && entry.getKey().getZ() == worldZ) {
                        return entry.getValue();
                    }
                }
            }
            return null;
        }
    }

    /**
     * 检查区块是否有颜色数据
     */
    public boolean hasChunkData(ChunkPos chunkPos) {
        synchronized (chunkColorCache) {
            // True only if the chunk is stored and not older than the expiry time; expired entries
            // are not removed here.
            return chunkColorCache.containsKey(chunkPos) && !isCacheExpired(chunkPos);
        }
    }
    
    /**
     * 获取指定半径内的缓存区块
     */
    public Set<ChunkPos> getCachedChunksInRadius(int centerX, int centerZ, int radius) {
        Set<ChunkPos> result = new HashSet<>();
        
        synchronized (chunkColorCache) {
            for (ChunkPos chunkPos : chunkColorCache.keySet()) {
                // Expired chunks are skipped but left in place; cleanupExpiredCache or a getter
                // removes them later.
                if (isCacheExpired(chunkPos)) {
                    continue;
                }
                
                int dx = Math.abs(chunkPos.x - centerX);
                int dz = Math.abs(chunkPos.z - centerZ);
                
                // Square rather than circular test: with centre (0,0) and radius 2, chunk (2,-2)
                // is included, giving at most 25 chunks.
                if (dx <= radius && dz <= radius) {
                    result.add(chunkPos);
                }
            }
        }
        
        return result;
    }
    
    /**
     * 检查缓存是否过期
     */
    private boolean isCacheExpired(ChunkPos chunkPos) {
        // Reads cacheTimestamps without locking, so callers must already hold the chunkColorCache
        // lock, as every caller here does.
        Long timestamp = cacheTimestamps.get(chunkPos);
        if (timestamp == null) {
            return true;
        }
        
        // Strictly greater than, so an entry exactly 300000 ms old still counts as valid.
        return System.currentTimeMillis() - timestamp > CACHE_EXPIRY_TIME;
    }
    
    /**
     * 清理过期缓存
     */
    public void cleanupExpiredCache() {
        synchronized (chunkColorCache) {
            // Keys are gathered first and removed afterwards, because removing from
            // cacheTimestamps while iterating its entries would break the iteration.
            Set<ChunkPos> expiredChunks = new HashSet<>();
            
            for (Map.Entry<ChunkPos, Long> entry : cacheTimestamps.entrySet()) {
                if (System.currentTimeMillis() - entry.getValue() > CACHE_EXPIRY_TIME) {
                    expiredChunks.add(entry.getKey());
                }
            }

            for (ChunkPos chunkPos : expiredChunks) {
                chunkColorCache.remove(chunkPos);
                cacheTimestamps.remove(chunkPos);
            }
        }
    }
    
    /**
     * 清空所有缓存
     */
    public void clearCache() {
        synchronized (chunkColorCache) {
            chunkColorCache.clear();
            cacheTimestamps.clear();
        }
    }
    
    /**
     * 获取缓存统计信息
     */
    public CacheStats getCacheStats() {
        synchronized (chunkColorCache) {
            // The total includes expired chunks that have not been removed yet.
            int totalChunks = chunkColorCache.size();
            int expiredChunks = 0;
            
            for (ChunkPos chunkPos : chunkColorCache.keySet()) {
                if (isCacheExpired(chunkPos)) {
                    expiredChunks++;
                }
            }

            return new CacheStats(totalChunks, expiredChunks);
        }
    }
    
    /**
     * 缓存统计信息类
     */
    public static class CacheStats {
        public final int totalChunks;
        public final int expiredChunks;
        public final int validChunks;
        
        public CacheStats(int totalChunks, int expiredChunks) {
            this.totalChunks = totalChunks;
            this.expiredChunks = expiredChunks;
            // Derived from the other two, e.g. 10 total with 3 expired gives 7 valid.
            this.validChunks = totalChunks - expiredChunks;
        }
        
        @Override
        public String toString() {
            return String.format("缓存统计: 总区块=%d, 有效区块=%d, 过期区块=%d", 
                               totalChunks, validChunks, expiredChunks);
        }
    }
}
