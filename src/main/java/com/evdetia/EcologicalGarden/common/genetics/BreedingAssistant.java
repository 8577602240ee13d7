/*
 * Builds Chinese-language breeding reports from the genomes of two or more mobs, using
 * GeneticsSystem for similarity, offspring-range prediction and rare-trait detection.
 * analyzeCompatibility reads both parents and formats per-trait ranges, a fitness span, rare
 * traits, and advice chosen by similarity. selectBestBreedingCandidates drops mobs without a
 * genome and ranks the rest by one trait. recommendBreedingPair takes that ranking, keeps the top
 * mob as the first parent and searches the others for a partner. Every method is static and keeps
 * no state, and each result is a new string or list.
 */
package com.evdetia.EcologicalGarden.common.genetics;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 育种辅助类，提供基因分析和育种建议
 */
public class BreedingAssistant {

    /**
     * 分析两个动物的基因兼容性
     * @param parent1 父本动物
     * @param parent2 母本动物
     * @return 基因兼容性分析结果
     */
    public static String analyzeCompatibility(EGMob parent1, EGMob parent2) {
        // A missing genome on either side returns a fixed message instead of the report, because
        // every later step reads both genomes.
        if (parent1.getGenome() == null || parent2.getGenome() == null) {
            return "基因信息不完整，无法分析";
        }

        StringBuilder analysis = new StringBuilder();
        analysis.append("=== 育种兼容性分析 ===\n");

        // 分析基因相似度
        float similarity = GeneticsSystem.calculateGenomeSimilarity(parent1.getGenome(), parent2.getGenome());
        // Similarity is printed as a percentage with one decimal, e.g. 0.734 becomes 73.4%.
        analysis.append("基因相似度: ").append(String.format("%.1f%%", similarity * 100)).append("\n");

        // 预测后代性状范围
        java.util.Map<GeneType, float[]> offspringRange = GeneticsSystem.predictOffspringRange(parent1.getGenome(), parent2.getGenome());

        analysis.append("\n=== 预测后代性状范围 ===\n");

        // 移动速度
        float[] speedRange = offspringRange.get(GeneType.SPEED);
        float minSpeed = speedRange[0];
        float maxSpeed = speedRange[1];
        analysis.append("速度: ").append(String.format("%.2f - %.2f", minSpeed, maxSpeed));
        // All five shown defaults are 1.0, so the note appears once the top of the range passes
        // 1.2; e.g. a speed range of 0.90 - 1.35 is flagged.
        if (maxSpeed > GeneType.SPEED.getDefaultValue() * 1.2) {
            analysis.append(" (可能产生优秀速度基因)");
        }
        analysis.append("\n");

        // 重量
        float[] weightRange = offspringRange.get(GeneType.WEIGHT);
        float minWeight = weightRange[0];
        float maxWeight = weightRange[1];
        analysis.append("重量: ").append(String.format("%.2f - %.2f", minWeight, maxWeight));
        if (maxWeight > GeneType.WEIGHT.getDefaultValue() * 1.2) {
            analysis.append(" (可能产生重型个体)");
        }
        analysis.append("\n");

        // 饥饿抗性
        float[] hungerResistRange = offspringRange.get(GeneType.HUNGER_RESISTANCE);
        float minHungerResist = hungerResistRange[0];
        float maxHungerResist = hungerResistRange[1];
        analysis.append("耐饿能力: ").append(String.format("%.2f - %.2f", minHungerResist, maxHungerResist));
        if (maxHungerResist > GeneType.HUNGER_RESISTANCE.getDefaultValue() * 1.2) {
            analysis.append(" (可能产生优秀耐饿基因)");
        }
        analysis.append("\n");

        // 水分保持
        float[] waterRetentionRange = offspringRange.get(GeneType.THIRST_RESISTANCE);
        float minWaterRetention = waterRetentionRange[0];
        float maxWaterRetention = waterRetentionRange[1];
        analysis.append("水分保持: ").append(String.format("%.2f - %.2f", minWaterRetention, maxWaterRetention));
        if (maxWaterRetention > GeneType.THIRST_RESISTANCE.getDefaultValue() * 1.2) {
            analysis.append(" (可能产生优秀水分保持基因)");
        }
        analysis.append("\n");

        // 生长速度
        float[] growthRange = offspringRange.get(GeneType.GROWTH_RATE);
        float mingrowth = growthRange[0];
        float maxgrowth = growthRange[1];
        analysis.append("生长速度: ").append(String.format("%.2f - %.2f", mingrowth, maxgrowth));
        if (maxgrowth> GeneType.GROWTH_RATE.getDefaultValue() * 1.2) {
            analysis.append(" (可能产生快速生长基因)");
        }
        analysis.append("\n");

        // 适应性评分
        float minFitness = Math.min(parent1.getGenome().getFitness(), parent2.getGenome().getFitness());
        float maxFitness = Math.max(parent1.getGenome().getFitness(), parent2.getGenome().getFitness());
        analysis.append("适应性评分: ").append(String.format("%.1f - %.1f", minFitness, maxFitness));
        if (maxFitness > 7.0) {
            analysis.append(" (可能产生高适应性后代)");
        }
        analysis.append("\n");

        // 识别稀有特性
        List<String> rareTraits1 = GeneticsSystem.identifyRareTraits(parent1.getGenome(), 0.1f);
        List<String> rareTraits2 = GeneticsSystem.identifyRareTraits(parent2.getGenome(), 0.1f);

        List<String> rareTraits = new ArrayList<>();
        rareTraits.addAll(rareTraits1);
        rareTraits.addAll(rareTraits2);

        if (!rareTraits.isEmpty()) {
            analysis.append("\n=== 可能出现的稀有特性 ===\n");
            for (String trait : rareTraits) {
                analysis.append("- ").append(trait).append("\n");
            }
        }

        // 育种建议
        analysis.append("\n=== 育种建议 ===\n");
        // Above 0.8 the advice suggests a more distant partner, below 0.3 it warns of low-fitness
        // offspring, and 0.3 to 0.8 inclusive counts as moderate; e.g. 0.85 takes the first
        // branch.
        if (similarity > 0.8) {
            analysis.append("基因相似度较高，建议选择基因差异更大的个体以增加遗传多样性\n");
        } else if (similarity < 0.3) {
            analysis.append("基因差异较大，可能产生更多变异，但也可能产生适应性较低的后代\n");
        } else {
            analysis.append("基因差异适中，适合进行选择性育种\n");
        }

        return analysis.toString();
    }

