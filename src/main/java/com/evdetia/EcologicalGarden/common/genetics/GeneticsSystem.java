/*
 * Static genetics helpers built around Genome: breeding a child genome from two parents, comparing
 * and scoring genomes, predicting offspring trait spans, flagging extreme traits, and moving
 * genomes on and off EGMob entities. Breeding takes one gene from each parent's pair for each type
 * and can then mutate the whole child genome. The analysis methods read phenotype values or raw
 * gene pairs and normalise them by each type's min–max span. BreedingAssistant uses these results
 * to build its reports. The only static field is the default mutation rate of 0.1.
 */
package com.evdetia.EcologicalGarden.common.genetics;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 基因系统 - 管理动物的基因继承和变异
 */
public class GeneticsSystem {

    // 默认突变率
    private static final float DEFAULT_MUTATION_RATE = 0.1f;

    /**
     * 计算两个父本的基因组合
     * @param parent1Genome 父本1的基因组
     * @param parent2Genome 父本2的基因组
     * @param random 随机数生成器
     * @return 后代的基因组
     */
    public static Genome createOffspringGenome(Genome parent1Genome, Genome parent2Genome, Random random) {
        return createOffspringGenome(parent1Genome, parent2Genome, random, DEFAULT_MUTATION_RATE);
    }

    /**
     * 计算两个父本的基因组合（带自定义突变率）
     * @param parent1Genome 父本1的基因组
     * @param parent2Genome 父本2的基因组
     * @param random 随机数生成器
     * @param mutationRate 突变率
     * @return 后代的基因组
     */
    public static Genome createOffspringGenome(Genome parent1Genome, Genome parent2Genome, Random random, float mutationRate) {
        Genome offspringGenome = new Genome();

        // 遍历所有基因类型，按照孟德尔遗传规律选择基因
        for (GeneType type : GeneType.values()) {
            // Both slots of each parent's pair may be read, so each pair must hold at least two
            // genes.
            Gene[] parent1Pair = parent1Genome.getGenePair(type);
            Gene[] parent2Pair = parent2Genome.getGenePair(type);

            // 从每个父本中随机选择一个基因
            Gene inheritedGene1 = random.nextBoolean() ? parent1Pair[0] : parent1Pair[1];
            Gene inheritedGene2 = random.nextBoolean() ? parent2Pair[0] : parent2Pair[1];

            // 将选择的基因添加到后代基因组
            offspringGenome.setGene(type, 0, inheritedGene1);
            offspringGenome.setGene(type, 1, inheritedGene2);
        }

        // 对后代基因进行突变
        if (mutationRate > 0) {
            offspringGenome = offspringGenome.mutate(random, mutationRate);
        }

        return offspringGenome;
    }

    /**
     * 计算两个基因组的相似度
     * @param genome1 基因组1
     * @param genome2 基因组2
     * @return 相似度（0.0-1.0）
     */
    public static float calculateGenomeSimilarity(Genome genome1, Genome genome2) {
        float totalSimilarity = 0;
        int geneCount = 0;

        // 比较每个基因类型的表型值
        for (GeneType type : GeneType.values()) {
            float value1 = genome1.getPhenotypeValue(type);
            float value2 = genome2.getPhenotypeValue(type);

            // 计算归一化的相似度
            float range = type.getMaxValue() - type.getMinValue();
            float difference = Math.abs(value1 - value2);
            // For each type, similarity falls linearly with the gap relative to the type's span;
            // e.g. SPEED 1.0 against 1.5 gives 1 − 0.5/1.5 ≈ 0.667. The result is the plain mean
            // over all five types.
            float similarity = 1.0f - (difference / range);

            totalSimilarity += similarity;
            geneCount++;
        }

        // 返回平均相似度
        return geneCount > 0 ? totalSimilarity / geneCount : 0.0f;
    }

    /**
     * 计算基因组的适应度评分（针对特定育种目标）
     * @param genome 基因组
     * @param targetTraits 目标特性映射
     * @return 适应度评分（0.0-1.0）
     */
    public static float evaluateFitnessForTraits(Genome genome, Map<GeneType, Float> targetTraits) {
        float totalFitness = 0;
        float totalWeight = 0;

        for (Map.Entry<GeneType, Float> entry : targetTraits.entrySet()) {
            GeneType type = entry.getKey();
            // Weights are unboxed from Float, so a null weight throws NullPointerException. An
            // empty map, or weights that sum to 0, yields 0.
            float weight = entry.getValue();

            // 获取基因表型值并归一化
            float phenotypeValue = genome.getPhenotypeValue(type);
            // The score is the weighted mean of normalised values; e.g. SPEED 1.25 (normalised
            // 0.5, weight 2) and WEIGHT 1.3 (normalised 1.0, weight 1) give (1.0 + 1.0) / 3 ≈
            // 0.667.
            float normalizedValue = (phenotypeValue - type.getMinValue()) / (type.getMaxValue() - type.getMinValue());

            totalFitness += normalizedValue * weight;
            totalWeight += weight;
        }

        return totalWeight > 0 ? totalFitness / totalWeight : 0.0f;
    }

