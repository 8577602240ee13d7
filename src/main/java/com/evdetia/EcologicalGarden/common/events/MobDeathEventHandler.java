/*
 * Rewards a team and speeds up nearby plants when an EGMob dies of starvation on the server.
 * onLivingDeath filters by side, mob class, damage type and birth zone. It then needs the
 * EcoZoneManager, the zone holding the death chunk, the TeamManager and the zone's team, and a
 * missing one ends it with no effect. It credits the team and passes each block in a flattened
 * sphere around the body to process. process dispatches on block class, and mature unattached
 * stems may bear fruit through attemptGenerateFruit and canSupportFruit.
 */
package com.evdetia.EcologicalGarden.common.events;

import com.evdetia.EcologicalGarden.EcologicalGarden;
import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.BambooSaplingBlock;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = "ecologicalgarden", bus = EventBusSubscriber.Bus.GAME)
public class MobDeathEventHandler {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // 仅服务器端执行
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        // 仅处理EcologicalGarden的mob
        if (!(event.getEntity() instanceof EGMob)) {
            return;
        }
        DamageSource deathSource = event.getSource();
        if (!deathSource.is(DamageTypes.STARVE)) {
            return;
        }

        EGMob mob = (EGMob) event.getEntity();
        ServerLevel level = (ServerLevel) mob.level();

        // Only the existence of a birth zone is checked here; the zone that gets credited is
        // looked up from the chunk where the mob died, which may be a different one.
        if (mob.getBornEcoZoneUUID() == null) {
            return;
        }

        // 1. 获取死亡位置的区块位置
        ChunkPos deathChunk = new ChunkPos(mob.blockPosition());

        // 2. 获取世界生态区管理器
        EcoZoneManager ecoZoneManager = EcoZoneManager.get(level);
        // Each null lookup from here on ends the handler before any economy is added or any block
        // is changed.
        if (ecoZoneManager == null) {
            return;
        }

        // 3. 获取该位置的生态区
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(deathChunk);
        if (ecoZone == null) {
            return;
        }

        // 4. 获取世界队伍管理器
        TeamManager teamManager = TeamManager.get(level);
        if (teamManager == null) {
            return;
        }

        Team team = teamManager.getTeam(ecoZone.getTeamId());
        if (team == null) {
            return;
        }

