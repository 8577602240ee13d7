/*
 * Wires up the client side of the mod. On the mod bus it binds each menu type to its screen and
 * gives two items custom rendering. The nested GameEvents class, on the game bus, resets the
 * client caches at login and logout, polls the handbook key every client tick, and lets a sneaking
 * player set a carried passenger down on a right-clicked block. At login the three caches are
 * cleared before the sync requests go out, so the replies fill empty caches and data from an
 * earlier session is not shown.
 */
package com.evdetia.EcologicalGarden.client;

import com.evdetia.EcologicalGarden.client.gui.AnimalHospitalScreen;
import com.evdetia.EcologicalGarden.client.gui.AutoCollectorScreen;
import com.evdetia.EcologicalGarden.client.gui.AutoFeederScreen;
import com.evdetia.EcologicalGarden.client.gui.CameraScreen;
import com.evdetia.EcologicalGarden.client.gui.TerminalScreen;
import com.evdetia.EcologicalGarden.client.gui.TradingStationScreen;
import com.evdetia.EcologicalGarden.client.renderers.item.CageItemRenderer;
import com.evdetia.EcologicalGarden.common.blocks.AnimalHospitalMenu;
import com.evdetia.EcologicalGarden.common.blocks.AutoCollectorMenu;
import com.evdetia.EcologicalGarden.common.blocks.AutoFeederMenu;
import com.evdetia.EcologicalGarden.common.blocks.CameraMenu;
import com.evdetia.EcologicalGarden.common.blocks.TerminalMenu;
import com.evdetia.EcologicalGarden.common.blocks.TradingStationMenu;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.models.Armor.GeneGlassesArmorModel;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.evdetia.EcologicalGarden.init.ModMenuTypes;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.RequestPlayerTeamPacket;
import com.evdetia.EcologicalGarden.net.RequestSyncPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Registered for the client distribution only, so none of these handlers is loaded on a dedicated
 * server.
 */
