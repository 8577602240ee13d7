/*
 * Holds one immutable allele: a gene type, a value clamped to that type's bounds, and a dominance
 * flag. A gene is made at random, loaded from NBT, or made by mutating another gene; mutation
 * returns a new instance and leaves the original as it was. toNBT and fromNBT use the same three
 * keys, so a saved gene loads back with equal fields.
 */
package com.evdetia.EcologicalGarden.common.genetics;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * 基因类 - 代表一个基因，包含基因类型和值
 */
public class Gene {
    
    private final GeneType type;
    private final float value;
    private final boolean isDominant;
    
    /**
     * 创建一个新的基因
     * @param type 基因类型
     * @param value 基因值（限制在基因类型的最小值与最大值之间）
     * @param isDominant 是否是显性基因
     */
    public Gene(GeneType type, float value, boolean isDominant) {
        this.type = type;
        // 确保基因值在有效范围内
        this.value = Math.max(type.getMinValue(), Math.min(type.getMaxValue(), value));
        this.isDominant = isDominant;
    }
    
    /**
     * 创建一个新的基因（默认为显性）
     * @param type 基因类型
     * @param value 基因值
     */
    public Gene(GeneType type, float value) {
        this(type, value, true);
    }
    
    /**
     * 创建一个随机基因
     * @param type 基因类型
     * @param random 随机数生成器
     * @return 随机基因
     */
    public static Gene createRandomGene(GeneType type, Random random) {
        // The value is the type's default plus three uniform steps of up to ±0.15, so before
        // clamping it lies within default ±0.45.
        float value = type.generateNormalRandomValue(random, 0.3f);
        boolean isDominant = random.nextFloat() > 0.2f; // 80%概率为显性
        return new Gene(type, value, isDominant);
    }
    
    /**
     * 从NBT标签创建基因
     * @param tag NBT标签
     * @return 基因
     */
    public static Gene fromNBT(CompoundTag tag) {
        String typeId = tag.getString("type");
        float value = tag.getFloat("value");
        boolean isDominant = tag.getBoolean("dominant");

        // The type is stored by its enum constant name, not by its id. An unknown name makes
        // valueOf throw IllegalArgumentException, and the constructor clamps the loaded value
        // again.
        GeneType type = GeneType.valueOf(typeId);
        return new Gene(type, value, isDominant);
    }
    
    /**
     * 转换为NBT标签
     * @return NBT标签
     */
    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();
        tag.putString("type", type.name());
        tag.putFloat("value", value);
        tag.putBoolean("dominant", isDominant);
        return tag;
    }
    
    /**
     * 突变基因
     * @param random 随机数生成器
     * @param mutationRate 突变率
     * @return 突变后的基因
     */
    public Gene mutate(Random random, float mutationRate) {
        // Returns this same instance when no mutation happens; a rate of 1 or more always mutates.
        // The mutating path draws three more random numbers, which shifts the sequence for later
        // users of a seeded Random.
        if (random.nextFloat() > mutationRate) {
            return this; // 不突变
        }
        
        // 随机调整基因值（在 -20% 到 +20% 之间）
        float mutationAmount = (random.nextFloat() - 0.5f) * 0.4f;
        // The change is relative to the current value; e.g. value 1.0 with a draw of 0.75 gives an
        // amount of 0.1, so the new value is 1.1.
        float newValue = value + (value * mutationAmount);
        newValue = Math.max(type.getMinValue(), Math.min(type.getMaxValue(), newValue));
        
        // 随机改变显隐性（10% 概率）
        boolean newIsDominant = random.nextFloat() > 0.1f ? isDominant : !isDominant;
        
        return new Gene(type, newValue, newIsDominant);
    }
    
    /**
     * 获取基因的描述
     * @return 基因描述
     */
    public Component getDescription() {
        String dominance = isDominant ? "显性" : "隐性";
        return Component.literal(type.getDisplayName() + ": " + String.format("%.2f", value) + " (" + dominance + ")");
    }
    
    // Getters
    public GeneType getType() {
        return type;
    }
    
    public float getValue() {
        return value;
    }
    
    public boolean isDominant() {
        return isDominant;
    }
    
    @Override
    public String toString() {
        return "Gene{type=" + type + ", value=" + value + ", isDominant=" + isDominant + "}";
    }
}
