/*
 * Declares every raw and cooked meat item of the mod and queues them for the game's item registry
 * under the "ecologicalgarden" namespace. Each holder field adds one named entry to a single
 * shared DeferredRegister, pairing a registry path with a static factory method reference that is
 * not called yet. The factories run later, when the item registry event fires on the mod event
 * bus, which only happens after register has attached the deferred register to that bus. The raw
 * and cooked variants of an animal sit side by side as two separate items, and nothing here links
 * one to the other.
 */
package com.evdetia.EcologicalGarden.init;

import com.evdetia.EcologicalGarden.common.items.meats.CookedAlaskanMalamuteMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedArcticFoxMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedBambooRatMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedCapybaraMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedDeerMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedElephantMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedFennecFoxMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedFerretMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedGerbilMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedGoldenGradientCatMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedGuineaPigMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedHedgehogMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedKeurDuckMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedLopEaredRabbitMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedMarmotMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedPeacockMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedPenguinMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedRaccoonDogMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedRaccoonMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedRedFoxMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedSandCatMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedSnowHareMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedSugarGliderMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedWolfMeat;
import com.evdetia.EcologicalGarden.common.items.meats.CookedWombatMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawAlaskanMalamuteMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawArcticFoxMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawBambooRatMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawCapybaraMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawDeerMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawElephantMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawFennecFoxMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawFerretMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawGerbilMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawGoldenGradientCatMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawGuineaPigMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawHedgehogMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawKeurDuckMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawLopEaredRabbitMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawMargotMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawPeacockMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawPenguinMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawRaccoonDogMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawRaccoonMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawRedFoxMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawSandCatMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawSnowHareMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawSugarGliderMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawWolfMeat;
import com.evdetia.EcologicalGarden.common.items.meats.RawWombatMeat;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state; every field is set during class initialisation, which the JVM completes
 * before the static register method can run, so all entries are queued by then.
 */
public class ModMeats {
    /**
     * This is the namespace half of every item id here; the game looks up these items' models,
     * textures and translations under this same namespace.
     */
    public static final String MODID = "ecologicalgarden";

    /**
     * Collects the entries below in declaration order for the vanilla item registry; adding a
     * second entry with a path already used here makes NeoForge throw at that point, which fails
     * class initialisation.
     */
    public static final DeferredRegister<Item> MEATS = DeferredRegister.create(BuiltInRegistries.ITEM, MODID);

    /**
     * register returns a holder at once, but the item itself does not exist until registration;
     * calling get() on a holder earlier throws. The holder's second type argument is plain Item,
     * so callers see only Item even if a factory builds a subclass.
     */
    public static final DeferredHolder<Item, Item> RAW_BAMBOO_RAT_MEAT = MEATS.register("raw_bamboo_rat_meat",RawBambooRatMeat::createRawBambooRatMeat);
    /**
     * The path strings are the saved identity of each item: renaming one makes existing stacks in
     * worlds, and recipes that name the old id, stop resolving. Renaming the Java field has no
     * such effect.
     */
    public static final DeferredHolder<Item, Item> COOKED_BAMBOO_RAT_MEAT = MEATS.register("cooked_bamboo_rat_meat",CookedBambooRatMeat::createCookedBambooRatMeat);

    public static final DeferredHolder<Item, Item> RAW_SNOW_HARE_MEAT=MEATS.register("raw_snow_hare_meat",RawSnowHareMeat::createRawSnowHareMeat);
    public static final DeferredHolder<Item, Item> COOKED_SNOW_HARE_MEAT=MEATS.register("cooked_snow_hare_meat",CookedSnowHareMeat::createCookedSnowHareMeat);

    public static final DeferredHolder<Item, Item> RAW_FENNEC_FOX_MEAT=MEATS.register("raw_fennec_fox_meat",RawFennecFoxMeat::createRawFennecFoxMeat);
    public static final DeferredHolder<Item, Item> COOKED_FENNEC_FOX_MEAT=MEATS.register("cooked_fennec_fox_meat",CookedFennecFoxMeat::createCookedFennecFoxMeat);

    /**
     * Worked id: MODID "ecologicalgarden" plus path "raw_deer_meat" gives
     * ecologicalgarden:raw_deer_meat, and the default translation key
     * item.ecologicalgarden.raw_deer_meat.
     */
    public static final DeferredHolder<Item, Item> RAW_DEER_MEAT=MEATS.register("raw_deer_meat",RawDeerMeat::createRawDeerMeat);
    public static final DeferredHolder<Item, Item> COOKED_DEER_MEAT=MEATS.register("cooked_deer_meat",CookedDeerMeat::createCookedDeerMeat);

    public static final DeferredHolder<Item, Item> RAW_CAPYBARA_MEAT=MEATS.register("raw_capybara_meat",RawCapybaraMeat::createRawCapybaraMeat);
    public static final DeferredHolder<Item, Item> COOKED_CAPYBARA_MEAT=MEATS.register("cooked_capybara_meat",CookedCapybaraMeat::createCookedCapybaraMeat);