    /**
     * 选择最佳的育种候选
     * @param animals 动物列表
     * @param targetTrait 目标特性
     * @return 按目标特性排序的动物列表
     */
    public static List<EGMob> selectBestBreedingCandidates(List<EGMob> animals, GeneType targetTrait) {
        // Filling a new list leaves the caller's list in its original order. Dropping mobs without
        // a genome lets the comparator call getGenome() with no null check; a null animals list
        // throws NullPointerException.
        List<EGMob> candidates = new ArrayList<>();

        for (EGMob animal : animals) {
            if (animal.getGenome() != null) {
                candidates.add(animal);
            }
        }

        // 根据目标特性排序（降序）
        candidates.sort(new Comparator<EGMob>() {
            @Override
            public int compare(EGMob a, EGMob b) {
                float aValue = a.getGenome().getPhenotypeValue(targetTrait);
                float bValue = b.getGenome().getPhenotypeValue(targetTrait);
                // Swapping the arguments sorts in descending order, highest phenotype first;
                // List.sort is stable, so mobs with equal values keep their input order.
                return Float.compare(bValue, aValue);
            }
        });

        return candidates;
    }

    /**
     * 推荐最佳的育种组合
     * @param animals 动物列表
     * @param targetTrait 目标特性
     * @return 推荐的育种组合描述
     */
    public static String recommendBreedingPair(List<EGMob> animals, GeneType targetTrait) {
        // The candidates come back sorted by the target trait, so index 0 is the strongest mob for
        // it.
        List<EGMob> candidates = selectBestBreedingCandidates(animals, targetTrait);

        if (candidates.size() < 2) {
            return "没有足够的候选动物进行育种";
        }

        EGMob bestParent1 = candidates.get(0);
        EGMob bestParent2 = null;
        // Starting at 0 means a partner is only taken if its similarity is above 0, and the strict
        // comparison lets the first of several equal similarities win.
        float bestCompatibility = 0;

        // 寻找与最佳父本基因相似度适中的母本
        for (int i = 1; i < candidates.size(); i++) {
            EGMob candidate = candidates.get(i);
            float compatibility = GeneticsSystem.calculateGenomeSimilarity(bestParent1.getGenome(), candidate.getGenome());

            // 选择相似度低于0.8中最高的组合
            if (compatibility > bestCompatibility && compatibility < 0.8) {
                bestParent2 = candidate;
                bestCompatibility = compatibility;
            }
        }

        // If no candidate falls strictly between 0 and 0.8, the second-ranked mob is used, so a
        // pair is always reported once there are two candidates.
        if (bestParent2 == null) {
            // 如果没有找到理想的组合，选择第二个候选
            bestParent2 = candidates.get(1);
        }

        StringBuilder recommendation = new StringBuilder();
        recommendation.append("=== 针对").append(targetTrait.getDisplayName()).append("的育种推荐 ===\n");
        recommendation.append("推荐父本: ");
        recommendation.append("性状值=").append(String.format("%.2f", bestParent1.getGenome().getPhenotypeValue(targetTrait)));
        recommendation.append(", 适应性=").append(String.format("%.1f", bestParent1.getGenome().getFitness()));
        recommendation.append("\n");

        recommendation.append("推荐母本: ");
        recommendation.append("性状值=").append(String.format("%.2f", bestParent2.getGenome().getPhenotypeValue(targetTrait)));
        recommendation.append(", 适应性=").append(String.format("%.1f", bestParent2.getGenome().getFitness()));
        recommendation.append("\n");

        // 预测后代
        recommendation.append("\n预测后代性状范围: ");
        // The predicted span for the target trait is the min and max of the chosen pair's four
        // parental allele values.
        java.util.Map<GeneType, float[]> range = GeneticsSystem.predictOffspringRange(bestParent1.getGenome(), bestParent2.getGenome());
        float[] targetRange = range.get(targetTrait);
        float min = targetRange[0];
        float max = targetRange[1];
        recommendation.append(String.format("%.2f - %.2f", min, max));

        return recommendation.toString();
    }
}
