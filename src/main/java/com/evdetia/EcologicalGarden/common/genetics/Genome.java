/*
 * Keeps two gene copies for every GeneType and turns each pair into one trait value by a dominance
 * rule. The constructor puts an empty two-slot array in the map for each type, and the factory
 * methods fill those slots either randomly or from saved NBT, which toNBT writes back in the same
 * shape. The description, the quality score and, through GeneticsSystem, the fitness all read
 * trait values only via getPhenotypeValue. mutate leaves this genome's map alone and returns a new
 * Genome built from the result of each copy's own mutate.
 */
package com.evdetia.EcologicalGarden.common.genetics;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;

/**
 * 基因组类，管理动物的所有基因和遗传信息
 * 每个基因类型都有两个基因副本（二倍体）
 */
public class Genome {

    // 基因映射：每个基因类型对应两个基因副本
    private final Map<GeneType, Gene[]> genes = new HashMap<>();

    /**
     * setGene only writes into arrays that already exist, so putting an array here for every type
     * is what lets the factory methods fill slots later; until they do, both slots are null.
     */
    public Genome() {
        // 初始化所有基因类型，每个类型有两个基因位置
        for (GeneType type : GeneType.values()) {
            genes.put(type, new Gene[2]);
        }
    }

    // ==================== 工厂方法 ====================

    /**
     * 创建随机基因组
     */
    public static Genome createRandomGenome(Random random) {
        Genome genome = new Genome();

        // Both copies are separate draws from the same Random, so a seeded Random gives the same
        // genome each time.
        for (GeneType type : GeneType.values()) {
            // 为每个基因类型创建两个随机基因
            genome.setGene(type, 0, Gene.createRandomGene(type, random));
            genome.setGene(type, 1, Gene.createRandomGene(type, random));
        }

        return genome;
    }

    /**
     * 从NBT数据创建基因组
     */
    public static Genome fromNBT(CompoundTag tag) {
        Genome genome = new Genome();

        // If "genes" is missing the list is empty, and every type keeps the two null slots the
        // constructor made.
        ListTag genesList = tag.getList("genes", 10); // 10 = CompoundTag类型

        for (int i = 0; i < genesList.size(); i++) {
            CompoundTag genePairTag = genesList.getCompound(i);
            // valueOf throws IllegalArgumentException for a name that is not a GeneType constant,
            // so a single unknown entry stops the whole load.
            GeneType type = GeneType.valueOf(genePairTag.getString("type"));

            Gene[] genePair = new Gene[2];
            genePair[0] = Gene.fromNBT(genePairTag.getCompound("gene1"));
            genePair[1] = Gene.fromNBT(genePairTag.getCompound("gene2"));

            // This replaces the constructor's empty array. Types not named in the list keep null
            // slots, so getPhenotypeValue returns their default value.
            genome.genes.put(type, genePair);
        }

        return genome;
    }

    // ==================== NBT序列化 ====================

    /**
     * 将基因组保存到NBT格式
     */
    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();

        // 创建基因列表
        ListTag genesList = new ListTag();

        // HashMap order is not fixed, so the saved list order can vary; fromNBT looks each pair up
        // by its "type" string, so the order does not matter. Both copies of every pair must be
        // set before saving, because toNBT is called on each one.
        for (Map.Entry<GeneType, Gene[]> entry : genes.entrySet()) {
            CompoundTag genePairTag = new CompoundTag();
            genePairTag.putString("type", entry.getKey().name());
            genePairTag.put("gene1", entry.getValue()[0].toNBT());
            genePairTag.put("gene2", entry.getValue()[1].toNBT());
            genesList.add(genePairTag);
        }