    /**
     * 预测后代基因的范围
     * @param parent1Genome 父本1的基因组
     * @param parent2Genome 父本2的基因组
     * @return 后代基因范围映射
     */
    public static Map<GeneType, float[]> predictOffspringRange(Genome parent1Genome, Genome parent2Genome) {
        Map<GeneType, float[]> range = new HashMap<>();

        for (GeneType type : GeneType.values()) {
            Gene[] parent1Pair = parent1Genome.getGenePair(type);
            Gene[] parent2Pair = parent2Genome.getGenePair(type);

            // The span covers all four raw allele values of both parents, whatever their
            // dominance, and is not widened for mutation.
            float[] values = new float[]{
                    parent1Pair[0].getValue(),
                    parent1Pair[1].getValue(),
                    parent2Pair[0].getValue(),
                    parent2Pair[1].getValue()
            };

            // 找到最小最大值
            float minValue = Math.min(Math.min(values[0], values[1]), Math.min(values[2], values[3]));
            float maxValue = Math.max(Math.max(values[0], values[1]), Math.max(values[2], values[3]));

            range.put(type, new float[]{minValue, maxValue});
        }

        return range;
    }

    /**
     * 识别基因组中的稀有特性
     * @param genome 基因组
     * @param rarityThreshold 稀有度阈值（0.0-1.0）
     * @return 稀有特性列表
     */
    public static List<String> identifyRareTraits(Genome genome, float rarityThreshold) {
        List<String> rareTraits = new ArrayList<>();

        for (GeneType type : GeneType.values()) {
            float phenotypeValue = genome.getPhenotypeValue(type);
            // 计算归一化的表型值
            float normalizedValue = (phenotypeValue - type.getMinValue()) / (type.getMaxValue() - type.getMinValue());

            // 检查是否属于稀有特性
            if (normalizedValue <= rarityThreshold) {
                rareTraits.add("极低" + type.getDisplayName());
            } else if (normalizedValue >= 1.0f - rarityThreshold) {
                rareTraits.add("极高" + type.getDisplayName());
            }
        }

        return rareTraits;
    }

    /**
     * 为实体设置基因
     * @param entity 实体
     * @param genes 基因映射
     */
    public static void setGenes(EGMob entity, Map<GeneType, Float> genes) {
        // A null entity or map leaves the entity untouched; otherwise the entity's genome is
        // replaced by a newly built one.
        if (entity == null || genes == null) {
            return;
        }

        // 创建新的基因组
        Genome genome = new Genome();

        // 将基因添加到基因组中
        for (Map.Entry<GeneType, Float> entry : genes.entrySet()) {
            GeneType type = entry.getKey();
            Float value = entry.getValue();

            // 创建基因并添加到基因组
            Gene gene1 = new Gene(type, value, true); // 显性
            Gene gene2 = new Gene(type, value, false); // 隐性

            genome.setGene(type, 0, gene1);
            genome.setGene(type, 1, gene2);
        }

        // 将基因组应用到实体
        entity.setGenome(genome);
    }

    /**
     * 创建默认基因组
     * @param entityClass 实体类
     * @return 默认基因组
     */
    public static Genome createDefaultGenome(Class<? extends EGMob> entityClass) {
        // A new unseeded Random is made on each call, so every call gives different values that
        // cannot be reproduced from a seed.
        Genome genome = new Genome();
        Random random = new Random();

        // 为每种基因类型生成随机基因
        for (GeneType type : GeneType.values()) {
            // 计算默认表型值
            float defaultValue = (type.getMinValue() + type.getMaxValue()) / 2.0f;

            // 添加随机变化
            float variation = (type.getMaxValue() - type.getMinValue()) * 0.1f;
            // Values centre on the midpoint of the range, not on the type's default, and vary by
            // up to ±10% of the span; e.g. SPEED has midpoint 1.25 and variation 0.15, which gives
            // 1.10 to just under 1.40.
            float value1 = defaultValue + (random.nextFloat() * variation * 2 - variation);
            float value2 = defaultValue + (random.nextFloat() * variation * 2 - variation);

            // 确保值在有效范围内
            value1 = Math.max(type.getMinValue(), Math.min(type.getMaxValue(), value1));
            value2 = Math.max(type.getMinValue(), Math.min(type.getMaxValue(), value2));

            // 创建基因并添加到基因组
            Gene gene1 = new Gene(type, value1, true); // 显性
            Gene gene2 = new Gene(type, value2, false); // 隐性

            genome.setGene(type, 0, gene1);
            genome.setGene(type, 1, gene2);
        }

        return genome;
    }

    /**
     * 应用遗传修饰符到实体
     * @param entity 实体
     */
    public static void applyGeneticModifiers(EGMob entity) {
        // applyGeneticTraits is only called when both the entity and its genome exist; otherwise
        // nothing happens.
        if (entity == null || entity.getGenome() == null) {
            return;
        }

        // 调用EGMob类的方法应用遗传特性
        entity.applyGeneticTraits();
    }

    /**
     * 检查实体是否有基因
     * @param entity 实体
     * @return 是否有基因
     */
    public static boolean hasGenes(EGMob entity) {
        return entity != null && entity.getGenome() != null;
    }

    /**
     * 从实体获取基因
     * @param entity 实体
     * @return 基因映射
     */
    public static Map<GeneType, Float> getGenes(EGMob entity) {
        // A missing entity or genome yields an empty mutable map rather than null; otherwise a
        // fresh map holds the phenotype value of each of the five types.
        if (entity == null || entity.getGenome() == null) {
            return new HashMap<>();
        }

        // 创建基因映射
        Map<GeneType, Float> genes = new HashMap<>();
        Genome genome = entity.getGenome();

        // 获取所有基因类型的表型值
        for (GeneType type : GeneType.values()) {
            genes.put(type, genome.getPhenotypeValue(type));
        }

        return genes;
    }
}
