/*
 * Serves as the NeoForge mod entry point: the constructor registers the mod's content registries,
 * client setup and network channel, then subscribes this instance to the game event bus. Most
 * game-bus handlers manage per-dimension chunk-claim data. The cache is cleared before the server
 * starts, managers are created once it has started, and the manager's claims are copied into saved
 * data on each level save. The data is marked dirty and synced to players on fixed tick intervals,
 * and flushed when a level unloads or the server stops. On login the player's team, that team's
 * eco zones and the environment of the zone they stand in are pushed to the client.
 */
package com.evdetia.EcologicalGarden;

import com.evdetia.EcologicalGarden.client.ClientSetup;
import com.evdetia.EcologicalGarden.common.ChunkClaimManager;
import com.evdetia.EcologicalGarden.common.ChunkClaimSaveData;
import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.environment.EnvironmentCalculator;
import com.evdetia.EcologicalGarden.common.items.ModItemGroup;
import com.evdetia.EcologicalGarden.common.recipes.ModCookingRecipes;
import com.evdetia.EcologicalGarden.init.CustomDataComponents;
import com.evdetia.EcologicalGarden.init.ModBlockEntities;
import com.evdetia.EcologicalGarden.init.ModBlocks;
import com.evdetia.EcologicalGarden.init.ModEntities;
import com.evdetia.EcologicalGarden.init.ModItems;
import com.evdetia.EcologicalGarden.init.ModMeats;
import com.evdetia.EcologicalGarden.init.ModMenuTypes;
import com.evdetia.EcologicalGarden.init.ModProducts;
import com.evdetia.EcologicalGarden.init.ModSounds;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.SyncEcoZoneDataPacket;
import com.evdetia.EcologicalGarden.net.SyncEcoZoneEnvironmentPacket;
import com.evdetia.EcologicalGarden.net.SyncPlayerTeamPacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NeoForge constructs this class once, passing the mod event bus and container, because of this
 * annotation and the matching mod id.
 */
