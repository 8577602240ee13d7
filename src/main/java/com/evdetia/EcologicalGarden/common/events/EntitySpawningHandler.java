/*
 * Swaps seven vanilla animals (sheep, cow, panda, pig, polar bear, wolf and chicken) for the mod's
 * own entity classes as they join a server level. When one of these types joins, the event is
 * cancelled so the vanilla mob never enters the level. A mod entity is created from the matching
 * ModEntities entry and placed at the centre of the vanilla mob's block. It is then finalized as a
 * natural spawn and added with addFreshEntity.
 */
package com.evdetia.EcologicalGarden.common.events;

import com.evdetia.EcologicalGarden.common.entities.EGChicken;
import com.evdetia.EcologicalGarden.common.entities.EGCow;
import com.evdetia.EcologicalGarden.common.entities.EGPanda;
import com.evdetia.EcologicalGarden.common.entities.EGPig;
import com.evdetia.EcologicalGarden.common.entities.EGPolarBear;
import com.evdetia.EcologicalGarden.common.entities.EGSheep;
import com.evdetia.EcologicalGarden.common.entities.EGWolf;
import com.evdetia.EcologicalGarden.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Registration on the game bus makes the static handler below receive every EntityJoinLevelEvent
 * without manual registration.
 */
@EventBusSubscriber(modid = "ecologicalgarden", bus = EventBusSubscriber.Bus.GAME)
public class EntitySpawningHandler {
    /**
     * Runs for every entity that joins any level, including players and items, so the chain of
     * type checks must let everything but the seven vanilla animal types pass through untouched.
     */
    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        Level level = event.getLevel();
        // 仅在服务端处理（稳妥起见，仍然检查）
        if (level.isClientSide()) {
            // Client levels are left alone; replacement happens on the server, whose added
            // entities are then sent to clients.
            return;
        }

