// Stand-in for the host (Minecraft/NeoForge), written for this mod: the vanilla items the mod names (plus the dyes sheep take), registered under "minecraft".
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers the vanilla items the mod uses under the minecraft namespace as the class loads.
 * Unlike Minecraft, the fifteen coloured wools are plain items rather than block items, so
 * Block.byItem gives air for them.
 */
public class Items {
    public static final Item AIR = item("air", 64), BUCKET = item("bucket", 16), WATER_BUCKET = item("water_bucket", 1),
            POTION = item("potion", 1), GLASS_BOTTLE = item("glass_bottle", 64), GLASS = item("glass", 64), EGG = item("egg", 16),
            FEATHER = item("feather", 64), LEATHER = item("leather", 64), WHEAT = item("wheat", 64),
            BEEF = food("beef", 3, 0.3F), COOKED_BEEF = food("cooked_beef", 8, 0.8F), CHICKEN = food("chicken", 2, 0.3F),
            COOKED_CHICKEN = food("cooked_chicken", 6, 0.6F), MUTTON = food("mutton", 2, 0.3F), COOKED_MUTTON = food("cooked_mutton", 6, 0.8F),
            PORKCHOP = food("porkchop", 3, 0.3F), COOKED_PORKCHOP = food("cooked_porkchop", 8, 0.8F), BEETROOT = food("beetroot", 1, 0.6F),
            BAMBOO = block("bamboo", Blocks.BAMBOO, new Item.Properties()), CACTUS = block("cactus", Blocks.CACTUS, new Item.Properties()),
            PUMPKIN = block("pumpkin", Blocks.PUMPKIN, new Item.Properties()), WHEAT_SEEDS = block("wheat_seeds", Blocks.WHEAT, new Item.Properties()),
            CARROT = block("carrot", Blocks.CARROTS, foodProps(3, 0.6F)), SWEET_BERRIES = block("sweet_berries", Blocks.SWEET_BERRY_BUSH, foodProps(2, 0.1F)),
            WHITE_WOOL = block("white_wool", Blocks.WHITE_WOOL, new Item.Properties()), ORANGE_WOOL = item("orange_wool", 64),
            MAGENTA_WOOL = item("magenta_wool", 64), LIGHT_BLUE_WOOL = item("light_blue_wool", 64), YELLOW_WOOL = item("yellow_wool", 64),
            LIME_WOOL = item("lime_wool", 64), PINK_WOOL = item("pink_wool", 64), GRAY_WOOL = item("gray_wool", 64),
            LIGHT_GRAY_WOOL = item("light_gray_wool", 64), CYAN_WOOL = item("cyan_wool", 64), PURPLE_WOOL = item("purple_wool", 64),
            BLUE_WOOL = item("blue_wool", 64), BROWN_WOOL = item("brown_wool", 64), GREEN_WOOL = item("green_wool", 64),
            RED_WOOL = item("red_wool", 64), BLACK_WOOL = item("black_wool", 64);

    static {
        // Unlike Minecraft's Items, dyes get no fields here, so they can be reached only by
        // registry name, such as red_dye.
        for (DyeColor c : DyeColor.values()) register(c.getName() + "_dye", new DyeItem(c, new Item.Properties()));
    }

    private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }

    private static Item item(String name, int stack) { return register(name, new Item(new Item.Properties().stacksTo(stack))); }

    private static Item.Properties foodProps(int nutrition, float saturation) {
        return new Item.Properties().food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build());
    }

    private static Item food(String name, int nutrition, float saturation) { return register(name, new Item(foodProps(nutrition, saturation))); }

    private static Item block(String name, Block block, Item.Properties p) { return register(name, new BlockItem(block, p)); }
}
