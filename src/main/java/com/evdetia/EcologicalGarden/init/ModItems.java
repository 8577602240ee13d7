/*
 * Declares the mod's items and spawn eggs in one deferred register under the "ecologicalgarden"
 * namespace. Each static holder stores a supplier that builds its item only when the registry
 * event for items fires, not when this class loads. The tools and the helmet set per-item stack
 * limits, and each spawn egg binds an entity type from ModEntities plus two egg colours. None of
 * the holders resolve to an item until register has attached the deferred register to the mod
 * event bus and the item registry event has run.
 */
package com.evdetia.EcologicalGarden.init;

import com.evdetia.EcologicalGarden.common.items.BreedingAdvisorItem;
import com.evdetia.EcologicalGarden.common.items.BreedingGuideItem;
import com.evdetia.EcologicalGarden.common.items.CageItem;
import com.evdetia.EcologicalGarden.common.items.ChunkClaimerItem;
import com.evdetia.EcologicalGarden.common.items.GeneGlassesItem;
import com.evdetia.EcologicalGarden.common.items.GeneticAnalyzerItem;
import com.evdetia.EcologicalGarden.common.models.Armor.ModArmorMaterials;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * Every holder below is created through this single register, so the namespace given here
     * becomes the namespace of every item id, such as ecologicalgarden:chunk_claimer.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "ecologicalgarden");

    /**
     * The registered path, not the field name, forms the saved item id, so renaming a path breaks
     * stacks already stored in worlds. stacksTo(1) limits each tool to one per slot.
     */
    public static final DeferredHolder<Item, Item> CHUNK_CLAIMER = ITEMS.register("chunk_claimer",
            () -> new ChunkClaimerItem(new Item.Properties().stacksTo(1)));

    public static final DeferredHolder<Item, Item> GENETIC_ANALYZER = ITEMS.register("genetic_analyzer",
            () -> new GeneticAnalyzerItem(new Item.Properties().stacksTo(1)));

    /**
     * Unlike the other tools, this one is given default properties, so it stacks to the default of
     * 64.
     */
    public static final DeferredHolder<Item, Item> BREEDING_ADVISOR = ITEMS.register("breeding_advisor",
            () -> new BreedingAdvisorItem(new Item.Properties()));

    /**
     * Built as a helmet-slot armour item on the GLASS material. Setting durability gives it 128
     * uses before it breaks.
     */
    public static final DeferredHolder<Item, Item> GENE_GLASSES = ITEMS.register("gene_glasses",
            () -> new GeneGlassesItem(ModArmorMaterials.GLASS, ArmorItem.Type.HELMET,
                    new Item.Properties().stacksTo(1).durability(128)));

    public static final DeferredHolder<Item, Item> CAGE = ITEMS.register("cage",
            () -> new CageItem(new Item.Properties().stacksTo(1)));

    public static final DeferredHolder<Item, Item> BREEDING_GUIDE = ITEMS.register("breeding_guide",
            () -> new BreedingGuideItem(new Item.Properties().stacksTo(1)));

    /**
     * ModEntities.ELEPHANT.get() is called inside the supplier, so it runs during item
     * registration rather than at class load. The elephant entity type must already be registered
     * by then. The two hex ints are the egg's base and spot colours, and stacksTo(64) repeats the
     * default stack size.
     */
    public static final DeferredHolder<Item, Item> ELEPHANT_SPAWN_EGG =
            ITEMS.register("elephant_spawn_egg", () -> new SpawnEggItem(ModEntities.ELEPHANT.get(), 0xFF6B6B, 0x33FF33, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> DEER_SPAWN_EGG =
            ITEMS.register("deer_spawn_egg", () -> new SpawnEggItem(ModEntities.DEER.get(), 0xD2B48C, 0x8B4513, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> RED_FOX_SPAWN_EGG =
            ITEMS.register("red_fox_spawn_egg", () -> new SpawnEggItem(ModEntities.RED_FOX.get(), 0xFF8C00, 0x8B4513, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> ALASKAN_MALAMUTE_SPAWN_EGG =
            ITEMS.register("alaskan_malamute_spawn_egg", () -> new SpawnEggItem(ModEntities.ALASKAN_MALAMUTE.get(), 0xFFFFFF, 0x808080, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> MARMOT_SPAWN_EGG =
            ITEMS.register("marmot_spawn_egg", () -> new SpawnEggItem(ModEntities.MARMOT.get(), 0x8B4513, 0xD2B48C, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> ARCTIC_FOX_SPAWN_EGG =
            ITEMS.register("arctic_fox_spawn_egg", () -> new SpawnEggItem(ModEntities.ARCTIC_FOX.get(), 0xFFFFFF, 0x87CEEB, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> WOMBAT_SPAWN_EGG =
            ITEMS.register("wombat_spawn_egg", () -> new SpawnEggItem(ModEntities.WOMBAT.get(), 0x696969, 0x8B4513, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> FENNEC_FOX_SPAWN_EGG =
            ITEMS.register("fennec_fox_spawn_egg", () -> new SpawnEggItem(ModEntities.FENNEC_FOX.get(), 0xF5DEB3, 0xFFA500, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> RACCOON_DOG_SPAWN_EGG =
            ITEMS.register("raccoon_dog_spawn_egg", () -> new SpawnEggItem(ModEntities.RACCOON_DOG.get(), 0x8B4513, 0x696969, new Item.Properties().stacksTo(64)));

    /**
     * Here the field and the entity constant use the spelling CAPIBARA while the registered path
     * is capybara_spawn_egg. Code refers to the field, but lookups by id and model files use the
     * path.
     */
    public static final DeferredHolder<Item, Item> CAPIBARA_SPAWN_EGG =
            ITEMS.register("capybara_spawn_egg", () -> new SpawnEggItem(ModEntities.CAPIBARA.get(), 0x8B4513, 0x696969, new Item.Properties().stacksTo(64)));

    /**
     * Every spawn egg from here on follows the elephant's pattern: an entity type resolved lazily
     * inside the supplier, a base colour, a spot colour and a stack size of 64. Adding a new egg
     * needs only a matching entity holder in ModEntities and a new path.
     */
    public static final DeferredHolder<Item, Item> TIGER_SPAWN_EGG =
            ITEMS.register("tiger_spawn_egg", () -> new SpawnEggItem(ModEntities.TIGER.get(), 0xFF8C00, 0x000000, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> GERBIL_SPAWN_EGG =
            ITEMS.register("gerbil_spawn_egg", () -> new SpawnEggItem(ModEntities.GERBIL.get(), 0xD2B48C, 0x8B4513, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> SAND_CAT_SPAWN_EGG =
            ITEMS.register("sand_cat_spawn_egg", () -> new SpawnEggItem(ModEntities.SAND_CAT.get(), 0xF5DEB3, 0xD2B48C, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> FERRET_SPAWN_EGG =
            ITEMS.register("ferret_spawn_egg", () -> new SpawnEggItem(ModEntities.FERRET.get(), 0xF5DEB3, 0x8B4513, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> LOP_EARED_RABBIT_SPAWN_EGG =
            ITEMS.register("lop_eared_rabbit_spawn_egg", () -> new SpawnEggItem(ModEntities.LOP_EARED_RABBIT.get(), 0xFFFFFF, 0xFFB6C1, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> HEDGEHOG_SPAWN_EGG =
            ITEMS.register("hedgehog_spawn_egg", () -> new SpawnEggItem(ModEntities.HEDGEHOG.get(), 0x696969, 0x8B4513, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> KOALA_SPAWN_EGG =
            ITEMS.register("koala_spawn_egg", () -> new SpawnEggItem(ModEntities.KOALA.get(), 0x808080, 0xFFFFFF, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> KEUR_DUCK_SPAWN_EGG =
            ITEMS.register("keur_duck_spawn_egg", () -> new SpawnEggItem(ModEntities.KEUR_DUCK.get(), 0xFFFFFF, 0xFFD700, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> PEACOCK_SPAWN_EGG =
            ITEMS.register("peacock_spawn_egg", () -> new SpawnEggItem(ModEntities.PEACOCK.get(), 0x1E90FF, 0x00FF00, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> SUGAR_GLIDER_SPAWN_EGG =
            ITEMS.register("sugar_glider_spawn_egg", () -> new SpawnEggItem(ModEntities.SUGAR_GLIDER.get(), 0xF5DEB3, 0x8B4513, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> PENGUIN_SPAWN_EGG =
            ITEMS.register("penguin_spawn_egg", () -> new SpawnEggItem(ModEntities.PENGUIN.get(), 0x000000, 0xFFFFFF, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> GUINEA_PIG_SPAWN_EGG =
            ITEMS.register("guinea_pig_spawn_egg", () -> new SpawnEggItem(ModEntities.GUINEA_PIG.get(), 0xD2B48C, 0x8B4513, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> RACCOON_SPAWN_EGG =
            ITEMS.register("raccoon_spawn_egg", () -> new SpawnEggItem(ModEntities.RACCOON.get(), 0x696969, 0x8B4513, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> SNOW_HARE_SPAWN_EGG =
            ITEMS.register("snow_hare_spawn_egg", () -> new SpawnEggItem(ModEntities.SNOW_HARE.get(), 0xFFFFFF, 0xE0E0E0, new Item.Properties().stacksTo(64)));

    public static final DeferredHolder<Item, Item> BAMBOO_RAT_SPAWN_EGG =
            ITEMS.register("bamboo_rat_spawn_egg", () -> new SpawnEggItem(ModEntities.BAMBOO_RAT.get(), 0x8B4513, 0x696969, new Item.Properties().stacksTo(64)));

    /**
     * This is the last holder. Declaration order here sets the order in which suppliers are
     * registered, but no item refers to another, so the order carries no meaning.
     */
    public static final DeferredHolder<Item, Item> LION_SPAWN_EGG =
            ITEMS.register("lion_spawn_egg", () -> new SpawnEggItem(ModEntities.LION.get(), 0xFFD700, 0x8B4513, new Item.Properties().stacksTo(64)));


    /**
     * Must be called once, while the mod is being set up, with the mod's own event bus. If it is
     * called late or not at all, the suppliers never run and every holder's get() fails when code
     * asks for its item.
     */
    public static void register(IEventBus eventBus) {
        // This hands the register to the bus so it can add each supplier's item when the registry
        // event for items fires. Before that event, the holders are only references to ids.
        ITEMS.register(eventBus);
    }
}
