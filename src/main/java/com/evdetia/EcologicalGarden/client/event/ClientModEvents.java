/*
 * Connects the mod's entities to their client-side drawing. On the client mod bus,
 * registerRenderers binds each entity type from ModEntities to the renderer class that draws it.
 * registerLayerDefinitions supplies the geometry each model class builds in createBodyLayer, keyed
 * by that class's LAYER_LOCATION. Minecraft builds entity models from layer definitions registered
 * against a layer location, so a model whose location has no entry here cannot be built. Adding an
 * animal therefore takes one line in each of the two registration methods.
 */
package com.evdetia.EcologicalGarden.client.event;

import com.evdetia.EcologicalGarden.client.renderers.entity.AlaskanMalamuteRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.ArcticFoxRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.BambooRatRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.CapybaraRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.DeerRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.EGChickenRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.EGCowRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.EGPandaRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.EGPigRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.EGPolarBearRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.EGSheepRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.EGWolfRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.ElephantRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.FennecFoxRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.FerretRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.GerbilRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.GuineaPigRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.HedgehogRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.KeurDuckRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.KoalaRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.LionRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.LopEaredRabbitRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.MarmotRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.PeacockRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.PenguinRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.RaccoonDogRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.RaccoonRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.RedFoxRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.SandCatRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.SnowHareRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.SugarGliderRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.TigerRenderer;
import com.evdetia.EcologicalGarden.client.renderers.entity.WombatRenderer;
import com.evdetia.EcologicalGarden.common.models.AlaskanMalamuteModel;
import com.evdetia.EcologicalGarden.common.models.ArcticFoxModel;
import com.evdetia.EcologicalGarden.common.models.Armor.GeneGlassesArmorModel;
import com.evdetia.EcologicalGarden.common.models.BambooRatModel;
import com.evdetia.EcologicalGarden.common.models.CapybaraModel;
import com.evdetia.EcologicalGarden.common.models.DeerModel;
import com.evdetia.EcologicalGarden.common.models.EGChickenModel;
import com.evdetia.EcologicalGarden.common.models.EGCowModel;
import com.evdetia.EcologicalGarden.common.models.EGPandaModel;
import com.evdetia.EcologicalGarden.common.models.EGPigModel;
import com.evdetia.EcologicalGarden.common.models.EGPolarBearModel;
import com.evdetia.EcologicalGarden.common.models.EGSheepModel;
import com.evdetia.EcologicalGarden.common.models.EGWolfModel;
import com.evdetia.EcologicalGarden.common.models.ElephantModel;
import com.evdetia.EcologicalGarden.common.models.FennecFoxModel;
import com.evdetia.EcologicalGarden.common.models.FerretModel;
import com.evdetia.EcologicalGarden.common.models.GerbilModel;
import com.evdetia.EcologicalGarden.common.models.GuineaPigModel;
import com.evdetia.EcologicalGarden.common.models.HedgehogModel;
import com.evdetia.EcologicalGarden.common.models.KeurDuckModel;
import com.evdetia.EcologicalGarden.common.models.KoalaModel;
import com.evdetia.EcologicalGarden.common.models.LionModel;
import com.evdetia.EcologicalGarden.common.models.LopEaredRabbitModel;
import com.evdetia.EcologicalGarden.common.models.MarmotModel;
import com.evdetia.EcologicalGarden.common.models.PeacockModel;
import com.evdetia.EcologicalGarden.common.models.PenguinModel;
import com.evdetia.EcologicalGarden.common.models.RaccoonDogModel;
import com.evdetia.EcologicalGarden.common.models.RaccoonModel;
import com.evdetia.EcologicalGarden.common.models.RedFoxModel;
import com.evdetia.EcologicalGarden.common.models.SandCatModel;
import com.evdetia.EcologicalGarden.common.models.SnowHareModel;
import com.evdetia.EcologicalGarden.common.models.SugarGliderModel;
import com.evdetia.EcologicalGarden.common.models.TigerModel;
import com.evdetia.EcologicalGarden.common.models.WombatModel;
import com.evdetia.EcologicalGarden.init.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

/**
 * Subscribed only on the physical client and only to the mod bus, where both EntityRenderersEvent
 * subevents and the client reload listener event are posted.
 */
