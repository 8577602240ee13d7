/*
 * Lists the five heritable traits, each with an id, a display name, inclusive bounds and a
 * default, and offers two ways to draw a random value within those bounds. Gene and GeneticsSystem
 * divide by maxValue minus minValue to clamp and normalise, so every constant needs maxValue above
 * minValue.
 */
package com.evdetia.EcologicalGarden.common.genetics;

import java.util.Random;

/**
 * 基因类型枚举 - 定义动物的基因类型
 */
public enum GeneType {

    // 移动速度基因 - 影响动物的移动速度
    SPEED("speed", "移动速度", 0.5f, 2.0f, 1.0f),

    // 体型基因 - 影响动物的重量
    WEIGHT("weight", "重量", 0.8f, 1.3f, 1.0f),

    // 耐饿基因 - 影响动物的耐饿能力
    HUNGER_RESISTANCE("hunger_resistance", "耐饿能力", 0.8f, 1.5f, 1.0f),

    // 水分保持基因 - 影响动物的水分保持能力
    THIRST_RESISTANCE("thirst_resistance", "水分保持能力", 0.8f, 1.5f, 1.0f),

    // 生长速度基因 - 影响动物的成长速度
    GROWTH_RATE("growth_rate", "成长速度", 0.7f, 1.5f, 1.0f);

    private final String id;
    private final String displayName;
    private final float minValue;
    private final float maxValue;
    private final float defaultValue;

    GeneType(String id, String displayName, float minValue, float maxValue, float defaultValue) {
        this.id = id;
        this.displayName = displayName;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    /**
     * 生成随机基因值
     * @param random 随机数生成器
     * @return 随机基因值
     */
    public float generateRandomValue(Random random) {
        // Draws uniformly over [min, max); e.g. SPEED gives values from 0.5 up to just under 2.0.
        return minValue + random.nextFloat() * (maxValue - minValue);
    }

    /**
     * 生成基于正态分布的随机基因值
     * @param random 随机数生成器
     * @param variance 方差
     * @return 基因值
     */
    public float generateNormalRandomValue(Random random, float variance) {
        // Starts at the default and adds three uniform steps, each within ±variance/2, so values
        // cluster near the default and stay within ±1.5 × variance before clamping; e.g. WEIGHT
        // with 0.3 can reach 0.55, which is clamped to 0.8.
        float value = defaultValue;
        for (int i = 0; i < 3; i++) {
            value += (random.nextFloat() - 0.5f) * variance;
        }
        return Math.max(minValue, Math.min(maxValue, value));
    }
}
