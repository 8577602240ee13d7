/*
 * Registers the mod's animal-product items under the "ecologicalgarden" namespace through one
 * NeoForge DeferredRegister. Each product is built by a static factory on its own product class,
 * and the factory is handed to the register rather than called here, so no Item object exists
 * until the item registry event runs. The public holders let other code refer to an item before it
 * exists and resolve to it once registration is done. The class must be loaded and PRODUCTS
 * attached to the mod event bus before item registration fires, and a holder's value can be read
 * only after that.
 */
package com.evdetia.EcologicalGarden.init;

import com.evdetia.EcologicalGarden.common.items.products.AlaskanMalamuteCoarseFurProduct;
import com.evdetia.EcologicalGarden.common.items.products.ArcticFoxFurProduct;
import com.evdetia.EcologicalGarden.common.items.products.BambooRatChewedFibersProduct;
import com.evdetia.EcologicalGarden.common.items.products.CapybaraSkinSecretionProduct;
import com.evdetia.EcologicalGarden.common.items.products.CowHoofProduct;
import com.evdetia.EcologicalGarden.common.items.products.DeerHornProduct;
import com.evdetia.EcologicalGarden.common.items.products.FennecFoxEarFurProduct;
import com.evdetia.EcologicalGarden.common.items.products.FerretFurProduct;
import com.evdetia.EcologicalGarden.common.items.products.GerbilDroughtSeedProduct;
import com.evdetia.EcologicalGarden.common.items.products.GoldenGradientCatFurBallProduct;
import com.evdetia.EcologicalGarden.common.items.products.GuineaPigFurProduct;
import com.evdetia.EcologicalGarden.common.items.products.HedgehogSoftSpineMoltingProduct;
import com.evdetia.EcologicalGarden.common.items.products.IvoryProduct;
import com.evdetia.EcologicalGarden.common.items.products.KeurDuckEggProduct;
import com.evdetia.EcologicalGarden.common.items.products.KoalaEucalyptusResidueProduct;
import com.evdetia.EcologicalGarden.common.items.products.LionManeFluffProduct;
import com.evdetia.EcologicalGarden.common.items.products.LopEaredRabbitDownProduct;
import com.evdetia.EcologicalGarden.common.items.products.MarmotGrassSeedProduct;
import com.evdetia.EcologicalGarden.common.items.products.PandaFecesProduct;
import com.evdetia.EcologicalGarden.common.items.products.PeacockFratherProduct;
import com.evdetia.EcologicalGarden.common.items.products.PenguinFeatherProduct;
import com.evdetia.EcologicalGarden.common.items.products.PigFurProduct;
import com.evdetia.EcologicalGarden.common.items.products.PolarBearFurProduct;
import com.evdetia.EcologicalGarden.common.items.products.RaccoonDogTailProduct;
import com.evdetia.EcologicalGarden.common.items.products.RaccoonShiningStoneProduct;
import com.evdetia.EcologicalGarden.common.items.products.RedFoxTailHairProduct;
import com.evdetia.EcologicalGarden.common.items.products.SandCatPawDanderProduct;
import com.evdetia.EcologicalGarden.common.items.products.SnowHareWinterFurProduct;
import com.evdetia.EcologicalGarden.common.items.products.SugarGliderNecTarJarProduct;
import com.evdetia.EcologicalGarden.common.items.products.TigerWhiskersProduct;
import com.evdetia.EcologicalGarden.common.items.products.WolfFurProduct;
import com.evdetia.EcologicalGarden.common.items.products.WombatCubeFecesProduct;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static final fields and no instance state. Java runs the field initializers top to
 * bottom the first time the class is initialized, for example on the first access to PRODUCTS, so
 * every register call below has already been made by the time any outside code sees the register.
 * PRODUCTS must stay declared above the holders: each holder initializer names it by its simple
 * name, and a use of that name before its declaration is an illegal forward reference that will
 * not compile. The order of the holder fields sets the order in which entries are queued, nothing
 * more.
 */
