/*
 * Registers the mod's single creative-mode tab through a deferred register and fills it with the
 * mod's tools, blocks, spawn eggs, animal products and raw and cooked meats. The tab is built
 * lazily inside a supplier, and its contents are built inside a display callback that reads
 * holders from ModItems, ModBlocks, ModProducts and ModMeats. Those registers therefore have to be
 * registered on the same bus before the tab is shown. register must be called with the mod event
 * bus; until that happens and the registry event fires, ECOLOGICAL_GARDEN cannot be resolved.
 */
package com.evdetia.EcologicalGarden.common.items;

import com.evdetia.EcologicalGarden.init.ModBlocks;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.evdetia.EcologicalGarden.init.ModMeats;
import com.evdetia.EcologicalGarden.init.ModProducts;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItemGroup {

    /**
     * Register for creative tabs under the "ecologicalgarden" namespace; entries added here are
     * only created once register(eventBus) hooks it to the bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ecologicalgarden");

    /**
     * The builder runs only when the registry event calls this supplier, not at class load, so the
     * item holders it reads are resolved late. The icon supplier is deferred further still.
     * Component.literal gives a fixed title rather than a translation key, so every language shows
     * the same text.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ECOLOGICAL_GARDEN = CREATIVE_MODE_TABS.register("ecological_garden",
            () -> CreativeModeTab.builder()
                    .title(Component.literal("生态花园"))
                    .icon(() -> new ItemStack(ModItems.GENETIC_ANALYZER.get()))
                    .displayItems((displayParameters, output) -> {
                        // The display callback runs each time the tab contents are built, and
                        // items appear in exactly the order of these accept calls. Each get()
                        // resolves a deferred holder, so any entry missing from its registry makes
                        // building the tab fail.
                        output.accept(ModItems.GENETIC_ANALYZER.get());
                        output.accept(ModItems.BREEDING_ADVISOR.get());
                        output.accept(ModItems.CHUNK_CLAIMER.get());
                        output.accept(ModItems.BREEDING_GUIDE.get());

                        // Block holders are passed as ItemLike, so the tab shows each block's item
                        // form rather than the block itself.
                        output.accept(ModBlocks.AUTO_FEEDER.get());
                        output.accept(ModBlocks.AUTO_COLLECTOR.get());
                        // 交易台
                        output.accept(ModBlocks.TRADING_STATION.get());
                        // 兽医院
                        output.accept(ModBlocks.ANIMAL_HOSPITAL.get());

                        // 录像机
                        output.accept(ModBlocks.CAMERA.get());
                        // The terminal is grouped with the camera block, and the gene glasses item
                        // follows directly after it.
                        output.accept(ModBlocks.TERMINAL.get());
                        // This is the head-slot item checked by
                        // GeneGlassesItem.isWearingGeneGlasses.
                        output.accept(ModItems.GENE_GLASSES.get());

                        // 捕捉笼
                        output.accept(ModItems.CAGE.get());
                        /*生成蛋*/
                        // 大象
                        output.accept(ModItems.ELEPHANT_SPAWN_EGG.get());
                        // 鹿
                        output.accept(ModItems.DEER_SPAWN_EGG.get());
                        // 赤狐
                        output.accept(ModItems.RED_FOX_SPAWN_EGG.get());
                        // 阿拉斯加雪橇犬
                        output.accept(ModItems.ALASKAN_MALAMUTE_SPAWN_EGG.get());
                        // 旱獭
                        output.accept(ModItems.MARMOT_SPAWN_EGG.get());
                        // 北极狐
                        output.accept(ModItems.ARCTIC_FOX_SPAWN_EGG.get());
                        // 袋熊
                        output.accept(ModItems.WOMBAT_SPAWN_EGG.get());
                        // 耳廓狐
                        output.accept(ModItems.FENNEC_FOX_SPAWN_EGG.get());
                        // 貉子
                        output.accept(ModItems.RACCOON_DOG_SPAWN_EGG.get());
                        // 水豚
                        output.accept(ModItems.CAPIBARA_SPAWN_EGG.get());
                        // 虎
                        output.accept(ModItems.TIGER_SPAWN_EGG.get());
                        // 沙鼠
                        output.accept(ModItems.GERBIL_SPAWN_EGG.get());
                        // 沙猫
                        output.accept(ModItems.SAND_CAT_SPAWN_EGG.get());
                        // 雪貂
                        output.accept(ModItems.FERRET_SPAWN_EGG.get());
                        // 垂耳兔
                        output.accept(ModItems.LOP_EARED_RABBIT_SPAWN_EGG.get());
                        // 刺猬
                        output.accept(ModItems.HEDGEHOG_SPAWN_EGG.get());
                        // 考拉
                        output.accept(ModItems.KOALA_SPAWN_EGG.get());
                        // 凯尔鸭
                        output.accept(ModItems.KEUR_DUCK_SPAWN_EGG.get());
                        // 孔雀
                        output.accept(ModItems.PEACOCK_SPAWN_EGG.get());
                        // 蜜袋鼯
                        output.accept(ModItems.SUGAR_GLIDER_SPAWN_EGG.get());
                        // 企鹅
                        output.accept(ModItems.PENGUIN_SPAWN_EGG.get());
                        // 荷兰猪
                        output.accept(ModItems.GUINEA_PIG_SPAWN_EGG.get());
                        // 浣熊
                        output.accept(ModItems.RACCOON_SPAWN_EGG.get());
                        // 雪兔
                        output.accept(ModItems.SNOW_HARE_SPAWN_EGG.get());
                        // 竹鼠
                        output.accept(ModItems.BAMBOO_RAT_SPAWN_EGG.get());
                        // 狮子
                        output.accept(ModItems.LION_SPAWN_EGG.get());

                        // The product section follows its own order, not the spawn-egg order.
                        // Example: the deer horn comes first here, while the elephant is first
                        // among the eggs.
                        output.accept(ModProducts.DEER_HORN.get());
                        output.accept(ModProducts.MARGOT_GRASS_SEED.get());
                        output.accept(ModProducts.WOMBAT_CUBE_FECES.get());
                        output.accept(ModProducts.ALASKAN_MALAMUTE_COARSE_FUR.get());
                        output.accept(ModProducts.ARCTIC_FOX_FUR.get());
                        output.accept(ModProducts.BAMBOO_RAT_CHEWED_FIBERS.get());
                        output.accept(ModProducts.CAPYBARA_SKIN_SECRETION.get());
                        output.accept(ModProducts.FENNEC_FOX_EAR_FUR.get());
                        output.accept(ModProducts.FERRET_FUR.get());
                        output.accept(ModProducts.GERBIL_DROUGHT_SEED.get());
                        output.accept(ModProducts.GOLDEN_GRADIENT_CAT_FUR_BALL.get());
                        output.accept(ModProducts.GUINEA_PIG_FUR.get());
                        output.accept(ModProducts.HEDGEHOG_SOFT_SPINE_MOLTING.get());
                        output.accept(ModProducts.IVORY.get());
                        output.accept(ModProducts.KEUR_DUCK_EGG.get());
                        output.accept(ModProducts.KOALA_EUCALYPTUS_RESIDUE.get());
                        output.accept(ModProducts.LION_MANE_FLUFF.get());
                        output.accept(ModProducts.LOP_EARED_RABBIT_DOWN.get());
                        // Panda feces is listed even though no panda spawn egg is added to this
                        // tab; the golden gradient cat fur ball listed above is in the same
                        // position.
                        output.accept(ModProducts.PANDA_FECES.get());
                        output.accept(ModProducts.PEACOCK_FEATHER.get());
                        output.accept(ModProducts.PENGUIN_FEATHER.get());
                        output.accept(ModProducts.RACCOON_DOG_TAIL.get());
                        output.accept(ModProducts.RACCOON_SHINING_STONE.get());
                        output.accept(ModProducts.RED_FOX_TAIL_HAIR.get());
                        output.accept(ModProducts.SAND_CAT_PAW_DANDER.get());
                        output.accept(ModProducts.SNOW_HARE_WINTER_FUR.get());
                        output.accept(ModProducts.TIGER_WHISKERS.get());
                        // Polar bear fur, wolf fur, cow hoof and pig fur likewise have no matching
                        // spawn egg here.
                        output.accept(ModProducts.POLAR_BEAR_FUR.get());
                        output.accept(ModProducts.WOLF_FUR.get());
                        output.accept(ModProducts.COW_HOOF.get());
                        output.accept(ModProducts.PIG_FUR.get());

                        // The nectar jar is added apart from the block above it, so it ends up
                        // last among the products.
                        output.accept(ModProducts.SUGAR_GLIDER_NECTAR_JAR.get());

                        // The raw meats list has 24 entries. It covers most of the 26 spawn-egg
                        // animals but has no tiger, koala or lion meat, and it adds golden
                        // gradient cat meat, which has no egg here.
                        output.accept(ModMeats.RAW_ALASKAN_MALAMUTE_MEAT.get());
                        output.accept(ModMeats.RAW_ARCTIC_FOX_MEAT.get());
                        output.accept(ModMeats.RAW_BAMBOO_RAT_MEAT.get());
                        output.accept(ModMeats.RAW_CAPYBARA_MEAT.get());
                        output.accept(ModMeats.RAW_DEER_MEAT.get());
                        output.accept(ModMeats.RAW_ELEPHANT_MEAT.get());
                        output.accept(ModMeats.RAW_FENNEC_FOX_MEAT.get());
                        output.accept(ModMeats.RAW_FERRET_MEAT.get());
                        output.accept(ModMeats.RAW_GOLDEN_GRADIENT_CAT_MEAT.get());
                        output.accept(ModMeats.RAW_GUINEA_PIG_MEAT.get());
                        output.accept(ModMeats.RAW_HEDGEHOG_MEAT.get());
                        output.accept(ModMeats.RAW_KEUR_DUCK_MEAT.get());
                        // The lop-eared rabbit constants lack the _MEAT suffix in both the raw and
                        // the cooked lists.
                        output.accept(ModMeats.RAW_LOP_EARED_RABBIT.get());
                        output.accept(ModMeats.RAW_MARMOT_MEAT.get());
                        output.accept(ModMeats.RAW_PEACOCK_MEAT.get());
                        output.accept(ModMeats.RAW_PENGUIN_MEAT.get());
                        output.accept(ModMeats.RAW_RACCOON_DOG_MEAT.get());
                        output.accept(ModMeats.RAW_RACCOON_MEAT.get());
                        output.accept(ModMeats.RAW_RED_FOX_MEAT.get());
                        output.accept(ModMeats.RAW_SAND_CAT_MEAT.get());
                        output.accept(ModMeats.RAW_SNOW_HARE_MEAT.get());
                        output.accept(ModMeats.RAW_SUGAR_GLIDER_MEAT.get());
                        output.accept(ModMeats.RAW_WOMBAT_MEAT.get());
                        // Gerbil is placed last in the raw list rather than in sequence with the
                        // others, and the cooked list repeats that placement.
                        output.accept(ModMeats.RAW_GERBIL_MEAT.get());

                        // The cooked list has the same 24 animals in the same order as the raw
                        // list above. Keep the two lists in step when adding an animal, so that
                        // each raw meat is followed later by its cooked form at the same offset.
                        output.accept(ModMeats.COOKED_ALASKAN_MALAMUTE_MEAT.get());
                        output.accept(ModMeats.COOKED_ARCTIC_FOX_MEAT.get());
                        output.accept(ModMeats.COOKED_BAMBOO_RAT_MEAT.get());
                        output.accept(ModMeats.COOKED_CAPYBARA_MEAT.get());
                        output.accept(ModMeats.COOKED_DEER_MEAT.get());
                        output.accept(ModMeats.COOKED_ELEPHANT_MEAT.get());
                        output.accept(ModMeats.COOKED_FENNEC_FOX_MEAT.get());
                        output.accept(ModMeats.COOKED_FERRET_MEAT.get());
                        output.accept(ModMeats.COOKED_GOLDEN_GRADIENT_CAT_MEAT.get());
                        output.accept(ModMeats.COOKED_GUINEA_PIG_MEAT.get());
                        output.accept(ModMeats.COOKED_HEDGEHOG_MEAT.get());
                        output.accept(ModMeats.COOKED_KEUR_DUCK_MEAT.get());
                        output.accept(ModMeats.COOKED_LOP_EARED_RABBIT.get());
                        output.accept(ModMeats.COOKED_MARMOT_MEAT.get());
                        output.accept(ModMeats.COOKED_PEACOCK_MEAT.get());
                        output.accept(ModMeats.COOKED_PENGUIN_MEAT.get());
                        output.accept(ModMeats.COOKED_RACCOON_DOG_MEAT.get());
                        output.accept(ModMeats.COOKED_RACCOON_MEAT.get());
                        output.accept(ModMeats.COOKED_RED_FOX_MEAT.get());
                        output.accept(ModMeats.COOKED_SAND_CAT_MEAT.get());
                        output.accept(ModMeats.COOKED_SNOW_HARE_MEAT.get());
                        output.accept(ModMeats.COOKED_SUGAR_GLIDER_MEAT.get());
                        output.accept(ModMeats.COOKED_WOMBAT_MEAT.get());
                        // Final entry of the tab. Anything appended after this line appears after
                        // the cooked meats.
                        output.accept(ModMeats.COOKED_GERBIL_MEAT.get());
                    })
                    .build());

    /**
     * Call once with the mod event bus during mod setup. Until this call is made and the
     * creative-tab registry event has run, the ECOLOGICAL_GARDEN holder is unbound, and calling
     * its get() fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
