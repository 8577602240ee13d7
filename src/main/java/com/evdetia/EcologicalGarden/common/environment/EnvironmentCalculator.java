/*
 * Rescans an eco zone's chunks on the server and writes per-type counts, scores and per-chunk
 * counts into its EcoZoneEnvironment. calculateEnvironment walks every chunk through
 * scanChunkWithDistribution, which adds each block column's capped contribution to both a
 * zone-wide total and that chunk's own map. The zone totals are then multiplied by each type's
 * reward factor, turned into a distribution per 256 columns and scored with this class's piecewise
 * formula. updateEnvironmentAsync wraps the same work in a server task and flags the zone manager
 * as dirty.
 */
package com.evdetia.EcologicalGarden.common.environment;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;

public class EnvironmentCalculator {
    private final static int MAX_NUMBER_OF_ENVIRONMENT_TYPE_ON_Y = 2; // 单个垂直列最多计入的环境种类数
    private static final int MAX_NUMBER_OF_ENVIRONMENT_BLOCK_COUNT = 2; // 单个环境在单个垂直列的数量阈值

    /**
     * 计算EcoZone的环境数据
     * @param level 世界对象
     * @param ecoZone EcoZone实例
     */
    public static void calculateEnvironment(ServerLevel level, EcoZone ecoZone) {
        EcoZoneEnvironment environment = ecoZone.getEnvironment();
        Map<EnvironmentType, Double> effectiveCounts = new HashMap<>();
        Map<EnvironmentType, Double> chunkCounts = new HashMap<>();
        Map<ChunkPos, Map<EnvironmentType, Double>> chunkEnvironment = new HashMap<>();
        for (EnvironmentType type : EnvironmentType.values()) {
            effectiveCounts.put(type, 0.0);
        }

        // With no chunks this is 0, every count stays 0 and the distribution becomes 0 / 0 = NaN,
        // which the int cast in calculateEnvironmentValue turns into a score of 0.
        int totalChunks = ecoZone.getChunks().size();

        // 遍历区域内的所有区块
        for (ChunkPos chunkPos : ecoZone.getChunks()) {
            // 按区块计算环境数据（考虑垂直分布），分配到每一个需要的区块中
            scanChunkWithDistribution(level, chunkPos, effectiveCounts, chunkEnvironment);
        }

        // 应用权重因子：有效方块数 × 权重因子
        for (EnvironmentType type : EnvironmentType.values()) {
            double orignalCount = effectiveCounts.get(type);
            // Weighting happens after all chunks are scanned, so per-chunk maps keep unweighted
            // column values; for example 100 bamboo column points become 500.
            effectiveCounts.put(type, orignalCount * type.getRewardFactor());
        }

        // 计算每个环境的分数
        for (EnvironmentType type : EnvironmentType.values()) {

            double effectiveCount = effectiveCounts.get(type);

            // 计算环境数据分布值：有效方块数量 / (区块数量 * 区块面积)
            double distributionValue = effectiveCount / (256.0 * totalChunks);
            // 计算0-100范围的环境数据分数
            int environmentValue = calculateEnvironmentValue(distributionValue, totalChunks, type);
            // 更新环境对象
            environment.setEffectiveCount(type, effectiveCount);
            // This must follow setEffectiveCount, which already stores a score from
            // EnvironmentType's formula; this call overwrites it with this class's formula, so
            // swapping the two lines would keep the other score.
            environment.setEnvironmentValue(type, environmentValue);
        }
        // Per-chunk maps are merged in, so chunks no longer in the zone keep their entries from
        // earlier scans.
        environment.setChunkEnvironment(chunkEnvironment);
    }

