// Stand-in for the host (Minecraft/NeoForge), written for this mod: the vanilla blocks the mod names, registered under "minecraft".
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

/**
 * Registers the vanilla blocks the mod names under the minecraft namespace, each given only a map
 * colour and, for some, no collision. Unlike Minecraft, no hardness or sound is set here, and many
 * blocks lack their vanilla state properties.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block WATER = register("water", new LiquidBlock(FluidState.WATER, Properties.of().mapColor(MapColor.WATER).noCollission()));
    /**
     * Logs here are plain blocks with no axis property and a single WOOD colour, unlike
     * Minecraft's pillar blocks, whose colour depends on the kind and the face.
     */
    public static final Block ACACIA_LOG = register("acacia_log", new Block(Properties.of().mapColor(MapColor.WOOD)));
    public static final Block BIRCH_LOG = register("birch_log", new Block(Properties.of().mapColor(MapColor.WOOD)));
    public static final Block CHERRY_LOG = register("cherry_log", new Block(Properties.of().mapColor(MapColor.WOOD)));
    public static final Block DARK_OAK_LOG = register("dark_oak_log", new Block(Properties.of().mapColor(MapColor.WOOD)));
    public static final Block JUNGLE_LOG = register("jungle_log", new Block(Properties.of().mapColor(MapColor.WOOD)));
    public static final Block MANGROVE_LOG = register("mangrove_log", new Block(Properties.of().mapColor(MapColor.WOOD)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.of().mapColor(MapColor.WOOD)));
    public static final Block SPRUCE_LOG = register("spruce_log", new Block(Properties.of().mapColor(MapColor.WOOD)));
    public static final Block CRIMSON_STEM = register("crimson_stem", new Block(Properties.of().mapColor(MapColor.WOOD)));
    /**
     * Leaves here have no distance or persistent property.
     */
    public static final Block ACACIA_LEAVES = register("acacia_leaves", new Block(Properties.of().mapColor(MapColor.PLANT)));
    public static final Block BIRCH_LEAVES = register("birch_leaves", new Block(Properties.of().mapColor(MapColor.PLANT)));
    public static final Block CHERRY_LEAVES = register("cherry_leaves", new Block(Properties.of().mapColor(MapColor.PLANT)));
    public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves", new Block(Properties.of().mapColor(MapColor.PLANT)));
    public static final Block JUNGLE_LEAVES = register("jungle_leaves", new Block(Properties.of().mapColor(MapColor.PLANT)));
    public static final Block MANGROVE_LEAVES = register("mangrove_leaves", new Block(Properties.of().mapColor(MapColor.PLANT)));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.of().mapColor(MapColor.PLANT)));
    public static final Block SPRUCE_LEAVES = register("spruce_leaves", new Block(Properties.of().mapColor(MapColor.PLANT)));
    public static final Block BLUE_ICE = register("blue_ice", new Block(Properties.of().mapColor(MapColor.ICE)));
    public static final Block ICE = register("ice", new Block(Properties.of().mapColor(MapColor.ICE)));
    public static final Block FROSTED_ICE = register("frosted_ice", new Block(Properties.of().mapColor(MapColor.ICE)));
    public static final Block PACKED_ICE = register("packed_ice", new Block(Properties.of().mapColor(MapColor.ICE)));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(Properties.of().mapColor(MapColor.DIRT)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT)));
    public static final Block FARMLAND = register("farmland", new Block(Properties.of().mapColor(MapColor.DIRT)));
    /**
     * Podzol uses DIRT here, unlike Minecraft's own podzol colour.
     */
    public static final Block PODZOL = register("podzol", new Block(Properties.of().mapColor(MapColor.DIRT)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().mapColor(MapColor.GRASS)));
    /**
     * Mycelium uses GRASS here, unlike Minecraft, which colours it purple.
     */
    public static final Block MYCELIUM = register("mycelium", new Block(Properties.of().mapColor(MapColor.GRASS)));
    public static final Block SAND = register("sand", new Block(Properties.of().mapColor(MapColor.SAND)));
    public static final Block SANDSTONE = register("sandstone", new Block(Properties.of().mapColor(MapColor.SAND)));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().mapColor(MapColor.SNOW)));
    public static final Block WHITE_WOOL = register("white_wool", new Block(Properties.of().mapColor(MapColor.SNOW)));
    public static final Block PUMPKIN = register("pumpkin", new Block(Properties.of().mapColor(MapColor.COLOR_ORANGE)));
    public static final Block CARVED_PUMPKIN = register("carved_pumpkin", new Block(Properties.of().mapColor(MapColor.COLOR_ORANGE)));
    public static final Block MELON = register("melon", new Block(Properties.of().mapColor(MapColor.COLOR_GREEN)));
    public static final Block STONE = register("stone", new Block(Properties.of().mapColor(MapColor.STONE)));
    public static final Block ALLIUM = register("allium", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block AZURE_BLUET = register("azure_bluet", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block BLUE_ORCHID = register("blue_orchid", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block CORNFLOWER = register("cornflower", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block DANDELION = register("dandelion", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block DEAD_BUSH = register("dead_bush", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block FERN = register("fern", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    /**
     * Tall plants such as lilac are single plain blocks here with no half property, unlike
     * Minecraft's two-block plants.
     */
    public static final Block LILAC = register("lilac", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block LILY_OF_THE_VALLEY = register("lily_of_the_valley", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block ORANGE_TULIP = register("orange_tulip", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block OXEYE_DAISY = register("oxeye_daisy", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block PEONY = register("peony", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block PINK_TULIP = register("pink_tulip", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block PITCHER_PLANT = register("pitcher_plant", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block POPPY = register("poppy", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block RED_TULIP = register("red_tulip", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block ROSE_BUSH = register("rose_bush", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block SUNFLOWER = register("sunflower", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block TALL_GRASS = register("tall_grass", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block SHORT_GRASS = register("short_grass", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block TORCHFLOWER = register("torchflower", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block WHITE_TULIP = register("white_tulip", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    /**
     * Snow here is a plain block with no layers property.
     */
    public static final Block SNOW = register("snow", new Block(Properties.of().mapColor(MapColor.SNOW).noCollission()));
    /**
     * Wheat, carrots and potatoes all use the one CropBlock class here, unlike Minecraft's
     * separate classes for carrots and potatoes.
     */
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block CARROTS = register("carrots", new CropBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block POTATOES = register("potatoes", new CropBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block BEETROOTS = register("beetroots", new BeetrootBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", new SweetBerryBushBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block NETHER_WART = register("nether_wart", new NetherWartBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block COCOA = register("cocoa", new CocoaBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block PUMPKIN_STEM = register("pumpkin_stem", new StemBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block MELON_STEM = register("melon_stem", new StemBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block ATTACHED_PUMPKIN_STEM = register("attached_pumpkin_stem", new AttachedStemBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block ATTACHED_MELON_STEM = register("attached_melon_stem", new AttachedStemBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block BAMBOO = register("bamboo", new BambooStalkBlock(Properties.of().mapColor(MapColor.PLANT)));
    public static final Block BAMBOO_SAPLING = register("bamboo_sapling", new BambooSaplingBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));
    public static final Block CACTUS = register("cactus", new CactusBlock(Properties.of().mapColor(MapColor.PLANT)));
    public static final Block SUGAR_CANE = register("sugar_cane", new SugarCaneBlock(Properties.of().mapColor(MapColor.PLANT).noCollission()));

    private Blocks() {}

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
