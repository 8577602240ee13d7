/*
 * Holds one eco zone's environment state: a weighted block count and a 0-100 score per environment
 * type, plus raw per-chunk counts. Counts are set through setEffectiveCount, which also derives a
 * score from the type's own formula; setEnvironmentValue can then overwrite that score directly,
 * so the order of the two calls decides which score is kept. Every count or score change stamps
 * lastUpdateTime with wall-clock milliseconds. save and load round-trip counts, scores, chunk
 * count and timestamp through NBT keyed by enum constant name.
 */
package com.evdetia.EcologicalGarden.common.environment;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;

public class EcoZoneEnvironment {
    // 存储每种环境类型的有效方块数量
    private final Map<EnvironmentType, Double> effectiveCounts = new EnumMap<>(EnvironmentType.class);

    // 存储每种环境类型的0-100评分
    private final Map<EnvironmentType, Integer> environmentValues = new EnumMap<>(EnvironmentType.class);
    /**
     * Raw per-chunk counts, one inner map of type to count for each chunk position, filled by
     * setChunkEnvironment.
     */
    private final Map<ChunkPos,Map<EnvironmentType,Double>> chunkEnvironment = new HashMap<>();

    // 区域包含的区块数量
    private int totalChunks;

    // 最后更新时间
    private long lastUpdateTime;

    public EcoZoneEnvironment() {
        // The chunk count scales the divisor in setEffectiveCount; defaulting it to 1 scores
        // counts against a single 256-column chunk.
        this.totalChunks = 1; // 默认至少包含1个区块
        this.lastUpdateTime = System.currentTimeMillis();

        // 初始化所有环境类型的计数为0
        for (EnvironmentType type : EnvironmentType.values()) {
            // Seeding every type means save writes an entry for each constant even before any scan
            // has run.
            effectiveCounts.put(type, 0.0);
            environmentValues.put(type, 0);
        }
    }

    public EcoZoneEnvironment(int totalChunks) {
        // The chunk count is taken as given; with 0, a positive count in setEffectiveCount divides
        // to infinity, which the type formula caps at 100, while a zero count gives NaN, which
        // casts to 0.
        this.totalChunks = totalChunks;
        this.lastUpdateTime = System.currentTimeMillis();

        // 初始化所有环境类型的计数为0
        for (EnvironmentType type : EnvironmentType.values()) {
            effectiveCounts.put(type, 0.0);
            environmentValues.put(type, 0);
        }
    }