public class ModProducts {
        /**
         * The register is bound to the built-in item registry. Each register(path, factory) call
         * below joins the namespace and path into an id such as "ecologicalgarden:deer_horn",
         * records the factory, and returns a holder at once. The factory runs only when the item
         * RegisterEvent fires for this register. A path must be a valid resource path (lowercase
         * letters, digits, "_", "-", "." and "/"). Registering the same path twice is rejected
         * with an exception when the class initializes, and calling register after the event has
         * fired also throws.
         */
        public static final DeferredRegister<Item> PRODUCTS =
                DeferredRegister.create(BuiltInRegistries.ITEM,"ecologicalgarden");

    //梅花鹿

    public static final DeferredHolder<Item,Item> DEER_HORN =
            PRODUCTS.register("deer_horn",
                    DeerHornProduct::createDeerHornProduct);

    //旱獭

    public static final DeferredHolder<Item,Item> MARGOT_GRASS_SEED =
            PRODUCTS.register("marmot_grass_seed",
                    MarmotGrassSeedProduct::createMarmotGrassSeed);

    //毛发胖袋熊

    public static final DeferredHolder<Item,Item> WOMBAT_CUBE_FECES =
            PRODUCTS.register("wombat_cube_feces",
                    WombatCubeFecesProduct::createWombatCubeFecesProduct);

    //阿拉斯加

    public static final DeferredHolder<Item,Item> ALASKAN_MALAMUTE_COARSE_FUR =
            PRODUCTS.register("alaskan_malamute_coarse_fur",
                    AlaskanMalamuteCoarseFurProduct::createAlaskanMalamuteCoarseFur);

    //北极狐

    public static final DeferredHolder<Item,Item> ARCTIC_FOX_FUR =
            PRODUCTS.register("arctic_fox_fur",
                    ArcticFoxFurProduct::createArcticFoxFur);
    //竹林鼠

    public static final DeferredHolder<Item,Item> BAMBOO_RAT_CHEWED_FIBERS =
            PRODUCTS.register("bamboo_rat_chewed_fibers",
                    BambooRatChewedFibersProduct::createBambooRatChewedFibers);

    //水豚

    public static final DeferredHolder<Item,Item> CAPYBARA_SKIN_SECRETION =
            PRODUCTS.register("capybara_skin_secretion",
                    CapybaraSkinSecretionProduct::createCapybaraSkinSecretion);

    //耳毫狐

    public static final DeferredHolder<Item,Item> FENNEC_FOX_EAR_FUR =
            PRODUCTS.register("fennec_fox_ear_fur",
                    FennecFoxEarFurProduct::createFennecFoxEarFur);

    //麝香雪貂

    public static final DeferredHolder<Item,Item> FERRET_FUR =
            PRODUCTS.register("ferret_fur",
                    FerretFurProduct::createFerretFur);

    //长尾沙鼠

    public static final DeferredHolder<Item,Item> GERBIL_DROUGHT_SEED =
            PRODUCTS.register("gerbil_drought_seed",
                    GerbilDroughtSeedProduct::createGerbilDroughtSeed);

    //金渐层

    public static final DeferredHolder<Item,Item> GOLDEN_GRADIENT_CAT_FUR_BALL =
            PRODUCTS.register("golden_gradient_cat_fur_ball",
                    GoldenGradientCatFurBallProduct::createGoldenGradientCatFurBall);

    //豚鼠

    public static final DeferredHolder<Item,Item> GUINEA_PIG_FUR =
            PRODUCTS.register("guinea_pig_fur",
                    GuineaPigFurProduct::createGuineaPigFur);

    //刺猬

    public static final DeferredHolder<Item,Item> HEDGEHOG_SOFT_SPINE_MOLTING =
            PRODUCTS.register("hedgehog_soft_spine_molting",
                    HedgehogSoftSpineMoltingProduct::createHedgehogSoftSpineMolting);

    //象牙

    public static final DeferredHolder<Item,Item> IVORY =
            PRODUCTS.register("ivory",
                    IvoryProduct::createIvory);

    //考尔鸭

    public static final DeferredHolder<Item,Item> KEUR_DUCK_EGG =
            PRODUCTS.register("keur_duck_egg",
                    KeurDuckEggProduct::createKeurDuckEgg);

    //考拉