    public static final DeferredHolder<Item, Item> RAW_WOLF_MEAT=MEATS.register("raw_wolf_meat",RawWolfMeat::createRawWolfMeat);
    public static final DeferredHolder<Item, Item> COOKED_WOLF_MEAT=MEATS.register("cooked_wolf_meat",CookedWolfMeat::createCookedWolfMeat);

    public static final DeferredHolder<Item, Item> RAW_ALASKAN_MALAMUTE_MEAT= MEATS.register("raw_alaskan_malamute_meat",RawAlaskanMalamuteMeat::createRawAlaskanMalamuteMeat);
    public static final DeferredHolder<Item, Item> COOKED_ALASKAN_MALAMUTE_MEAT=MEATS.register("cooked_alaskan_malamute_meat",CookedAlaskanMalamuteMeat::createCookedAlaskanMalamuteMeat);

    public static final DeferredHolder<Item, Item> RAW_ARCTIC_FOX_MEAT= MEATS.register("raw_arctic_fox_meat",RawArcticFoxMeat::createRawArcticFoxMeat);
    public static final DeferredHolder<Item, Item> COOKED_ARCTIC_FOX_MEAT=MEATS.register("cooked_arctic_fox_meat",CookedArcticFoxMeat::createCookedArcticFoxMeat);

    public static final DeferredHolder<Item, Item> RAW_ELEPHANT_MEAT= MEATS.register("raw_elephant_meat",RawElephantMeat::createRawElephantMeat);
    public static final DeferredHolder<Item, Item> COOKED_ELEPHANT_MEAT=MEATS.register("cooked_elephant_meat",CookedElephantMeat::createCookedElephantMeat);

    public static final DeferredHolder<Item, Item> RAW_FERRET_MEAT= MEATS.register("raw_ferret_meat",RawFerretMeat::createRawFerretMeat);
    public static final DeferredHolder<Item, Item> COOKED_FERRET_MEAT=MEATS.register("cooked_ferret_meat",CookedFerretMeat::createCookedFerretMeat);

    /**
     * Paths may use only lowercase letters, digits, underscores, hyphens, dots and slashes, so
     * multi-word names like this one are joined with underscores.
     */
    public static final DeferredHolder<Item, Item> RAW_GOLDEN_GRADIENT_CAT_MEAT= MEATS.register("raw_golden_gradient_cat_meat",RawGoldenGradientCatMeat::createRawGoldenGradientCatMeat);
    public static final DeferredHolder<Item, Item> COOKED_GOLDEN_GRADIENT_CAT_MEAT=MEATS.register("cooked_golden_gradient_cat_meat",CookedGoldenGradientCatMeat::createCookedGoldenGradientCatMeat);

    public static final DeferredHolder<Item, Item> RAW_GUINEA_PIG_MEAT= MEATS.register("raw_guinea_pig_meat",RawGuineaPigMeat::createRawGuineaPigMeat);
    public static final DeferredHolder<Item, Item> COOKED_GUINEA_PIG_MEAT=MEATS.register("cooked_guinea_pig_meat",CookedGuineaPigMeat::createCookedGuineaPigMeat);

    public static final DeferredHolder<Item, Item> RAW_HEDGEHOG_MEAT= MEATS.register("raw_hedgehog_meat",RawHedgehogMeat::createRawHedgehogMeat);
    public static final DeferredHolder<Item, Item> COOKED_HEDGEHOG_MEAT=MEATS.register("cooked_hedgehog_meat",CookedHedgehogMeat::createCookedHedgehogMeat);

    public static final DeferredHolder<Item, Item> RAW_KEUR_DUCK_MEAT= MEATS.register("raw_keur_duck_meat",RawKeurDuckMeat::createRawKeurDuckMeat);
    public static final DeferredHolder<Item, Item> COOKED_KEUR_DUCK_MEAT=MEATS.register("cooked_keur_duck_meat",CookedKeurDuckMeat::createCookedKeurDuckMeat);

    /**
     * These two paths omit the _meat suffix that every other pair carries, so their ids are
     * ecologicalgarden:raw_lop_eared_rabbit and ecologicalgarden:cooked_lop_eared_rabbit, and
     * assets, recipes and loot entries must use those exact names.
     */
    public static final DeferredHolder<Item, Item> RAW_LOP_EARED_RABBIT= MEATS.register("raw_lop_eared_rabbit",RawLopEaredRabbitMeat::createRawLopEaredRabbitMeat);
    public static final DeferredHolder<Item, Item> COOKED_LOP_EARED_RABBIT=MEATS.register("cooked_lop_eared_rabbit",CookedLopEaredRabbitMeat::createCookedLopEaredRabbitMeat);