    /**
     * 设置环境类型的有效方块数量
     * @param type 环境类型
     * @param count 有效方块数量
     */
    public void setEffectiveCount(EnvironmentType type, double count) {
        effectiveCounts.put(type, count);
        // 更新环境分数
        double distributionValue = count / (256.0 * totalChunks);
        // The score comes from EnvironmentType's formula; a later setEnvironmentValue call
        // replaces it.
        environmentValues.put(type, type.calculateEnvironmentValue(distributionValue, this.totalChunks));
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * 获取环境类型的有效方块数量
     * @param type 环境类型
     * @return 有效方块数量
     */
    public double getEffectiveCount(EnvironmentType type) {
        return effectiveCounts.getOrDefault(type, 0.0);
    }

    /**
     * 获取环境类型的0-100评分
     * @param type 环境类型
     * @return 0-100评分
     */
    public int getEnvironmentValue(EnvironmentType type) {
        return environmentValues.getOrDefault(type, 0);
    }

    /**
     * 直接设置环境类型的0-100评分
     * @param type 环境类型
     * @param value 0-100评分
     */
    public void setEnvironmentValue(EnvironmentType type, int value) {
        // Overwrites whatever setEffectiveCount derived without touching the stored count; no
        // range check is applied to the value.
        environmentValues.put(type, value);
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * 获取所有环境类型的有效方块数量
     * @return 环境类型到有效方块数量的映射
     */
    public Map<EnvironmentType, Double> getEffectiveCounts() {
        // Returns a copy, so callers can change the result without affecting this zone.
        return new EnumMap<>(effectiveCounts);
    }

    /**
     * 获取所有环境类型的0-100评分
     * @return 环境类型到0-100评分的映射
     */
    public Map<EnvironmentType, Float> getEnvironmentValues() {
        // Builds a new map with each integer score widened to float; changes to it do not reach
        // this zone.
        Map<EnvironmentType, Float> floatValues = new EnumMap<>(EnvironmentType.class);
        for (Map.Entry<EnvironmentType, Integer> entry : environmentValues.entrySet()) {
            floatValues.put(entry.getKey(), entry.getValue().floatValue());
        }
        return floatValues;
    }

    /**
     * 判断指定环境类型是否适宜
     * @param type 环境类型
     * @return 如果评分 >= 50则返回true，否则返回false
     */
    public boolean isSuitable(EnvironmentType type) {
        // A score written directly through setEnvironmentValue is compared against the same cutoff
        // as a derived one.
        return getEnvironmentValue(type) >= 50;
    }

    public void setChunkEnvironment(Map<ChunkPos,Map<EnvironmentType,Double>> theChunkEnvironment){
        // Merges rather than replaces: chunks present in the argument overwrite their entries, and
        // chunks absent from it keep earlier data.
        this.chunkEnvironment.putAll(theChunkEnvironment);
    }

    public Map<ChunkPos,Map<EnvironmentType,Double>> getChunkEnvironment(){
        // Returns the live map, so changes made by the caller alter this zone's per-chunk data.
        return this.chunkEnvironment;
    }



    /**
     * 保存环境数据到NBT
     */
    public CompoundTag save() {
        // Keys are enum constant names, so renaming a constant leaves its saved values unread by
        // load.
        CompoundTag tag = new CompoundTag();
        CompoundTag effectiveCountsTag = new CompoundTag();
        // 保存每种环境类型的有效方块数量
        for (Map.Entry<EnvironmentType, Double> entry : effectiveCounts.entrySet()) {
            effectiveCountsTag.putDouble(entry.getKey().name(), entry.getValue());
        }
        tag.put("EffectiveCounts", effectiveCountsTag);
        // 保存每种环境类型的分数
        CompoundTag envValuesTag = new CompoundTag();
        for (Map.Entry<EnvironmentType, Integer> entry : environmentValues.entrySet()) {
            envValuesTag.putInt(entry.getKey().name(), entry.getValue());
        }
        tag.put("EnvironmentValues", envValuesTag);
        // 保存其他信息
        tag.putInt("TotalChunks", totalChunks);
        tag.putLong("LastUpdateTime", lastUpdateTime);
        return tag;
    }

    /**
     * 从NBT加载环境数据
     */
    public static EcoZoneEnvironment load(CompoundTag tag) {
        // Starting from the default instance means a chunk count, type or timestamp missing from
        // the tag keeps 1, 0 or the current time respectively.
        EcoZoneEnvironment environment = new EcoZoneEnvironment();
        // 读取区块数量
        if (tag.contains("TotalChunks")) {
            environment.totalChunks = tag.getInt("TotalChunks");
        }
        // 读取每种环境类型的有效方块数量
        if (tag.contains("EffectiveCounts")) {
            CompoundTag effectiveCountsTag = tag.getCompound("EffectiveCounts");
            for (EnvironmentType type : EnvironmentType.values()) {
                if (effectiveCountsTag.contains(type.name())) {
                    environment.effectiveCounts.put(type, effectiveCountsTag.getDouble(type.name()));
                }
            }
        }
        // 读取每种环境类型的分数
        if (tag.contains("EnvironmentValues")) {
            CompoundTag envValuesTag = tag.getCompound("EnvironmentValues");
            for (EnvironmentType type : EnvironmentType.values()) {
                if (envValuesTag.contains(type.name())) {
                    // Saved scores are restored as stored, not recomputed from the counts, so they
                    // match whichever formula last wrote them.
                    environment.environmentValues.put(type, envValuesTag.getInt(type.name()));
                }
            }
        }
        // 读取最后更新时间
        if (tag.contains("LastUpdateTime")) {
            environment.lastUpdateTime = tag.getLong("LastUpdateTime");
        }
        return environment;
    }
}