@Mod(EcologicalGarden.MODID)
public class EcologicalGarden {
    public static final String MODID = "ecologicalgarden";
    /**
     * Stays false until commonSetup runs, so any read before that sees false even if the probe mod
     * is installed.
     */
    private static boolean isTopLoaded = false;
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);
    /**
     * Assigned at the start of the constructor, so it is null before the mod is constructed.
     */
    public static EcologicalGarden INSTANCE;

    public EcologicalGarden(IEventBus modEventBus, ModContainer modContainer) {
        INSTANCE = this;
        // This replaces the JVM-wide default handler, so it applies to every thread in the process
        // and not just the mod's. Each uncaught exception is logged and also printed to standard
        // error.
        Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> {
            LOGGER.error("Uncaught exception in thread [{}]", thread.getName(), exception);
            exception.printStackTrace();
        });

        // 注册模组生命周期事件
        modEventBus.addListener(this::commonSetup);
        // 注册对象
        ModEntities.ENTITIES.register(modEventBus);
        // Deferred registers must be attached to the mod bus during construction, before the
        // registry events fire; attaching them later would leave their entries unregistered.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModProducts.PRODUCTS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModMeats.MEATS.register(modEventBus);
        ModCookingRecipes.register(modEventBus);
        ModItemGroup.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        CustomDataComponents.DATA_COMPONENT_TYPES.register(modEventBus);
        // 注册客户端设置
        ClientSetup.init();
        // 注册网络通道
        modEventBus.addListener(NetworkHandler::register);
        // 注册事件监听器
        NeoForge.EVENT_BUS.register(this);

    }
    /**
     * Runs on the mod bus during common setup, after all mods are known, which is why the
     * loaded-mod check is done here rather than in the constructor.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // 检查 TOP 模组是否加载
        isTopLoaded = ModList.get().isLoaded("theoneprobe");
        if (isTopLoaded) {
            LOGGER.info("TOP模组已加载，后续可添加兼容逻辑");
        }
    }

    
    /**
     * 服务器启动前事件 - 清除区块认领缓存
     */
    @SubscribeEvent
    public void onServerAboutToStart(ServerAboutToStartEvent event) {
        // 确保在加载世界数据前清除缓存
        ChunkClaimManager.clear();
    }
    
    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        // 确保所有世界的管理器都被正确初始化
        event.getServer().getAllLevels().forEach(level -> {
            if (level instanceof ServerLevel) {
                // The returned manager is discarded; the call is made only so each dimension's
                // manager is created and loaded as soon as the server is up.
                ChunkClaimManager.get(level);
            }
        });
    }
    
    /**
     * 世界保存事件 - 强制保存区块认领数据
     */
    @SubscribeEvent
    public void onWorldSave(LevelEvent.Save event) {
        // Client-side levels also fire this event and are skipped. Saving is done only when a
        // manager already exists for the dimension.
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            ChunkClaimManager manager = ChunkClaimManager.getInstance(serverLevel);
            if (manager != null) {
                // 强制同步保存数据
                ChunkClaimSaveData saveData = ChunkClaimSaveData.getInstance(serverLevel);
                // Clearing first and then adding all makes the saved set an exact copy of the
                // manager's set, so unclaimed chunks disappear from disk too; setDirty makes the
                // next storage write include it.
                saveData.getClaimedChunks().clear();
                saveData.getClaimedChunks().addAll(manager.getClaimedChunks());
                saveData.setDirty();
                
                LOGGER.debug("Force saved chunk claims for dimension {}", serverLevel.dimension().location());
            }
        }
    }
    
    /**
     * 世界加载事件 - 确保数据正确加载
     */
    @SubscribeEvent
    public void onWorldLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            LOGGER.info("Loading chunk claims for dimension {}", serverLevel.dimension().location());
            
            try {
                // 强制初始化管理器以加载数据
                ChunkClaimSaveData saveData = ChunkClaimSaveData.getInstance(serverLevel);
                // Fetched only to force the manager to initialize for this dimension; the variable
                // is never read.
                @SuppressWarnings("unused")
                ChunkClaimManager manager = ChunkClaimManager.getInstance(serverLevel);
                
                // 验证数据加载成功
                int claimedChunkCount = saveData.getClaimedChunks().size();
                LOGGER.info("Successfully loaded {} claimed chunks for dimension {}", 
                    claimedChunkCount, serverLevel.dimension().location());
                
                // 如果有数据加载，进行简单的验证
                if (claimedChunkCount > 0) {
                    LOGGER.debug("Validating loaded chunk claims...");
                    
                    // 验证数据完整性
                    for (ChunkPos pos : saveData.getClaimedChunks()) {
                        UUID owner = saveData.getChunkOwner(pos);
                        if (owner != null) {
                            LOGGER.debug("Chunk {} owned by team {}", pos, owner);
                        } else {
                            LOGGER.debug("Chunk {} owned by individual player", pos);
                        }
                    }
                }
                
            } catch (Exception e) {
                LOGGER.error("Failed to load chunk claims for dimension {}: {}", 
                    serverLevel.dimension().location(), e.getMessage(), e);
            }
        }
    }
    
    /**
     * 服务器Tick事件 - 定期维护和同步
     */
    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // 每5分钟（6000 ticks）强制保存一次
        if (event.getServer().getTickCount() % 6000 == 0) {
            // At 20 ticks per second, 6000 ticks is 5 minutes. This only marks the data dirty; the
            // actual write happens at the level's next data-storage save.
            event.getServer().getAllLevels().forEach(level -> {
                if (level instanceof ServerLevel) {
                    ChunkClaimSaveData saveData = ChunkClaimSaveData.getInstance(level);
                    saveData.setDirty();
                }
            });
        }
        
        // 每2分钟（2400 ticks）同步数据到活跃玩家
        if (event.getServer().getTickCount() % 2400 == 0) {
            // 2400 ticks is 2 minutes at 20 ticks per second. At tick 12000 both this and the
            // 6000-tick branch fire in the same tick.
            event.getServer().getAllLevels().forEach(level -> {
                if (level instanceof ServerLevel serverLevel) {
                    ChunkClaimManager manager = ChunkClaimManager.get(serverLevel);
                    if (manager != null) {
                        // 向当前世界的所有玩家发送同步数据
                        for (ServerPlayer player : serverLevel.players()) {
                            // Each player gets their own try block, so one failed sync does not
                            // stop the remaining players in the level from being synced.
                            try {
                                manager.syncClaimsToPlayer(player);
                            } catch (Exception e) {
                                LOGGER.error("Failed to sync chunk claims to player {}: {}", 
                                    player.getName().getString(), e.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }
    
    @SubscribeEvent
    public void onWorldUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel) {
            ServerLevel level = (ServerLevel) event.getLevel();
            String dimensionName = level.dimension().location().toString();
            
            LOGGER.info("Saving chunk claims and releasing resources before world unload for dimension {}", dimensionName);
            
            try {
                // 保存区块认领数据
                ChunkClaimManager manager = ChunkClaimManager.getInstance(level);
                if (manager != null) {
                    // The manager saves first, then the saved data is marked dirty and the data
                    // storage is written explicitly, so the claims reach disk before the level
                    // goes away.
                    manager.forceSave();
                }
                
                // 强制保存数据到磁盘
                ChunkClaimSaveData saveData = ChunkClaimSaveData.getInstance(level);
                saveData.setDirty();
                level.getDataStorage().save();
                
                // 清除管理器实例，使下次访问重新加载数据
                ChunkClaimManager.clear();
                
                // 清除其他管理器实例，释放内存中的对象
                try {
                    EcoZoneManager ecoZoneManager = EcoZoneManager.get(level);
                    if (ecoZoneManager != null) {
                        ecoZoneManager.clear();
                    }
                } catch (Exception e) {
                    LOGGER.debug("EcoZoneManager not available for cleanup: {}", e.getMessage());
                }
                
                try {
                    TeamManager teamManager = TeamManager.get(level);
                    if (teamManager != null) {
                        teamManager.clear();
                    }
                } catch (Exception e) {
                    LOGGER.debug("TeamManager not available for cleanup: {}", e.getMessage());
                }
                
                LOGGER.info("Successfully saved chunk claims and released resources for dimension {}", dimensionName);
            } catch (Exception e) {
                LOGGER.error("Failed to save chunk claims or release resources for dimension {}: {}", 
                    dimensionName, e.getMessage(), e);
            }
        }
    }
    
    /**
     * 服务器关闭事件 - 最终保存
     */
    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        LOGGER.info("Saving chunk claims and eco zone data before server shutdown...");
        
        // 保存所有维度的区块认领数据
        event.getServer().getAllLevels().forEach(level -> {
            // Unlike the unload path, this does not call the data storage save itself; it relies
            // on the save that follows during server shutdown to write the dirty data.
            if (level instanceof ServerLevel) {
                ChunkClaimManager manager = ChunkClaimManager.getInstance(level);
                if (manager != null) {
                    manager.forceSave();
                }
                
                // 确保持久化数据也被强制保存
                ChunkClaimSaveData saveData = ChunkClaimSaveData.getInstance(level);
                saveData.setDirty();
            }
        });
    }

    //当玩家登录到服务器时，发送队伍数据给玩家
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer instances are handled, so the code below runs on the logical server.
        if (event.getEntity() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) event.getEntity();
            // 只在服务端时处理
            if (player.level() instanceof ServerLevel) {
                ServerLevel level = (ServerLevel) player.level();
                TeamManager teamManager = TeamManager.get(level);
                // The team packet is sent even when the player has no team and this value is null.
                Team team = teamManager.getPlayerTeam(player.getUUID());
                
                // 同步玩家队伍数据到客户端
                NetworkHandler.sendToPlayer(new SyncPlayerTeamPacket(team), player);
                // 同步生态区数据
                EcoZoneManager ecoZoneManager = EcoZoneManager.get(level);
                // Eco-zone and environment syncing is skipped entirely for players without a team.
                if (ecoZoneManager != null && team != null) {
                    // 获取玩家队伍的所有生态区
                    List<EcoZone> teamZones = ecoZoneManager.getTeamEcoZones(team.getTeamId());
                    
                    // 构建生态区数据映射
                    Map<UUID, String> ecoZoneNames = new HashMap<>();
                    Map<String, UUID> chunkToEcoZone = new HashMap<>();
                    
                    for (EcoZone zone : teamZones) {
                        ecoZoneNames.put(zone.getZoneId(), zone.getName());
                        
                        // 获取该生态区的所有区块
                        for (ChunkPos chunk : zone.getChunks()) {
                            // Keys use "x,z" chunk coordinates. For example, chunk (3, -5) becomes
                            // "3,-5". If two zones list the same chunk, the later zone in the list
                            // overwrites the earlier one.
                            String chunkKey = chunk.x + "," + chunk.z;
                            chunkToEcoZone.put(chunkKey, zone.getZoneId());
                        }
                    }
                    
                    // 发送生态区数据同步包
                    NetworkHandler.sendToPlayer(new SyncEcoZoneDataPacket(ecoZoneNames, chunkToEcoZone), player);
                    

                    // The zone is looked up by the chunk the player stands in and is not filtered
                    // by team. A block at x=35, z=-17 maps to chunk (2, -2), since chunk
                    // coordinates are block coordinates shifted right by 4.
                    EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(new ChunkPos(player.blockPosition()));
                    if (ecoZone != null) {
                        // The environment is recalculated just before it is sent, so the packet
                        // carries current effective counts and values rather than stale cached
                        // ones.
                        EnvironmentCalculator.calculateEnvironment(level, ecoZone); // 确保数据是最新的
                        // 发送环境数据同步包
                        NetworkHandler.sendToPlayer(new SyncEcoZoneEnvironmentPacket(
                                ecoZone.getZoneId(), 
                                ecoZone.getEnvironment().getEffectiveCounts(), 
                                ecoZone.getEnvironment().getEnvironmentValues()
                        ), player);
                    }
                }
            }
        }
    }

}
