/*
 * Registers 33 animal entity types under the ecologicalgarden namespace and supplies each one's
 * attribute set. Each holder wraps a lazy supplier that calls EGEntityFactory.registerEntityType
 * with the same id, two size floats and the entity constructor, so types are built only when
 * ENTITIES is attached to the mod bus and the entity-type registry fills. As a mod-bus
 * EventBusSubscriber, the class has onEntityAttributeCreation invoked automatically when NeoForge
 * fires EntityAttributeCreationEvent, after registration, so each holder's get() is bound by then.
 * Each holder declared here is paired with exactly one put in that method, in declaration order.
 */
package com.evdetia.EcologicalGarden.init;

import com.evdetia.EcologicalGarden.common.entities.AlaskanMalamute;
import com.evdetia.EcologicalGarden.common.entities.ArcticFox;
import com.evdetia.EcologicalGarden.common.entities.BambooRat;
import com.evdetia.EcologicalGarden.common.entities.Capybara;
import com.evdetia.EcologicalGarden.common.entities.Deer;
import com.evdetia.EcologicalGarden.common.entities.EGChicken;
import com.evdetia.EcologicalGarden.common.entities.EGCow;
import com.evdetia.EcologicalGarden.common.entities.EGPanda;
import com.evdetia.EcologicalGarden.common.entities.EGPig;
import com.evdetia.EcologicalGarden.common.entities.EGPolarBear;
import com.evdetia.EcologicalGarden.common.entities.EGSheep;
import com.evdetia.EcologicalGarden.common.entities.EGWolf;
import com.evdetia.EcologicalGarden.common.entities.Elephant;
import com.evdetia.EcologicalGarden.common.entities.FennecFox;
import com.evdetia.EcologicalGarden.common.entities.Ferret;
import com.evdetia.EcologicalGarden.common.entities.Gerbil;
import com.evdetia.EcologicalGarden.common.entities.GuineaPig;
import com.evdetia.EcologicalGarden.common.entities.Hedgehog;
import com.evdetia.EcologicalGarden.common.entities.KeurDuck;
import com.evdetia.EcologicalGarden.common.entities.Koala;
import com.evdetia.EcologicalGarden.common.entities.Lion;
import com.evdetia.EcologicalGarden.common.entities.LopEaredRabbit;
import com.evdetia.EcologicalGarden.common.entities.Marmot;
import com.evdetia.EcologicalGarden.common.entities.Peacock;
import com.evdetia.EcologicalGarden.common.entities.Penguin;
import com.evdetia.EcologicalGarden.common.entities.Raccoon;
import com.evdetia.EcologicalGarden.common.entities.RaccoonDog;
import com.evdetia.EcologicalGarden.common.entities.RedFox;
import com.evdetia.EcologicalGarden.common.entities.SandCat;
import com.evdetia.EcologicalGarden.common.entities.SnowHare;
import com.evdetia.EcologicalGarden.common.entities.SugarGlider;
import com.evdetia.EcologicalGarden.common.entities.Tiger;
import com.evdetia.EcologicalGarden.common.entities.Wombat;
import com.evdetia.EcologicalGarden.init.factory.EGEntityFactory;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 模组实体注册类。
 * 负责注册模组中使用的所有实体类型（各种动物），并为它们设置属性。
 *
 * <p>此类使用 NeoForge 的 {@link DeferredRegister} 来延迟注册实体，
 * 以避免在类加载早期创建实体类型。它还处理实体属性的注册，这是生物实体正常工作所必需的。</p>
 *
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ModEntities {

    /**
     * 模组ID，用于标识这是Ecological Garden模组的实体
     */
    public static final String MODID = "ecologicalgarden";

    /**
     * 实体类型的DeferredRegister实例
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister
            .create(BuiltInRegistries.ENTITY_TYPE, MODID);

    /**
     * 梅花鹿的DeferredHolder实例
     * 包含梅花鹿的实体类型及其相关信息
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Deer>> DEER = ENTITIES.register("deer",
            () -> EGEntityFactory.registerEntityType("deer", Deer.entityDimentionWidth, Deer.entityDimentionHeight, Deer::new));
   
    /**
     * EG鸡的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EGChicken>> EGCHICKEN = ENTITIES.register("egchicken",
            () -> EGEntityFactory.registerEntityType("egchicken", 0.8f, 0.8f, EGChicken::new));
    
    /**
     * EG羊的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EGSheep>> EGSHEEP = ENTITIES.register("egsheep",
            () -> EGEntityFactory.registerEntityType("egsheep", 1.0f, 1.0f, EGSheep::new));
    
    /**
     * EG猪的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EGPig>> EGPIG = ENTITIES.register("egpig",
            () -> EGEntityFactory.registerEntityType("egpig", 0.8f, 1.0f, EGPig::new));
    
    /**
     * EG北极熊的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EGPolarBear>> EG_POLAR_BEAR = ENTITIES
            .register("eg_polar_bear",
                    () -> EGEntityFactory.registerEntityType("eg_polar_bear", 1.0f, 1.0f, EGPolarBear::new));
    
    /**
     * EG牛的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EGCow>> EGCOW = ENTITIES.register("egcow",
            () -> EGEntityFactory.registerEntityType("egcow", 0.8f, 1.2f, EGCow::new));
    
    /**
     * EG狼的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EGWolf>> EGWOLF = ENTITIES.register("egwolf",
            () -> EGEntityFactory.registerEntityType("egwolf", 1.0f, 0.9f, EGWolf::new));
    
    /**
     * EG熊猫的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EGPanda>> EGPANDA = ENTITIES.register("egpanda",
            () -> EGEntityFactory.registerEntityType("egpanda", 1.1f, 1.0f, EGPanda::new));

    /**
     * 赤狐的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RedFox>> RED_FOX = ENTITIES.register("red_fox",
            () -> EGEntityFactory.registerEntityType("red_fox", 0.5f, 0.5f, RedFox::new));

    /**
     * 阿拉斯加雪橇犬的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AlaskanMalamute>> ALASKAN_MALAMUTE = ENTITIES
            .register("alaskan_malamute",
                    () -> EGEntityFactory.registerEntityType("alaskan_malamute", 0.5f, 0.5f, AlaskanMalamute::new));

    /**
     * 土拨鼠的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Marmot>> MARMOT = ENTITIES.register("marmot",
            () -> EGEntityFactory.registerEntityType("marmot", 0.7f, 1.1f, Marmot::new));

    /**
     * 北极狐的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ArcticFox>> ARCTIC_FOX = ENTITIES.register("arctic_fox",
            () -> EGEntityFactory.registerEntityType("arctic_fox", 0.5f, 0.5f, ArcticFox::new));

    /**
     * 象的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Elephant>> ELEPHANT = ENTITIES.register("elephant",
            () -> EGEntityFactory.registerEntityType("elephant", 0.8f, 1.0f, Elephant::new));

    /**
     * 袋熊的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Wombat>> WOMBAT = ENTITIES.register("wombat",
            () -> EGEntityFactory.registerEntityType("wombat", 0.7f, 0.5f, Wombat::new));

    /**
     * 耳廓狐的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FennecFox>> FENNEC_FOX = ENTITIES.register("fennec_fox",
            () -> EGEntityFactory.registerEntityType("fennec_fox", 0.5f, 0.5f, FennecFox::new));

    /**
     * 貉的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RaccoonDog>> RACCOON_DOG = ENTITIES
            .register("raccoon_dog",
                    () -> EGEntityFactory.registerEntityType("raccoon_dog", 0.5f, 0.5f, RaccoonDog::new));

    /**
     * 水豚的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Capybara>> CAPIBARA = ENTITIES.register("capybara",
            () -> EGEntityFactory.registerEntityType("capybara", 0.7f, 0.5f, Capybara::new));

    /**
     * 老虎的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Tiger>> TIGER = ENTITIES.register("tiger",
            () -> EGEntityFactory.registerEntityType("tiger", 0.7f, 0.5f, Tiger::new));

    /**
     * 沙土鼠的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Gerbil>> GERBIL = ENTITIES.register("gerbil",
            () -> EGEntityFactory.registerEntityType("gerbil", 0.8f, 0.4f, Gerbil::new));

    /**
     * 沙漠猫的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SandCat>> SAND_CAT = ENTITIES.register("sand_cat",
            () -> EGEntityFactory.registerEntityType("sand_cat", 0.8f, 0.5f, SandCat::new));

    /**
     * 雪貂的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Ferret>> FERRET = ENTITIES.register("ferret",
            () -> EGEntityFactory.registerEntityType("ferret", 0.8f, 0.5f, Ferret::new));

    /**
     * 垂耳兔的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LopEaredRabbit>> LOP_EARED_RABBIT = ENTITIES
            .register("lop_eared_rabbit",
                    () -> EGEntityFactory.registerEntityType("lop_eared_rabbit", 0.8f, 0.5f, LopEaredRabbit::new));

    /**
     * 刺猬的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Hedgehog>> HEDGEHOG = ENTITIES.register("hedgehog",
            () -> EGEntityFactory.registerEntityType("hedgehog", 0.8f, 0.5f, Hedgehog::new));

    /**
     * 考拉的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Koala>> KOALA = ENTITIES.register("koala",
            () -> EGEntityFactory.registerEntityType("koala", 0.7f, 1.1f, Koala::new));
    
    /**
     * Keur鸭的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<KeurDuck>> KEUR_DUCK = ENTITIES.register("keur_duck",
            () -> EGEntityFactory.registerEntityType("keur_duck", 0.7f, 0.6f, KeurDuck::new));
    
    /**
     * 孔雀的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Peacock>> PEACOCK = ENTITIES.register("peacock",
            () -> EGEntityFactory.registerEntityType("peacock", 0.8f, 1.2f, Peacock::new));
    
    /**
     * 蜜袋鼯的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SugarGlider>> SUGAR_GLIDER = ENTITIES.register("sugar_glider",
            () -> EGEntityFactory.registerEntityType("sugar_glider", 0.8f, 1.2f, SugarGlider::new));

    /**
     * 企鹅的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Penguin>> PENGUIN = ENTITIES.register("penguin",
            () -> EGEntityFactory.registerEntityType("penguin", 0.7f, 1.0f, Penguin::new));
    
    /**
     * 豚鼠的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<GuineaPig>> GUINEA_PIG = ENTITIES.register("guinea_pig",
            () -> EGEntityFactory.registerEntityType("guinea_pig", 0.7f, 0.5f, GuineaPig::new));
    
    /**
     * 浣熊的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Raccoon>> RACCOON = ENTITIES.register("raccoon",
            () -> EGEntityFactory.registerEntityType("raccoon", 0.7f, 0.5f, Raccoon::new));
    
    /**
     * 雪兔的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SnowHare>> SNOW_HARE = ENTITIES.register("snow_hare",
            () -> EGEntityFactory.registerEntityType("snow_hare", 0.6f, 0.5f, SnowHare::new));
    
    /**
     * 竹鼠的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BambooRat>> BAMBOO_RAT = ENTITIES.register("bamboo_rat",
            () -> EGEntityFactory.registerEntityType("bamboo_rat", 0.8f, 1.2f, BambooRat::new));
    
    /**
     * 狮子的DeferredHolder实例
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Lion>> LION = ENTITIES.register("lion",
            () -> EGEntityFactory.registerEntityType("lion", 0.7f, 1.0f, Lion::new));

    /**
     * 为实体类型注册所需的属性。
     */
    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // put accepts only EntityType<? extends LivingEntity>, so this compiles only while Deer
        // extends LivingEntity; DEER is also the only type whose size arguments come from static
        // fields on its class rather than literals.
        event.put(DEER.get(), Deer.createAttributes().build());
        // A type registered above but missing here gets no attributes from this handler, so adding
        // an animal needs both a holder and a put line.
        event.put(EGCHICKEN.get(), EGChicken.createAttributes().build());
        // The holder and the class must name the same animal; pairing EGSHEEP with another
        // LivingEntity class's createAttributes would still compile and give sheep that class's
        // attribute values.
        event.put(EGSHEEP.get(), EGSheep.createAttributes().build());
        // createAttributes is a static call made with no entity or level in existence, and build()
        // turns its builder into the supplier stored for this type.
        event.put(EGPIG.get(), EGPig.createAttributes().build());
        // The registry id eg_polar_bear is what reaches saved data; the put refers only to the
        // field, so renaming the field leaves the id unchanged.
        event.put(EG_POLAR_BEAR.get(), EGPolarBear.createAttributes().build());
        // Each put is keyed by entity type, so the order of these lines has no effect on the
        // result.
        event.put(EGCOW.get(), EGCow.createAttributes().build());
        // get() returns the EntityType built for id egwolf; calling it before the entity-type
        // registry fills would throw, which is why it runs inside this event rather than in a
        // static initialiser.
        event.put(EGWOLF.get(), EGWolf.createAttributes().build());
        // EGPANDA is the only type here built with a literal first size argument above 1.0f (1.1f,
        // with 1.0f second).
        event.put(EGPANDA.get(), EGPanda.createAttributes().build());
        // RED_FOX, ALASKAN_MALAMUTE, ARCTIC_FOX, FENNEC_FOX and RACCOON_DOG share size arguments
        // 0.5f and 0.5f, yet each needs its own put because attributes attach per type, not per
        // size.
        event.put(RED_FOX.get(), RedFox.createAttributes().build());
        event.put(ALASKAN_MALAMUTE.get(), AlaskanMalamute.createAttributes().build());
        // MARMOT and KOALA are registered with the same sizes (0.7f, 1.1f); their attributes stay
        // separate because each comes from its own class.
        event.put(MARMOT.get(), Marmot.createAttributes().build());
        event.put(ARCTIC_FOX.get(), ArcticFox.createAttributes().build());
        // ELEPHANT is built with the same size arguments as EGPIG (0.8f, 1.0f), so anything that
        // tells them apart, including these attributes, comes from the Elephant class.
        event.put(ELEPHANT.get(), Elephant.createAttributes().build());
        event.put(WOMBAT.get(), Wombat.createAttributes().build());
        event.put(FENNEC_FOX.get(), FennecFox.createAttributes().build());
        event.put(RACCOON_DOG.get(), RaccoonDog.createAttributes().build());
        // The put uses the field name CAPIBARA, while the registry id stays capybara.
        event.put(CAPIBARA.get(), Capybara.createAttributes().build());
        // TIGER shares sizes 0.7f and 0.5f with CAPIBARA, WOMBAT, GUINEA_PIG and RACCOON; only
        // Tiger.createAttributes sets it apart here.
        event.put(TIGER.get(), Tiger.createAttributes().build());
        // GERBIL, SAND_CAT, FERRET, LOP_EARED_RABBIT and HEDGEHOG are all built with 0.8f and 0.5f
        // and take their attributes from their own classes.
        event.put(GERBIL.get(), Gerbil.createAttributes().build());
        event.put(SAND_CAT.get(), SandCat.createAttributes().build());
        event.put(FERRET.get(), Ferret.createAttributes().build());
        event.put(LOP_EARED_RABBIT.get(), LopEaredRabbit.createAttributes().build());
        event.put(HEDGEHOG.get(), Hedgehog.createAttributes().build());
        event.put(KOALA.get(), Koala.createAttributes().build());
        // KEUR_DUCK is the only type built with sizes 0.7f and 0.6f.
        event.put(KEUR_DUCK.get(), KeurDuck.createAttributes().build());
        // PEACOCK, SUGAR_GLIDER, BAMBOO_RAT and EGCOW share size arguments 0.8f and 1.2f but each
        // is keyed here by its own type.
        event.put(PEACOCK.get(), Peacock.createAttributes().build());
        event.put(SUGAR_GLIDER.get(), SugarGlider.createAttributes().build());
        // PENGUIN and LION share sizes 0.7f and 1.0f, with separate attribute sets.
        event.put(PENGUIN.get(), Penguin.createAttributes().build());
        event.put(GUINEA_PIG.get(), GuineaPig.createAttributes().build());
        event.put(RACCOON.get(), Raccoon.createAttributes().build());
        // SNOW_HARE is the only type built with sizes 0.6f and 0.5f.
        event.put(SNOW_HARE.get(), SnowHare.createAttributes().build());
        event.put(BAMBOO_RAT.get(), BambooRat.createAttributes().build());
        // LION is the last holder declared and the last put; an animal added after it needs a
        // matching line here to keep holders and puts one to one.
        event.put(LION.get(), Lion.createAttributes().build());
    }
}