        double economicValue = mob.getEconomic();
        // Without a preferred environment the factor is 1.0; otherwise it is 0.75 plus the zone's
        // value for that environment divided by 200, so 0 gives 0.75, 50 gives 1.0 and 100 gives
        // 1.25. For example, economic value 10 with environment value 70 gives factor 1.1 and adds
        // 11 to the team.
        double factor = mob.getPreferredEnvironment() != null ?
                (0.75 + ecoZone.getEnvironment().getEnvironmentValue(mob.getPreferredEnvironment()) / 200.0) : 1.0;
        team.addEconomy(economicValue * factor);
        BlockPos startPos = mob.blockPosition();
        // The loops cover a box 13 wide, 5 tall and 13 deep around the death block (845
        // positions), and the check below keeps only those inside a sphere of radius 6, flattened
        // by the height limit of 2.
        int radius = 6;
        int height = 2;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -height; y <= height; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // 计算当前方块的绝对坐标
                    BlockPos targetPos = startPos.offset(x, y, z);
                    // Squared distances are compared: offset (4, 2, 4) gives 16 + 4 + 16 = 36 and
                    // is kept, while (5, 0, 4) gives 41 and is skipped.
                    if (x*x + y*y + z*z <= radius*radius) {
                        BlockState state = level.getBlockState(targetPos);
                        process(level, state, targetPos, mob);
                    }
                }
            }
        }

        EcologicalGarden.LOGGER.info("生物在生态区内死亡，为团队 {} 增加经济: {}", team.getTeamName(), economicValue);
        // Marking the saved data dirty makes the changed team economy get written to disk; the
        // blocks changed above are saved with their chunks.
        teamManager.setDirty();
    }
    /**
     * Applies one growth step to the block at pos, chosen by its block class, and leaves blocks of
     * any other class untouched. Changes use flag 2, which sends the new state to clients without
     * notifying neighbouring blocks.
     */
    private static void process(Level level, BlockState state, BlockPos pos, EGMob mob) {
        Block block = state.getBlock();


        if (block instanceof CropBlock crop) {
            int currentAge = crop.getAge(state);
            int maxAge = crop.getMaxAge();
            // nextInt(0, 2) yields 0 or 1, so a crop at age 6 of 7 stays at 6 or reaches 7, and
            // the min keeps a mature crop at its maximum.
            int growthIncrement = mob.getRandom().nextInt(0, 2);
            int newAge = Math.min(currentAge + growthIncrement, maxAge);
            level.setBlock(pos, crop.getStateForAge(newAge), 2);
        }

        else if (block instanceof SweetBerryBushBlock) {
            IntegerProperty ageProperty = SweetBerryBushBlock.AGE;
            int currentAge = state.getValue(ageProperty);
            int newAge = Math.min(3, currentAge + 1);
            level.setBlock(pos, state.setValue(ageProperty, newAge), 2);
        }

        else if (block instanceof CactusBlock ||
                block instanceof SugarCaneBlock ||
                block instanceof BambooSaplingBlock ||
                block instanceof BambooStalkBlock) {

            // The walk goes down through any mix of cactus, sugar cane and bamboo blocks, and when
            // it stops curPos is the lowest such block.
            BlockPos curPos = pos;
            while (true) {
                BlockPos belowPos = curPos.below();

                // 获取下方方块状态
                BlockState belowState = level.getBlockState(belowPos);
                Block belowBlock = belowState.getBlock();

                // 向下寻找同类植物的底部
                if (belowBlock instanceof CactusBlock ||
                        belowBlock instanceof SugarCaneBlock ||
                        belowBlock instanceof BambooSaplingBlock ||
                        belowBlock instanceof BambooStalkBlock) {
                    curPos = belowPos;
                    continue;
                }

                // abovePos is directly above the lowest block, so a new block is placed only when
                // the column is one block tall; for taller columns that block is not air and
                // nothing grows.
                BlockPos abovePos = curPos.above();

                BlockState aboveState = level.getBlockState(abovePos);
                if (aboveState.isAir()) {
                    BlockState newState = state;

                    // Cactus and sugar cane get one default block placed above; bamboo instead
                    // runs its own bonemeal growth at the visited position pos.
                    if (block instanceof CactusBlock) {
                        level.setBlock(abovePos, Blocks.CACTUS.defaultBlockState(), 2);
                    } else if (block instanceof SugarCaneBlock) {
                        level.setBlock(abovePos, Blocks.SUGAR_CANE.defaultBlockState(), 2);
                    } else if (block instanceof BambooSaplingBlock || block instanceof BambooStalkBlock) {
                        ((BonemealableBlock)block).performBonemeal((ServerLevel)level, mob.getRandom(), pos, state);
                    }
                }

                break;

            }

        }

        else if (block instanceof NetherWartBlock) {
            IntegerProperty ageProperty = NetherWartBlock.AGE;
            int currentAge = state.getValue(ageProperty);
            int maxAge = 3;
            int growthIncrement = mob.getRandom().nextInt(0, 3);
            int newAge = Math.min(currentAge + growthIncrement, maxAge);
            level.setBlock(pos, state.setValue(ageProperty, newAge), 2);
        }

        else if (block instanceof CocoaBlock) {
            IntegerProperty ageProperty = CocoaBlock.AGE;
            int currentAge = state.getValue(ageProperty);
            int maxAge = 2;
            int growthIncrement = mob.getRandom().nextInt(0, 3);
            int newAge = Math.min(currentAge + growthIncrement, maxAge);
            level.setBlock(pos, state.setValue(ageProperty, newAge), 2);
        }

        else if (block instanceof StemBlock && !(block instanceof AttachedStemBlock)) {
            StemBlock stemBlock = (StemBlock) block;
            // 1. 获取当前年龄
            int currentAge = state.getValue(StemBlock.AGE);
            int maxAge = 7;

            // 2. 年龄未成熟时，执行生长逻辑
            if (currentAge < maxAge) {
                int growthIncrement = mob.getRandom().nextInt(0, 3); // 随机增加0~2点年龄
                int newAge = Math.min(currentAge + growthIncrement, maxAge);
                level.setBlock(pos, state.setValue(StemBlock.AGE, newAge), 2);
            }
            // 3. 已成熟时，50%尝试生成果实
            else if (mob.getRandom().nextBoolean()) {
                // A mature stem tries to bear fruit with a 50% chance per visit, and its age is
                // not changed either way.
                attemptGenerateFruit(level, pos, mob, stemBlock);
            }
        }
    }
    // 果实生成逻辑（南瓜茎、西瓜茎）
    private static void attemptGenerateFruit(Level level, BlockPos stemPos, EGMob mob, StemBlock stemBlock) {
        // 1. 根据当前StemBlock类型确定对应的果实和附加茎
        Block fruitBlock;
        Block attachedStemBlock;

        // 判断具体是哪种StemBlock
        if (stemBlock == Blocks.PUMPKIN_STEM) {
            fruitBlock = Blocks.PUMPKIN;
            attachedStemBlock = Blocks.ATTACHED_PUMPKIN_STEM;
        } else if (stemBlock == Blocks.MELON_STEM) {
            fruitBlock = Blocks.MELON;
            attachedStemBlock = Blocks.ATTACHED_MELON_STEM;
        }
        else {
            // Any StemBlock other than the vanilla pumpkin and melon stems has no fruit mapping
            // and is left unchanged.
            return; // 其他类型暂不处理
        }
        // 2. 随机排序，打乱方向优先级
        Direction[] directions = Direction.Plane.HORIZONTAL.stream()
                .sorted((d1, d2) -> mob.getRandom().nextInt(3) - 1)
                .toArray(Direction[]::new);

        // The four horizontal directions are ordered by random comparator results, so the side
        // tried first varies. The first side that is empty and has a block beneath that passes
        // canSupportFruit gets the fruit; at most one fruit is placed per call, and if no side
        // qualifies nothing changes.
        for (Direction direction : directions) {
            BlockPos fruitPos = stemPos.relative(direction);
            BlockPos groundPos = fruitPos.below();

            // 3. 检查生成条件（空气+可支撑果实的地面）
            if (level.isEmptyBlock(fruitPos) && canSupportFruit(level.getBlockState(groundPos))) {
                // 4. 生成果实和附加茎
                level.setBlock(fruitPos, fruitBlock.defaultBlockState(), 2);

                // 生成附加茎时保留面向方向
                BlockState attachedStemState = attachedStemBlock.defaultBlockState()
                        .setValue(HorizontalDirectionalBlock.FACING, direction);
                // The stem becomes an attached stem facing the new fruit, and since process skips
                // attached stems it gets no further growth from later deaths.
                level.setBlock(stemPos, attachedStemState, 2);

                return; // 成功生成后退出循环
            }
        }
    }

    // 检查是否可支持果实生长
    private static boolean canSupportFruit(BlockState groundState) {
        Block groundBlock = groundState.getBlock();
        // Only farmland, dirt, grass, coarse dirt, podzol and mycelium hold fruit; any other block
        // beneath the side position, including air, stops placement there.
        return groundBlock == Blocks.FARMLAND || groundBlock == Blocks.DIRT || groundBlock == Blocks.GRASS_BLOCK || groundBlock == Blocks.COARSE_DIRT || groundBlock == Blocks.PODZOL || groundBlock == Blocks.MYCELIUM;
    }
}