@EventBusSubscriber(modid = "ecologicalgarden", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
        });
    }

    /**
     * Each call pairs an entity type with a renderer provider. DeerRenderer::new fits
     * EntityRendererProvider because the constructor accepts the EntityRendererProvider.Context
     * the game passes in. Renderers are constructed later, when the game builds its renderers, not
     * inside this method.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The .get() calls run only when this event is posted, so each entity type is looked up at
        // that point rather than when the class is loaded.
        event.registerEntityRenderer(ModEntities.DEER.get(), DeerRenderer::new);
        event.registerEntityRenderer(ModEntities.EGCHICKEN.get(), EGChickenRenderer::new);
        event.registerEntityRenderer(ModEntities.EGSHEEP.get(), EGSheepRenderer::new);
        event.registerEntityRenderer(ModEntities.EGPIG.get(), EGPigRenderer::new);
        event.registerEntityRenderer(ModEntities.EG_POLAR_BEAR.get(), EGPolarBearRenderer::new);
        event.registerEntityRenderer(ModEntities.EGCOW.get(), EGCowRenderer::new);
        event.registerEntityRenderer(ModEntities.EGWOLF.get(), EGWolfRenderer::new);
        event.registerEntityRenderer(ModEntities.EGPANDA.get(), EGPandaRenderer::new);
        event.registerEntityRenderer(ModEntities.RED_FOX.get(), RedFoxRenderer::new);
        event.registerEntityRenderer(ModEntities.ALASKAN_MALAMUTE.get(), AlaskanMalamuteRenderer::new);
        event.registerEntityRenderer(ModEntities.ARCTIC_FOX.get(), ArcticFoxRenderer::new);
        event.registerEntityRenderer(ModEntities.ELEPHANT.get(), ElephantRenderer::new);
        event.registerEntityRenderer(ModEntities.WOMBAT.get(), WombatRenderer::new);
        event.registerEntityRenderer(ModEntities.FENNEC_FOX.get(), FennecFoxRenderer::new);
        event.registerEntityRenderer(ModEntities.RACCOON_DOG.get(), RaccoonDogRenderer::new);
        // The entity field is named CAPIBARA while the renderer and model use Capybara. Each name
        // must be used exactly as declared, since they are separate members in different classes.
        event.registerEntityRenderer(ModEntities.CAPIBARA.get(), CapybaraRenderer::new);
        event.registerEntityRenderer(ModEntities.TIGER.get(), TigerRenderer::new);
        event.registerEntityRenderer(ModEntities.GERBIL.get(), GerbilRenderer::new);
        event.registerEntityRenderer(ModEntities.SAND_CAT.get(), SandCatRenderer::new);
        event.registerEntityRenderer(ModEntities.FERRET.get(), FerretRenderer::new);
        event.registerEntityRenderer(ModEntities.LOP_EARED_RABBIT.get(), LopEaredRabbitRenderer::new);
        event.registerEntityRenderer(ModEntities.HEDGEHOG.get(), HedgehogRenderer::new);
        event.registerEntityRenderer(ModEntities.KOALA.get(), KoalaRenderer::new);
        event.registerEntityRenderer(ModEntities.KEUR_DUCK.get(), KeurDuckRenderer::new);
        event.registerEntityRenderer(ModEntities.PEACOCK.get(), PeacockRenderer::new);
        event.registerEntityRenderer(ModEntities.SUGAR_GLIDER.get(), SugarGliderRenderer::new);
        event.registerEntityRenderer(ModEntities.PENGUIN.get(), PenguinRenderer::new);
        event.registerEntityRenderer(ModEntities.GUINEA_PIG.get(), GuineaPigRenderer::new);
        event.registerEntityRenderer(ModEntities.RACCOON.get(), RaccoonRenderer::new);
        event.registerEntityRenderer(ModEntities.SNOW_HARE.get(), SnowHareRenderer::new);
        event.registerEntityRenderer(ModEntities.BAMBOO_RAT.get(), BambooRatRenderer::new);
        event.registerEntityRenderer(ModEntities.MARMOT.get(), MarmotRenderer::new);
        // This line ends 33 renderer registrations, one per entity type. An entity type left out
        // of this method has no renderer to draw it.
        event.registerEntityRenderer(ModEntities.LION.get(), LionRenderer::new);
    }

    /**
     * Each entry maps a ModelLayerLocation to a supplier of its LayerDefinition. Only method
     * references are passed, so no createBodyLayer runs inside this method; the game calls the
     * suppliers itself when it builds models.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Entries follow the order of registerRenderers, apart from the glasses layer. Order has
        // no effect on the result, since each definition is keyed by its own location.
        event.registerLayerDefinition(DeerModel.LAYER_LOCATION, DeerModel::createBodyLayer);
        event.registerLayerDefinition(EGChickenModel.LAYER_LOCATION, EGChickenModel::createBodyLayer);
        event.registerLayerDefinition(EGSheepModel.LAYER_LOCATION, EGSheepModel::createBodyLayer);
        event.registerLayerDefinition(EGPigModel.LAYER_LOCATION, EGPigModel::createBodyLayer);
        event.registerLayerDefinition(EGPolarBearModel.LAYER_LOCATION, EGPolarBearModel::createBodyLayer);
        event.registerLayerDefinition(EGCowModel.LAYER_LOCATION, EGCowModel::createBodyLayer);
        event.registerLayerDefinition(EGWolfModel.LAYER_LOCATION, EGWolfModel::createBodyLayer);
        event.registerLayerDefinition(EGPandaModel.LAYER_LOCATION, EGPandaModel::createBodyLayer);
        // Unlike the other entries, this layer is not paired with an entity renderer registered in
        // this class. It still needs its definition here so that any code building a model from
        // this location can find one.
        event.registerLayerDefinition(GeneGlassesArmorModel.LAYER_LOCATION, GeneGlassesArmorModel::createBodyLayer);
        event.registerLayerDefinition(RedFoxModel.LAYER_LOCATION, RedFoxModel::createBodyLayer);
        event.registerLayerDefinition(AlaskanMalamuteModel.LAYER_LOCATION, AlaskanMalamuteModel::createBodyLayer);
        event.registerLayerDefinition(ArcticFoxModel.LAYER_LOCATION, ArcticFoxModel::createBodyLayer);
        event.registerLayerDefinition(ElephantModel.LAYER_LOCATION, ElephantModel::createBodyLayer);
        event.registerLayerDefinition(WombatModel.LAYER_LOCATION, WombatModel::createBodyLayer);
        event.registerLayerDefinition(FennecFoxModel.LAYER_LOCATION, FennecFoxModel::createBodyLayer);
        event.registerLayerDefinition(RaccoonDogModel.LAYER_LOCATION, RaccoonDogModel::createBodyLayer);
        // The capybara model's layer goes with the renderer registered for ModEntities.CAPIBARA
        // above.
        event.registerLayerDefinition(CapybaraModel.LAYER_LOCATION, CapybaraModel::createBodyLayer);
        event.registerLayerDefinition(TigerModel.LAYER_LOCATION, TigerModel::createBodyLayer);
        event.registerLayerDefinition(GerbilModel.LAYER_LOCATION, GerbilModel::createBodyLayer);
        event.registerLayerDefinition(SandCatModel.LAYER_LOCATION, SandCatModel::createBodyLayer);
        event.registerLayerDefinition(FerretModel.LAYER_LOCATION, FerretModel::createBodyLayer);
        event.registerLayerDefinition(LopEaredRabbitModel.LAYER_LOCATION, LopEaredRabbitModel::createBodyLayer);
        event.registerLayerDefinition(HedgehogModel.LAYER_LOCATION, HedgehogModel::createBodyLayer);
        event.registerLayerDefinition(KoalaModel.LAYER_LOCATION, KoalaModel::createBodyLayer);
        event.registerLayerDefinition(KeurDuckModel.LAYER_LOCATION, KeurDuckModel::createBodyLayer);
        event.registerLayerDefinition(PeacockModel.LAYER_LOCATION, PeacockModel::createBodyLayer);
        event.registerLayerDefinition(SugarGliderModel.LAYER_LOCATION, SugarGliderModel::createBodyLayer);
        event.registerLayerDefinition(PenguinModel.LAYER_LOCATION, PenguinModel::createBodyLayer);
        event.registerLayerDefinition(GuineaPigModel.LAYER_LOCATION, GuineaPigModel::createBodyLayer);
        event.registerLayerDefinition(RaccoonModel.LAYER_LOCATION, RaccoonModel::createBodyLayer);
        event.registerLayerDefinition(SnowHareModel.LAYER_LOCATION, SnowHareModel::createBodyLayer);
        event.registerLayerDefinition(BambooRatModel.LAYER_LOCATION, BambooRatModel::createBodyLayer);
        event.registerLayerDefinition(MarmotModel.LAYER_LOCATION, MarmotModel::createBodyLayer);
        // 34 layer definitions in total against 33 renderers; the extra one is the glasses layer.
        event.registerLayerDefinition(LionModel.LAYER_LOCATION, LionModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
    }
}