    /**
     * 扫描单个区块并统计环境类型（按分布）
     * @param level 世界对象
     * @param chunkPos 区块位置
     * @param effectiveCounts 有效方块集合
     * @param chunkEnvironment 每个区块的环境计数
     */
    private static void scanChunkWithDistribution(ServerLevel level, ChunkPos chunkPos, Map<EnvironmentType, Double> effectiveCounts, Map<ChunkPos, Map<EnvironmentType, Double>> chunkEnvironment) {
        // 获取区块的边界
        int startX = chunkPos.getMinBlockX();
        int startZ = chunkPos.getMinBlockZ();
        // Max coordinates are inclusive, so the loops visit 16 by 16 = 256 columns, the chunk area
        // used as the divisor for distributions.
        int endX = chunkPos.getMaxBlockX();
        int endZ = chunkPos.getMaxBlockZ();

        // 当前区块的生态环境评分
        Map<EnvironmentType, Double> environmentTypeDoubleMap = chunkEnvironment.computeIfAbsent(chunkPos, key -> new HashMap<EnvironmentType, Double>());

        // 遍历区块内的所有方块
        for (int x = startX; x <= endX; x++) {
            for (int z = startZ; z <= endZ; z++) {
                // 统计当前区域内X,Z轴下各个环境评分
                Map<EnvironmentType, Double> effectCountAtPos = new HashMap<>();
                // 从Y=150向下遍历到Y=50
                for (int y = 150; y >= 50; y--) {
                    // Scans 101 layers from y 150 down to y 50; blocks outside that band are never
                    // counted.
                    BlockPos pos = new BlockPos(x, y, z);
                    // 如果遇到水，停止扫描当前位置
                    if (level.getBlockState(pos).getFluidState().is(FluidTags.WATER)) {
                        // Water ends the column, so blocks beneath it are never counted, while
                        // matches found above it are kept.
                        break;
                    }
                    // 检查方块类型
                    Block block = level.getBlockState(pos).getBlock();
                    // Each block is credited to the first type in enum declaration order whose
                    // list contains it, so a block listed under two types would count only for the
                    // earlier one.
                    for (EnvironmentType type : EnvironmentType.values()) {
                        if (type.matchesBlock(block)) {
                            double current = effectCountAtPos.getOrDefault(type, 0.0);
                            effectCountAtPos.put(type, current + 1);
                            break; // 找到匹配类型后跳出循环
                        }
                    }
                }
                // Caps each column: entries beyond the second in HashMap iteration order are
                // zeroed, and a type seen in two or more blocks counts 1.5 instead of its block
                // total. Example: a column with 5 leaves and 1 grass block adds 1.5 to FOREST and
                // 1 to GRASSLAND, so any type contributes 0, 1 or 1.5 per column.
                int temp = 0;
                // 每个X,Z位置最多计入两种环境，数量达到阈值时记为1.5
                for (Map.Entry<EnvironmentType, Double> entry : effectCountAtPos.entrySet()) {
                    if (++temp > MAX_NUMBER_OF_ENVIRONMENT_TYPE_ON_Y)
                        entry.setValue(0D);
                    if (entry.getValue() >= MAX_NUMBER_OF_ENVIRONMENT_BLOCK_COUNT)
                        entry.setValue(1.5D);
                }
                // Adds the capped column values both to the zone-wide totals and to this chunk's
                // map, so a chunk's value for one type is at most 256 * 1.5 = 384.
                for (EnvironmentType type : EnvironmentType.values()) {
                    double orignalValue = effectiveCounts.get(type);
                    double orignalChunkValue = environmentTypeDoubleMap.getOrDefault(type, 0.0);
                    effectiveCounts.put(type, orignalValue + effectCountAtPos.getOrDefault(type, 0.0));
                    environmentTypeDoubleMap.put(type, orignalChunkValue + effectCountAtPos.getOrDefault(type, 0.0));
                }
            }
        }
    }


    /**
     * 根据环境数据、区块数量和环境类型计算0-100范围内的环境数据分数
     * @param distributionValue 环境数据分布值
     * @param totalChunks 区块数量
     * @param type 环境类型
     * @return 0-100范围内的环境数据分数
     */
    public static int calculateEnvironmentValue(double distributionValue, int totalChunks,
                                                EnvironmentType type) {
        // 根据区块数量计算满分环境数据
        double fullValueRequired;
        // The distribution needed for a full score shrinks as the zone grows: 1 chunk needs 0.95,
        // 4 need 0.76, 9 need 0.55, 16 need 0.375, and 31 or more reach the 0.16 floor; counts of
        // 0 or less fall to 1.0.
        if (totalChunks >= 1 && totalChunks <= 3) {
            fullValueRequired = 1.02 - (0.07 * totalChunks);
        } else if (totalChunks >= 4 && totalChunks <= 6) {
            fullValueRequired = 0.96 - (0.05 * totalChunks);
        } else if (totalChunks >= 7 && totalChunks <= 8) {
            fullValueRequired = 0.90 - (0.04 * totalChunks);
        } else if (totalChunks >= 9 && totalChunks <= 13) {
            fullValueRequired = 0.82 - (0.03 * totalChunks);
        } else if (totalChunks >= 14 && totalChunks <= 15) {
            fullValueRequired = 0.69 - (0.02 * totalChunks);
        } else if (totalChunks >= 16) {
            // Example: 4 chunks and distribution 0.3 give 0.3 * 100 / 0.76 = 39.47, truncated to
            // 39; weighted counts can push the distribution past the requirement, where the result
            // caps at 100.
            fullValueRequired = 0.615 - (0.015 * totalChunks);
        } else {
            // 其他区块数量使用默认值
            fullValueRequired = 1.0;
        }

        // 设置满分环境数据的最小阈值
        if (fullValueRequired <= 0.16) fullValueRequired = 0.16;


        // 使用公式：distribution_value * [100/满分环境数据] = 环境数据分数（0-100）
        double environmentValue = distributionValue * (100.0 / fullValueRequired);

        // 使用Math.min确保不超过100
        return Math.min((int) environmentValue, 100);
    }

    /**
     * 异步更新环境数据
     * @param level 世界对象
     * @param ecoZone EcoZone实例
     */
    public static void updateEnvironmentAsync(ServerLevel level, EcoZone ecoZone) {
        // 在服务器线程中执行计算
        level.getServer().execute(() -> {
            // Runs through the server's executor, so block reads and the dirty flag on the zone
            // manager happen on the server thread.
            calculateEnvironment(level, ecoZone);
            EcoZoneManager.get(level).setDirty();
        });
    }
}