        // 检查是否为目标替换实体
        if (event.getEntity().getType() == net.minecraft.world.entity.EntityType.SHEEP) {
            // 阻止原版实体加入世界
            event.setCanceled(true);

            // 立即替换为自定义实体
            event.setCanceled(true);
            // The replacement takes the block position, not the exact position, so it is centred
            // on the block the vanilla mob stood in.
            BlockPos pos = event.getEntity().blockPosition();
            // Cancellation comes before this check, so if the level were not a ServerLevel the
            // vanilla mob would be dropped with no replacement.
            if (level instanceof ServerLevel serverLevel) {
                EGSheep ecologicalSheep = ModEntities.EGSHEEP.get().create(serverLevel);
                // create can return null, in which case the vanilla mob is still cancelled and
                // nothing takes its place.
                if (ecologicalSheep != null) {
                    // 设置生成位置
                    ecologicalSheep.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
                    // 设置生成原因（可选，根据需求）
                    ecologicalSheep.finalizeSpawn(
                            serverLevel,
                            serverLevel.getCurrentDifficultyAt(ecologicalSheep.blockPosition()),
                            MobSpawnType.NATURAL,
                            null
                    );
                    // 添加到世界
                    serverLevel.addFreshEntity(ecologicalSheep);
                }
            }
        }
        else if (event.getEntity().getType() == net.minecraft.world.entity.EntityType.COW) {
            // Each branch below repeats the sheep steps with its own registry entry and entity
            // class: cancel, read the block position, create, position, finalize, add.
            event.setCanceled(true);
            // Only the block position carries over from the vanilla mob; its health, age, name,
            // rotation and other data are not read.
            BlockPos pos = event.getEntity().blockPosition();
            if (level instanceof ServerLevel serverLevel) {
                EGCow ecologicalMob = ModEntities.EGCOW.get().create(serverLevel);
                if (ecologicalMob != null) {
                    // blockPosition floors each coordinate, so a mob at (10.9, 64.2, -3.1) is in
                    // block (10, 64, -4) and the replacement is placed at (10.5, 64.0, -3.5), with
                    // Y dropped to the block's floor.
                    ecologicalMob.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
                    // finalizeSpawn always receives NATURAL and null group data, whatever brought
                    // the vanilla mob into the level, and it uses the difficulty at the
                    // replacement's own block.
                    ecologicalMob.finalizeSpawn(
                            serverLevel,
                            serverLevel.getCurrentDifficultyAt(ecologicalMob.blockPosition()),
                            MobSpawnType.NATURAL,
                            null
                    );
                    // addFreshEntity fires EntityJoinLevelEvent again for the replacement; its
                    // type is the mod's own rather than a vanilla constant, so no branch matches
                    // and it is not replaced in turn.
                    serverLevel.addFreshEntity(ecologicalMob);
                }
            }
        }
        else if (event.getEntity().getType() == net.minecraft.world.entity.EntityType.PANDA) {
            event.setCanceled(true);
            BlockPos pos = event.getEntity().blockPosition();
            if (level instanceof ServerLevel serverLevel) {
                EGPanda ecologicalMob = ModEntities.EGPANDA.get().create(serverLevel);
                if (ecologicalMob != null) {
                    ecologicalMob.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
                    ecologicalMob.finalizeSpawn(
                            serverLevel,
                            serverLevel.getCurrentDifficultyAt(ecologicalMob.blockPosition()),
                            MobSpawnType.NATURAL,
                            null
                    );
                    serverLevel.addFreshEntity(ecologicalMob);
                }
            }
        }
        else if (event.getEntity().getType() == net.minecraft.world.entity.EntityType.PIG) {
            event.setCanceled(true);
            BlockPos pos = event.getEntity().blockPosition();
            if (level instanceof ServerLevel serverLevel) {
                EGPig ecologicalMob = ModEntities.EGPIG.get().create(serverLevel);
                if (ecologicalMob != null) {
                    ecologicalMob.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
                    ecologicalMob.finalizeSpawn(
                            serverLevel,
                            serverLevel.getCurrentDifficultyAt(ecologicalMob.blockPosition()),
                            MobSpawnType.NATURAL,
                            null
                    );
                    serverLevel.addFreshEntity(ecologicalMob);
                }
            }
        }
        else if (event.getEntity().getType() == net.minecraft.world.entity.EntityType.POLAR_BEAR) {
            event.setCanceled(true);
            BlockPos pos = event.getEntity().blockPosition();
            if (level instanceof ServerLevel serverLevel) {
                EGPolarBear ecologicalMob = ModEntities.EG_POLAR_BEAR.get().create(serverLevel);
                if (ecologicalMob != null) {
                    ecologicalMob.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
                    ecologicalMob.finalizeSpawn(
                            serverLevel,
                            serverLevel.getCurrentDifficultyAt(ecologicalMob.blockPosition()),
                            MobSpawnType.NATURAL,
                            null
                    );
                    serverLevel.addFreshEntity(ecologicalMob);
                }
            }
        }
        else if (event.getEntity().getType() == net.minecraft.world.entity.EntityType.WOLF) {
            event.setCanceled(true);
            BlockPos pos = event.getEntity().blockPosition();
            if (level instanceof ServerLevel serverLevel) {
                EGWolf ecologicalMob = ModEntities.EGWOLF.get().create(serverLevel);
                if (ecologicalMob != null) {
                    ecologicalMob.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
                    ecologicalMob.finalizeSpawn(
                            serverLevel,
                            serverLevel.getCurrentDifficultyAt(ecologicalMob.blockPosition()),
                            MobSpawnType.NATURAL,
                            null
                    );
                    serverLevel.addFreshEntity(ecologicalMob);
                }
            }
        }
        else if (event.getEntity().getType() == EntityType.CHICKEN) {
            event.setCanceled(true);
            BlockPos pos = event.getEntity().blockPosition();
            if (level instanceof ServerLevel serverLevel) {
                EGChicken ecologicalMob = ModEntities.EGCHICKEN.get().create(serverLevel);
                if (ecologicalMob != null) {
                    ecologicalMob.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
                    ecologicalMob.finalizeSpawn(
                            serverLevel,
                            serverLevel.getCurrentDifficultyAt(ecologicalMob.blockPosition()),
                            MobSpawnType.NATURAL,
                            null
                    );
                    serverLevel.addFreshEntity(ecologicalMob);
                }
            }
        }
    }
}