    public static final DeferredHolder<Item,Item> KOALA_EUCALYPTUS_RESIDUE =
            PRODUCTS.register("koala_eucalyptus_residue",
                    KoalaEucalyptusResidueProduct::createKoalaEucalyptusResidue);

    //狮子

    public static final DeferredHolder<Item,Item> LION_MANE_FLUFF =
            PRODUCTS.register("lion_mane_fluff",
                    LionManeFluffProduct::createLionManeFluff);

    //垂耳兔

    public static final DeferredHolder<Item,Item> LOP_EARED_RABBIT_DOWN =
            PRODUCTS.register("lop_eared_rabbit_down",
                    LopEaredRabbitDownProduct::createLopEaredRabbitDown);

    //大熊猫

    public static final DeferredHolder<Item,Item> PANDA_FECES =
            PRODUCTS.register("panda_feces",
                    PandaFecesProduct::createPandaFeces);

    //孔雀

    public static final DeferredHolder<Item,Item> PEACOCK_FEATHER =
            PRODUCTS.register("peacock_feather",
                    PeacockFratherProduct::createPeacockFrather);

    //企鹅

    public static final DeferredHolder<Item,Item> PENGUIN_FEATHER =
            PRODUCTS.register("penguin_feather",
                    PenguinFeatherProduct::createPenguinFeather);

    //貉

    public static final DeferredHolder<Item,Item> RACCOON_DOG_TAIL =
            PRODUCTS.register("raccoon_dog_tail",
                    RaccoonDogTailProduct::createRaccoonDogTail);

    //北美浣熊

    public static final DeferredHolder<Item,Item> RACCOON_SHINING_STONE =
            PRODUCTS.register("raccoon_shining_stone",
                    RaccoonShiningStoneProduct::createRaccoonShiningStone);

    //赤狐

    public static final DeferredHolder<Item,Item> RED_FOX_TAIL_HAIR =
            PRODUCTS.register("red_fox_tail_hair",
                    RedFoxTailHairProduct::createRedFoxTailHair);

    //沙猫

    public static final DeferredHolder<Item,Item> SAND_CAT_PAW_DANDER =
            PRODUCTS.register("sand_cat_paw_dander",
                    SandCatPawDanderProduct::createSandCatPawDander);

    //雪兔

    public static final DeferredHolder<Item,Item> SNOW_HARE_WINTER_FUR =
            PRODUCTS.register("snow_hare_winter_fur",
                    SnowHareWinterFurProduct::createSnowHareWinterFur);

    //老虎

    public static final DeferredHolder<Item,Item> TIGER_WHISKERS =
            PRODUCTS.register("tiger_whiskers",
                    TigerWhiskersProduct::createTigerWhiskers);

    //北极熊

    public static final DeferredHolder<Item,Item> POLAR_BEAR_FUR =
            PRODUCTS.register("polar_bear_fur",
                    PolarBearFurProduct::createPolarBearFur);

    //灰狼

    public static final DeferredHolder<Item,Item> WOLF_FUR =
            PRODUCTS.register("wolf_fur",
                    WolfFurProduct::createWolfFur);

    //奶牛

    public static final DeferredHolder<Item,Item> COW_HOOF =
            PRODUCTS.register("cow_hoof",
                    CowHoofProduct::createCowHoof);

    /**
     * Registers the id "ecologicalgarden:pig_fur". By the usual Minecraft conventions this path
     * also gives the translation key "item.ecologicalgarden.pig_fur" and the default item model
     * location models/item/pig_fur.json under the mod's assets, so renaming the path means
     * renaming those resources too. Like every holder here, PIG_FUR can be passed around freely,
     * but reading its Item value before the item registry has been filled fails.
     */
    public static final DeferredHolder<Item,Item> PIG_FUR =
            PRODUCTS.register("pig_fur",
                    PigFurProduct::createPigFur);

    //蜂蜜袋

    public static final DeferredHolder<Item,Item> SUGAR_GLIDER_NECTAR_JAR =
            PRODUCTS.register("sugar_glider_nectar_jar",
                    SugarGliderNecTarJarProduct::createSugarGliderNecTarJar);

}