        tag.put("genes", genesList);
        return tag;
    }

    // ==================== 基因访问方法 ====================

    /**
     * 获取指定基因类型的基因对
     */
    public Gene[] getGenePair(GeneType type) {
        // Returns the genome's own array rather than a copy, so writing into it changes this
        // genome.
        return genes.get(type);
    }

    /**
     * 设置指定基因类型和位置的基因
     */
    public void setGene(GeneType type, int index, Gene gene) {
        if (index < 0 || index > 1) {
            throw new IllegalArgumentException("基因索引必须是0或1");
        }

        Gene[] pair = genes.get(type);
        // The array is null only for a key the map does not hold, such as a null type; the gene is
        // then dropped without any error.
        if (pair != null) {
            pair[index] = gene;
        }
    }

    // ==================== 表型计算方法 ====================

    /**
     * 计算特定基因类型的表型值（根据显隐性规则）
     */
    public float getPhenotypeValue(GeneType type) {
        Gene[] pair = genes.get(type);
        // A pair with either copy unset counts as incomplete, and the type's default value is used
        // instead.
        if (pair == null || pair[0] == null || pair[1] == null) {
            return type.getDefaultValue();
        }

        // 根据显隐性计算表型
        if (pair[0].isDominant() && !pair[1].isDominant()) {
            // 完全显性：显性基因完全掩盖隐性
            return pair[0].getValue();
        } else if (!pair[0].isDominant() && pair[1].isDominant()) {
            // For example, a dominant 0.8 paired with a recessive 0.2 gives 0.8 whichever slot
            // holds it, while two dominant copies of 0.8 and 0.4 give 0.6.
            return pair[1].getValue();
        } else {
            // 两个基因显隐性相同：取平均值
            return (pair[0].getValue() + pair[1].getValue()) / 2.0f;
        }
    }

    // ==================== 突变方法 ====================

    /**
     * 创建该基因组的突变版本
     */
    public Genome mutate(Random random, float mutationRate) {
        Genome newGenome = new Genome();

        for (Map.Entry<GeneType, Gene[]> entry : genes.entrySet()) {
            GeneType type = entry.getKey();
            Gene[] pair = entry.getValue();

            // 对每个基因位置尝试突变
            Gene mutatedGene1 = pair[0].mutate(random, mutationRate);
            Gene mutatedGene2 = pair[1].mutate(random, mutationRate);

            newGenome.setGene(type, 0, mutatedGene1);
            newGenome.setGene(type, 1, mutatedGene2);
        }

        return newGenome;
    }

    // ==================== 描述方法 ====================

    /**
     * 生成基因组描述文本
     */
    public Component getDescription() {
        // Types are listed in GeneType declaration order, and types with an incomplete pair are
        // left out. Each append works on a fresh copy of the text built so far.
        Component description = Component.literal("基因组信息:\n");

        for (GeneType type : GeneType.values()) {
            Gene[] pair = genes.get(type);
            if (pair != null && pair[0] != null && pair[1] != null) {
                float phenotypeValue = getPhenotypeValue(type);
                description = description.copy().append(
                        Component.literal(type.getDisplayName() + ": " +
                                String.format("%.2f", phenotypeValue) + "\n")
                );
            }
        }

        return description;
    }

    /**
     * 获取基因组的质量评分（各基因归一化表型值的平均值）
     */
    public float getQualityScore() {
        float totalScore = 0.0f;
        int geneCount = 0;

        for (GeneType type : GeneType.values()) {
            float phenotypeValue = getPhenotypeValue(type);
            // 归一化到0-1范围
            float normalizedValue = (phenotypeValue - type.getMinValue()) /
                    (type.getMaxValue() - type.getMinValue());
            totalScore += normalizedValue;
            geneCount++;
        }

        // geneCount is the number of GeneType constants, so it is zero only when the enum has
        // none.
        return geneCount > 0 ? totalScore / geneCount : 0.0f;
    }

    /**
     * 评估该基因组的适应度（遗传系统评分乘以10）
     */
    public float getFitness() {
        // 为每个基因类型设置目标值
        Map<GeneType, Float> targetTraits = new HashMap<>();
        for (GeneType type : GeneType.values()) {
            // Every trait gets the same target of 1.0, and the score from GeneticsSystem is
            // multiplied by 10.
            targetTraits.put(type, 1.0f);
        }

        // 使用遗传系统计算评分
        return GeneticsSystem.evaluateFitnessForTraits(this, targetTraits) * 10;
    }

}