@EventBusSubscriber(modid = "ecologicalgarden", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientSetup {

    /**
     * Runs during client setup but does nothing at present.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
    }

    /**
     * Each registration maps a menu type to a screen factory; the lambda's parameter types pick
     * which menu class the screen receives.
     */
    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // 注册菜单屏幕
        event.register(ModMenuTypes.AUTO_COLLECTOR.get(), 
                      (AutoCollectorMenu menu, Inventory inventory, Component title) -> 
                      new AutoCollectorScreen(menu, inventory, title));
        
        event.register(ModMenuTypes.AUTO_FEEDER.get(), 
                      (AutoFeederMenu menu, Inventory inventory, Component title) -> 
                      new AutoFeederScreen(menu, inventory, title));

        event.register(ModMenuTypes.TRADING_STATION.get(),
                      (TradingStationMenu menu, Inventory inventory, Component title) ->
                      new TradingStationScreen(menu, inventory, title));

        event.register(ModMenuTypes.ANIMAL_HOSPITAL.get(),
                      (AnimalHospitalMenu menu, Inventory inventory, Component title) ->
                      new AnimalHospitalScreen(menu, inventory, title));

        event.register(ModMenuTypes.TERMINAL.get(),
                      (TerminalMenu menu, Inventory inventory, Component title) ->
                      new TerminalScreen(menu, inventory, title));
        
        event.register(ModMenuTypes.CAMERA.get(),
                      (CameraMenu menu, Inventory inventory, Component title) ->
                      new CameraScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        // 注册基因护目镜的自定义渲染
        event.registerItem(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // A fresh model is baked from the entity model set on each call, and the original
                // armour model passed in is not used.
                return new GeneGlassesArmorModel(Minecraft.getInstance().getEntityModels().bakeLayer(GeneGlassesArmorModel.LAYER_LOCATION));
            }
        }, ModItems.GENE_GLASSES.get());
        event.registerItem(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The cage item draws through a block-entity-style renderer obtained from
                // CageItemRenderer.get().
                return CageItemRenderer.get();
            }
        }, ModItems.CAGE.get());
    }

    // 客户端事件处理
    @EventBusSubscriber(modid = "ecologicalgarden", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
    public static class GameEvents {

        @SubscribeEvent
        public static void onPlayerLogin(ClientPlayerNetworkEvent.LoggingIn event) {
            // 当玩家登录时，请求同步区块占领信息和队伍信息
            // 清理本地缓存，避免展示旧数据
            ChunkClaimClientManager.clear();
            // Team data is reset alongside claims and eco zones, so none of the three keeps
            // entries from an earlier session.
            TeamClientManager.getInstance().clear();
            EcoZoneClientManager.getInstance().clear();
            // Each request sits in its own try block, so a failure sending the claim sync still
            // lets the team request go out; exceptions are swallowed without logging.
            try {
                // 请求ChunkClaim同步
                NetworkHandler.sendToServer(new RequestSyncPacket());
            } catch (Exception e) {
                // 忽略异常，避免影响主流程
            }
            try {
                // 请求玩家队伍信息
                NetworkHandler.sendToServer(new RequestPlayerTeamPacket());
            } catch (Exception e) {
                // 忽略异常，避免影响主流程
            }
        }

        /**
         * Chunk claims and eco zones are cleared here; team data is reset at the next login.
         */
        @SubscribeEvent
        public static void onPlayerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            // 玩家登出时清理客户端占领缓存
            ChunkClaimClientManager.clear();
            // Team data is not cleared here.
            EcoZoneClientManager.getInstance().clear();
        }

        /**
         * Runs once per client tick, after the tick has been processed.
         */
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // 检查手册按键输入
            HandbookKeyBinding.checkKeyInput();
        }

        @SubscribeEvent
        public static void onPlayerInteractBlock(PlayerInteractEvent.RightClickBlock event) {
            // The player, level and clicked position all come from the event; nothing is looked up
            // elsewhere.
            Player player = event.getEntity();
            Level level = event.getLevel();
            BlockPos targetPos = event.getPos();
            InteractionHand hand = event.getHand();

            // 1. 检查按键和主手条件
            if (!player.isShiftKeyDown() || hand != InteractionHand.MAIN_HAND) {
                // The event fires once per hand, so returning early for the off hand stops one
                // click being handled twice; non-sneaking clicks are left to normal block use.
                return;
            }

            // 2. 检查是否有生物在抬着
            if (player.getPassengers().isEmpty()) {
                // With no passengers there is nothing to place; when there are several, only the
                // first in the passenger list is set down.
                return;
            }

            // 3. 获取并放置生物
            Entity carriedEntity = player.getPassengers().get(0);

            // 4. 计算一个安全的放置坐标（方块上方）
            BlockPos spawnPos = targetPos.above();

            // 5. 确保生成点附近有空间，防止生物卡进方块里
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.above())) {
                // EGMob passengers also get their carrying-player link cleared. Both branches
                // centre the entity on the block above the target, e.g. target (10, 64, -3) gives
                // position (10.5, 65, -2.5).
                if (carriedEntity instanceof EGMob carriedEGMob) {
                    carriedEGMob.stopRiding();
                    carriedEGMob.setCarryingPlayer(null);
                    carriedEGMob.setPos(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
                    // 6. 我们处理了这个事件，取消它
                    event.setCanceled(true);
                } else {
                    carriedEntity.stopRiding();
                    carriedEntity.setPos(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
                    // Cancelling stops the click from also using the targeted block.
                    event.setCanceled(true);
                }

                
            } else {
                // 如果生成点有阻碍，给予玩家提示
                if (level.isClientSide()) {
                    // Placement needs two empty blocks above the target; otherwise this message is
                    // shown above the hotbar (the true flag) and the passenger stays mounted.
                    player.displayClientMessage(Component.literal("这里没有足够的空间放置生物！"), true);
                }
            }
        }
    }

    /**
     * Empty entry point; calling it has no effect.
     */
    public static void init() {
    }
}