    /**
     * The raw marmot entry is built by RawMargotMeat.createRawMargotMeat and the cooked one by
     * CookedMarmotMeat.createCookedMargotMeat. The registry path, not these class or method names,
     * decides the item's id, so both register under marmot paths.
     */
    public static final DeferredHolder<Item, Item> RAW_MARMOT_MEAT= MEATS.register("raw_marmot_meat",RawMargotMeat::createRawMargotMeat);
    public static final DeferredHolder<Item, Item> COOKED_MARMOT_MEAT=MEATS.register("cooked_marmot_meat",CookedMarmotMeat::createCookedMargotMeat);

    public static final DeferredHolder<Item, Item> RAW_PEACOCK_MEAT= MEATS.register("raw_peacock_meat",RawPeacockMeat::createRawPeacockMeat);
    public static final DeferredHolder<Item, Item> COOKED_PEACOCK_MEAT=MEATS.register("cooked_peacock_meat",CookedPeacockMeat::createCookedPeacockMeat);

    public static final DeferredHolder<Item, Item> RAW_PENGUIN_MEAT= MEATS.register("raw_penguin_meat",RawPenguinMeat::createRawPenguinMeat);
    public static final DeferredHolder<Item, Item> COOKED_PENGUIN_MEAT=MEATS.register("cooked_penguin_meat",CookedPenguinMeat::createCookedPenguinMeat);

    /**
     * raccoon_dog and raccoon are two distinct pairs with distinct paths, so they give four
     * separate items.
     */
    public static final DeferredHolder<Item, Item> RAW_RACCOON_DOG_MEAT= MEATS.register("raw_raccoon_dog_meat",RawRaccoonDogMeat::createRawRaccoonDogMeat);
    public static final DeferredHolder<Item, Item> COOKED_RACCOON_DOG_MEAT=MEATS.register("cooked_raccoon_dog_meat",CookedRaccoonDogMeat::createCookedRaccoonDogMeat);

    public static final DeferredHolder<Item, Item> RAW_RACCOON_MEAT= MEATS.register("raw_raccoon_meat",RawRaccoonMeat::createRawRaccoonMeat);
    public static final DeferredHolder<Item, Item> COOKED_RACCOON_MEAT=MEATS.register("cooked_raccoon_meat",CookedRaccoonMeat::createCookedRaccoonMeat);

    public static final DeferredHolder<Item, Item> RAW_RED_FOX_MEAT= MEATS.register("raw_red_fox_meat",RawRedFoxMeat::createRawRedFoxMeat);
    public static final DeferredHolder<Item, Item> COOKED_RED_FOX_MEAT=MEATS.register("cooked_red_fox_meat",CookedRedFoxMeat::createCookedRedFoxMeat);

    public static final DeferredHolder<Item, Item> RAW_SAND_CAT_MEAT= MEATS.register("raw_sand_cat_meat",RawSandCatMeat::createRawSandCatMeat);
    public static final DeferredHolder<Item, Item> COOKED_SAND_CAT_MEAT=MEATS.register("cooked_sand_cat_meat",CookedSandCatMeat::createCookedSandCatMeat);

    public static final DeferredHolder<Item, Item> RAW_SUGAR_GLIDER_MEAT= MEATS.register("raw_sugar_glider_meat",RawSugarGliderMeat::createRawSugarGliderMeat);
    public static final DeferredHolder<Item, Item> COOKED_SUGAR_GLIDER_MEAT=MEATS.register("cooked_sugar_glider_meat",CookedSugarGliderMeat::createCookedSugarGliderMeat);

    public static final DeferredHolder<Item, Item> RAW_WOMBAT_MEAT= MEATS.register("raw_wombat_meat",RawWombatMeat::createRawWombatMeat);
    public static final DeferredHolder<Item, Item> COOKED_WOMBAT_MEAT=MEATS.register("cooked_wombat_meat",CookedWombatMeat::createCookedWombatMeat);

    /**
     * A new pair can be appended in the same form. It is picked up without further wiring because
     * each field adds itself to MEATS during class initialisation, which finishes before register
     * can run.
     */
    public static final DeferredHolder<Item, Item> RAW_GERBIL_MEAT= MEATS.register("raw_gerbil_meat",RawGerbilMeat::createRawGerbilMeat);
    public static final DeferredHolder<Item, Item> COOKED_GERBIL_MEAT=MEATS.register("cooked_gerbil_meat",CookedGerbilMeat::createCookedGerbilMeat);



    /**
     * Call this once, with the mod's own event bus, during mod construction. NeoForge rejects
     * attaching the same deferred register to a second bus, and skipping the call leaves every
     * holder above unbound.
     */
    public static void register(IEventBus eventBus) {
        // This only subscribes the register to the registry events; the factory method references
        // run when the item registry fires, not here.
        MEATS.register(eventBus);
    }


}
