/*
 * Lists the environment types, each with two display strings, the blocks that count toward it and
 * a reward factor applied to its counts. The scanner asks each constant in declaration order
 * whether a block matches and stops at the first hit. The score methods here map a distribution
 * value to 0-100 using a step table keyed by chunk count; EcoZoneEnvironment.setEffectiveCount
 * uses them, and isSuitable applies a cutoff of 50.
 */
package com.evdetia.EcologicalGarden.common.environment;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public enum EnvironmentType {
    GRASSLAND("草原", "草原方块", Arrays.asList(Blocks.GRASS_BLOCK,Blocks.TALL_GRASS,Blocks.FERN), 1.0),
    DESERT("沙漠", "沙漠方块", Arrays.asList(Blocks.SAND, Blocks.SANDSTONE, Blocks.DEAD_BUSH, Blocks.CACTUS), 1.0),
    FOREST("森林", "树木和树叶",Arrays.asList(Blocks.OAK_LOG,Blocks.SPRUCE_LOG,Blocks.BIRCH_LOG,Blocks.CHERRY_LOG,Blocks.JUNGLE_LOG,Blocks.ACACIA_LOG,Blocks.DARK_OAK_LOG,Blocks.MANGROVE_LOG,Blocks.MANGROVE_LEAVES,Blocks.CRIMSON_STEM,
            Blocks.OAK_LEAVES,Blocks.SPRUCE_LEAVES,Blocks.BIRCH_LEAVES,Blocks.JUNGLE_LEAVES,Blocks.CHERRY_LEAVES,Blocks.ACACIA_LEAVES,Blocks.DARK_OAK_LEAVES), 1.2),
    SNOW("雪地", "雪地方块",Arrays.asList(Blocks.SNOW_BLOCK,Blocks.SNOW,Blocks.ICE,Blocks.PACKED_ICE,Blocks.FROSTED_ICE,Blocks.BLUE_ICE), 1.0),
    /**
     * A factor of 5.0 makes one bamboo column weigh as much as five columns of a factor-1.0 type
     * once the calculator applies weights.
     */
    BAMBOO("竹林", "竹林方块", Arrays.asList(Blocks.BAMBOO,Blocks.BAMBOO_SAPLING), 5.0),
    FLOWER_FIELD("花海", "花朵",Arrays.asList(Blocks.DANDELION,Blocks.POPPY,Blocks.BLUE_ORCHID,Blocks.ALLIUM,Blocks.AZURE_BLUET,Blocks.RED_TULIP,Blocks.ORANGE_TULIP,
            Blocks.WHITE_TULIP,Blocks.PINK_TULIP,Blocks.OXEYE_DAISY,Blocks.AZURE_BLUET,Blocks.TORCHFLOWER,Blocks.PITCHER_PLANT,
            Blocks.CORNFLOWER,Blocks.LILY_OF_THE_VALLEY,Blocks.SUNFLOWER,Blocks.LILAC,Blocks.ROSE_BUSH,Blocks.PEONY), 1.5);

    private final String displayName;
    private final String blockName;
    private final List<Block> targetBlocks;
    private final double rewardFactor;

    EnvironmentType(String displayName, String blockName, List<Block> targetBlocks, double rewardFactor) {
        this.displayName = displayName;
        this.blockName = blockName;
        this.targetBlocks = targetBlocks;
        this.rewardFactor = rewardFactor;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getBlockName() {
        return blockName;
    }

    public List<Block> getTargetBlocks() {
        return targetBlocks;
    }

    public boolean matchesBlock(Block block) {
        // A linear search of the list; a block absent from every list counts for no type.
        return targetBlocks.contains(block);
    }

    public Block getTargetBlock() {
        // Returns the first listed block, for example GRASS_BLOCK for GRASSLAND; every list
        // declared here has at least one entry.
        return targetBlocks.get(0);
    }

    public double getRewardFactor() {
        return rewardFactor;
    }

    /**
     * 根据区块数量和分布值计算0-100范围的环境评分
     */
    public int calculateEnvironmentValue(double distributionValue, int totalChunks) {
        // 根据区块数量计算满分分布值
        double requiredDistribution = calculateRequiredDistribution(totalChunks);

        // Example: distribution 0.3 over 3 chunks uses 0.50, giving 0.3 * 100 / 0.5 = 60; both
        // ends are clamped before the int cast truncates.
        double environmentValue = distributionValue * (100 / requiredDistribution);
        return (int) Math.min(100, Math.max(0, environmentValue));
    }

    /**
     * 根据区块数量计算满分分布值
     */
    private double calculateRequiredDistribution(int totalChunks) {
        // Steps rather than interpolates: 3 and 4 chunks share 0.50 and 5 to 8 share 0.25; a count
        // of 0 or less passes the first two checks and lands on 0.50.
        if (totalChunks == 1) return 0.95;
        if (totalChunks == 2) return 0.9;
        if (totalChunks <= 4) return 0.50;
        if (totalChunks <= 8) return 0.25;
        if (totalChunks <= 15) return 0.18;
        if (totalChunks <= 25) return 0.14;
        return 0.1;  // 对于大面积区域，采用稍微宽松的标准
    }

    /**
     * 判断指定环境类型是否适宜
     * @param totalChunks  区块数量
     * @param distributionValue 环境数据分布值
     * @return 如果评分 >= 50则返回true，否则返回false
     */
    public boolean isSuitable(double distributionValue, int totalChunks) {
        // A score of 50 means the distribution reaches half the requirement, for example about
        // 0.475 for a single chunk.
        return calculateEnvironmentValue(distributionValue, totalChunks) >= 50;
    }
}
