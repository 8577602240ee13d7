/*
 * Drives a hungry mob to a nearby edible, mature plant block and has it graze there. canUse scans
 * around the mob from time to time for a block in the given edible set that isFoodMature accepts
 * and that can be reached. start moves a cactus, sugar cane or bamboo target down to its base, and
 * tick walks toward the target, searching every 40 ticks for something closer, then bites once in
 * range. Each bite shrinks or removes the block through eatFood and adds 10 hunger, and the goal
 * runs until the mob is full, the block is no longer mature, or navigation is stuck.
 */
package com.evdetia.EcologicalGarden.ai.goal;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.mojang.logging.LogUtils;

import java.util.EnumSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BambooLeaves;

import org.slf4j.Logger;

public class FindAndEatVegetables extends Goal {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final EGMob entity;
    private final double speed;
    /**
     * Block the goal is heading for; null until a scan finds food, and cleared by stop so the next
     * run scans again.
     */
    private BlockPos targetFoodPos;
    private double FOLLOW_RANGE;
    private double VERTICAL_FOLLOW_RANGE;
    private static final int ECO_ZONE_VERTICAL_FOLLOW_RANGE = 5;
    /**
     * State ids are written to the entity's state; FlytoFindFoodGoal will not start while the
     * state holds this same value 3.
     */
    public static final int STATE_WALK_TO_EAT = 3;
    private static final int STATE_EATING = 5;
    private static final int STATE_IDLE = 0;
    private static final int STATE_WALKING = 1;
    /**
     * Ticks between bites while in range; a bite happens once this drops below zero, so the first
     * bite comes on the 12th in-range tick and later ones every 11 ticks.
     */
    private int coolDown=10;
    /**
     * Counts calls to canUse; the food scan runs only when it is below zero, so at most once per
     * 61 calls, after which it goes back to 60.
     */
    private int goalCoolDown=60;
    private int ecoZoneCheckCoolDown;
    /**
     * Counts ticks the mob spends nearly still while walking to food; any movement resets it to
     * 60, and at zero tick stops walking and takes the eating branch where the mob stands.
     */
    private int stopcoolDown=60;
    private int recheckCoolDown=0; // 重新检查目标食物的冷却
    /**
     * Ticks left before moveTo is sent again; zero means the next walking tick sends a fresh path
     * request.
     */
    private int lastMoveToNow=0;

    /**
     * Blocks this mob counts as food; when null or empty, canUse never starts the goal.
     */
    private final Set<Block> edibleBlocks;

    public FindAndEatVegetables(EGMob entity, double speed, Set<Block> edibleBlocks) {
        this.entity = entity;
        this.speed = speed;
        this.FOLLOW_RANGE = entity.getAttributeValue(Attributes.FOLLOW_RANGE);
        this.VERTICAL_FOLLOW_RANGE = 8.0;
        this.lastMoveToNow=0;
        this.edibleBlocks = edibleBlocks;
        // MOVE and LOOK flags keep other goals that need movement or look control from running
        // alongside this one.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (this.edibleBlocks == null || this.edibleBlocks.isEmpty())
        {

            return false;
        }
        
        // Decremented on every call, even while the mob is full, so a mob that just became hungry
        // can scan at once if enough calls have passed.
        goalCoolDown--;
        if (entity.getDataHunger() < entity.getHungerHighValue() && goalCoolDown < 0) {
            // findNearbyFood returns null on the client, so this goal only starts on the server
            // side.
            targetFoodPos = findNearbyFood(10);
            goalCoolDown=60;
            // Set to 40 so tick waits before its first search for closer food.
            recheckCoolDown=40; // 重置重新检查冷却
            return targetFoodPos != null&&isFoodMature(entity.level(), targetFoodPos);
        }
        return false;
    }

    @Override
    public void start() {
        // State 3 marks the walk toward food until tick switches it to walking or eating.
        entity.setDataStateId(STATE_WALK_TO_EAT);
        lastMoveToNow=0;
        if (targetFoodPos!=null)
        {
        BlockPos target = targetFoodPos;
        BlockState state=entity.level().getBlockState(target);
        // For column plants the target is lowered to the base block, which eatBambooFromBottom
        // climbs from; e.g. a scan hit at y=66 on a column standing on y=64 becomes y=64.
        if (state.getBlock() instanceof SugarCaneBlock||state.getBlock() instanceof CactusBlock||state.getBlock() instanceof BambooStalkBlock)
        {
            // 向下找到植株的最底部
            while (true) {
                BlockPos belowPos = targetFoodPos.below();
                BlockState belowState = entity.level().getBlockState(belowPos);
                // The walk down accepts any mix of cactus, sugar cane and bamboo, so a mixed stack
                // is treated as one column.
                if (belowState.getBlock() instanceof CactusBlock||belowState.getBlock() instanceof SugarCaneBlock||belowState.getBlock() instanceof BambooStalkBlock) {
                    targetFoodPos = belowPos;
                }else
                    break;
            }
        }
        }
    }

    @Override
    public void tick() {
        if (targetFoodPos != null) {
            // 每隔一段时间重新检查是否有更近的食物
            recheckCoolDown--;
            // Every 40 ticks while a target is held, a strictly closer food block replaces it; the
            // replacement is used as found, without the lowering to a base that start does.
            if (recheckCoolDown <= 0) {
                BlockPos closerTarget = findCloserFood(targetFoodPos);
                if (closerTarget != null) {
                    targetFoodPos = closerTarget;
                    // 重新开始移动到更近的目标
                    entity.getNavigation().stop();
                    entity.setDataStateId(STATE_WALKING);
                }
                recheckCoolDown = 40; // 重置冷却时间
            }
            
            // Squared horizontal distance only; height is judged separately with whole block
            // coordinates.
            double distance = planeDistanceToSqr(entity.getBlockX(), entity.getBlockZ());
            // Both Y values are ints, so the height test means the mob is two or more blocks above
            // or below the food; e.g. a mob at y=64 and food at y=63 count as level. Once
            // stopcoolDown reaches zero this branch is skipped and the mob eats from its current
            // spot.
            if ((distance > this.calculateEatDistance() || entity.getBlockY() - targetFoodPos.getY() < -1.2 || entity.getBlockY() - targetFoodPos.getY() >= 1.2)&&stopcoolDown > 0) {
                if (entity.getDataStateId() != STATE_WALKING) {
                    entity.setDataStateId(STATE_WALKING);
                }
                // When the mob is not moving, its path is dropped and recomputed on this tick,
                // apart from the regular moveTo rhythm below.
                if (entity.getCurrentRealMovementSpeed() == 0) {  
                    entity.getNavigation().stop();  // 清除当前路径
                    entity.getNavigation().recomputePath();  // 重新计算移动目标
                }
                entity.getLookControl().setLookAt(targetFoodPos.getCenter());
                if (lastMoveToNow <= 0)
                {
                // The target point is the block centre raised by half the mob's standing height;
                // e.g. a mob 1.0 tall aims at the block's base y plus 1.0.
                entity.getNavigation().moveTo(targetFoodPos.getX()+0.5, targetFoodPos.getY()+entity.getDimensions(Pose.STANDING).height()/2+0.5, targetFoodPos.getZ()+0.5, this.speed);
                // moveTo is sent every 41 ticks: the counter is set to 40, falls to 0 over the
                // next 40 ticks, and the tick after that sends again.
                lastMoveToNow=40;
                }
                else
                    lastMoveToNow--;
                // Ticks at or below 0.001 speed drain stopcoolDown; any faster tick restores it to
                // 60.
                if (entity.getCurrentRealMovementSpeed() <= 0.001f) {
                    stopcoolDown--;
                }else
                    stopcoolDown = 60;
            } else {
                entity.getNavigation().stop();
                entity.getLookControl().setLookAt(targetFoodPos.getCenter());
                // The state is set to eating on every in-range tick, including the ticks between
                // bites.
                entity.setDataStateId(STATE_EATING);
                // 停止移动并进行进食动作
                if (coolDown < 0){
                    entity.level().playSound(entity,targetFoodPos,SoundEvents.GENERIC_EAT,entity.getSoundSource(),1.0f,1.0f);
                    entity.getLookControl().setLookAt(targetFoodPos.getX(), targetFoodPos.getY(), targetFoodPos.getZ()); // 注视食物
                    // The hunger gain of 10 is capped at the hunger ceiling; e.g. hunger 95 with a
                    // ceiling of 100 becomes 100, and canContinueToUse then ends the goal.
                    eatFood(entity.level(), targetFoodPos);
                    entity.setDataHunger(Math.min(entity.getHungerHighValue(), entity.getDataHunger() + 10));
                    this.coolDown = 10;
                    // Restoring stopcoolDown gives a later out-of-range test a full 60 ticks of
                    // walking again.
                    this.stopcoolDown=60;
                }
                coolDown--;
            }
        }
    }
    
    /**
     * The goal ends once the target is gone, hunger reaches the ceiling, the block stops being
     * mature after bites (e.g. a crop bitten back to age 0), or navigation reports stuck.
     */
    @Override
    public boolean canContinueToUse() {
        // 检查是否还处于允许继续的状态
        return targetFoodPos != null && entity.getDataHunger() < entity.getHungerHighValue() && isFoodMature(entity.level(), targetFoodPos) && !entity.getNavigation().isStuck();
    }

    /**
     * Clears the target and resets the tick counters so the next start walks afresh; the state is
     * left as walking.
     */
    @Override
    public void stop() {
        entity.setDataStateId(STATE_WALKING);
        entity.getNavigation().stop();
        this.targetFoodPos = null;
        this.coolDown = 10;
        this.lastMoveToNow=0;
        this.stopcoolDown=60;
        this.recheckCoolDown = 0;
    }

    /**
     * Looks for an edible, mature, reachable block strictly nearer than the current target, by
     * squared 3D distance to the block corner, within 8 blocks horizontally and 5 vertically;
     * returns null on the client or when none is nearer.
     */
    private BlockPos findCloserFood(BlockPos currentTarget) {
        Level level = entity.level();
        if (level.isClientSide()) return null;

        BlockPos startPos = entity.blockPosition();
        double currentDistance = entity.distanceToSqr(currentTarget.getX(), currentTarget.getY(), currentTarget.getZ());
        BlockPos closerTarget = null;
        double closestDistance = currentDistance;

        // 在生物周围寻找更近的食物
        Optional<BlockPos> optionalPos = BlockPos.findClosestMatch(startPos, 8, 5, pos -> {
            BlockState state = level.getBlockState(pos);
            Block block = state.getBlock();
            boolean isEdible = edibleBlocks.contains(block);
            boolean isMature = isFoodMature(level, pos);
            
            // 计算到当前位置的距离
            double distance = entity.distanceToSqr(pos.getX(), pos.getY(), pos.getZ());
            
            // 只考虑比当前目标更近的食物
            if (isEdible && isMature && distance < currentDistance) {
                // Bamboo is judged by the blocks around it through isBambooReachable; other food
                // is judged by pathfinding.
                if (block instanceof BambooStalkBlock) {
                    return isBambooReachable(level, pos, entity.getOnPos());
                }
                return isFoodReachable(pos);
            }
            return false;
        });

        if (optionalPos.isPresent()) {
            BlockPos foundPos = optionalPos.get();
            double foundDistance = entity.distanceToSqr(foundPos.getX(), foundPos.getY(), foundPos.getZ());
            if (foundDistance < closestDistance) {
                closerTarget = foundPos;
                closestDistance = foundDistance;
            }
        }

        return closerTarget;
    }

    /**
     * Returns the nearest edible, mature and reachable block that BlockPos.findClosestMatch finds
     * within 8 blocks horizontally and 5 vertically, or null on the client or when nothing
     * matches.
     */
    private BlockPos findNearbyFood(int ecoZoneCheckChance) {
        Level level = entity.level();
        if (level.isClientSide()) return null;

        BlockPos startPos = entity.blockPosition();
        
        // 在周围搜索食物
        Optional<BlockPos> optionalPos = BlockPos.findClosestMatch(startPos, 8, 5, pos -> {
            BlockState state = level.getBlockState(pos);
            Block block = state.getBlock();
            boolean isEdible = edibleBlocks.contains(block);
            boolean isMature = isFoodMature(level, pos);
            
            if (block instanceof BambooStalkBlock) {
                // 特殊处理竹节方块
                return isEdible && isMature && isBambooReachable(entity.level(), pos, entity.getOnPos());
                
            } else {
                return isEdible && isMature && isFoodReachable(pos);
            }
        });

        if (optionalPos.isPresent()) {
            return optionalPos.get();
        }
        
        return null;
    }

    private BlockPos findFoodInEcoZone() {
        Level level = entity.level();
        if (level instanceof ServerLevel serverLevel) {
            ChunkPos currentChunk = new ChunkPos(entity.blockPosition());
            EcoZone nearbyEcoZone = EcoZoneManager.getNearbyEcoZone(currentChunk);
            if (nearbyEcoZone == null){
                return null;
            }
            Set<ChunkPos> ecoZoneChunks = nearbyEcoZone.getChunks();
            BlockPos entityPos = entity.blockPosition();
            BlockPos nearestFood = null;
            double nearestDistance = Double.MAX_VALUE;

            // 遍历生态园内的所有区块
            for (ChunkPos chunkPos : ecoZoneChunks) {
                int chunkMinX = chunkPos.getMinBlockX();
                int chunkMaxX = chunkPos.getMaxBlockX();
                int chunkMinZ = chunkPos.getMinBlockZ();
                int chunkMaxZ = chunkPos.getMaxBlockZ();

                // 在区块内寻找最近的食物
                for (int x = chunkMinX; x <= chunkMaxX; x++) {
                    for (int z = chunkMinZ; z <= chunkMaxZ; z++) {
                        for (int y = entityPos.getY() - 5; y <= entityPos.getY() + 5; y++) {
                            BlockPos checkPos = new BlockPos(x, y, z);
                            BlockState state = serverLevel.getBlockState(checkPos);
                            Block block = state.getBlock();
                            if (edibleBlocks.contains(block) && 
                                isFoodMature(serverLevel, checkPos) && 
                                isFoodReachable(checkPos)) {
                                double distance = entity.distanceToSqr(checkPos.getX(), checkPos.getY(), checkPos.getZ());
                                if (distance < nearestDistance) {
                                    nearestDistance = distance;
                                    nearestFood = checkPos;
                                }
                            }
                        }
                    }
                }
            }

            return nearestFood;
        }
        return null;
    }

    /**
     * Bamboo counts as reachable if some horizontal neighbour is a standing spot (solid below, two
     * empty blocks), or if the stalk sits on solid ground with nothing above it, as a single-block
     * stalk does.
     */
    private boolean isBambooReachable(Level level, BlockPos bambooPos, BlockPos entityPos) {
        // 检查竹节方块的四周是否有固体方块作为落脚点
       for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos checkPos = bambooPos.relative(direction);
            BlockPos belowPos = checkPos.below();
            if (level.getBlockState(belowPos).isSolid() && 
                level.isEmptyBlock(checkPos) && 
                level.isEmptyBlock(checkPos.above())) {
                return true;
            }
        }
    
        // 检查竹节方块下方是否为固体且上方为空
        BlockPos belowBamboo = bambooPos.below();
        if (level.getBlockState(belowBamboo).isSolid() && 
            level.isEmptyBlock(bambooPos.above())) {
            return true;
        }
    
        // 如果以上所有条件都不满足，则认为竹节方块不可达
        return false;
    }

    /**
     * Asks navigation for a path that ends within 1 block of the food and treats a null path as
     * unreachable; it runs pathfinding for each candidate, so the scan predicates call it after
     * the cheaper tests.
     */
    private boolean isFoodReachable(BlockPos foodPos) {
        // 使用实体的导航系统来确定是否可以到达该方块
        if (entity.getNavigation().createPath(foodPos.getX(), foodPos.getY(), foodPos.getZ(), 1) == null) {
            return false;
        }
        return true;
    }

    /**
     * Crops count as mature at any age above 0, sweet berry bushes from age 2, and pumpkins,
     * carved pumpkins and melons always. Cactus, sugar cane or bamboo count only when the column
     * is at least two blocks tall, and any other block does not count.
     */
    private boolean isFoodMature(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();
        if (block instanceof CropBlock crop) {
            int currentAge = crop.getAge(state);
            return currentAge > 0;
        } else if (block instanceof SweetBerryBushBlock) {
            return state.getValue(SweetBerryBushBlock.AGE) >= 2;
        } else if (isFruitBlock(block)) {
            return true;
        } else if (block instanceof CactusBlock||block instanceof SugarCaneBlock||block instanceof BambooStalkBlock) {
            // 找到植株底部，底部上方还有同类方块时才算成熟
            BlockPos curPos = pos;
            // Goes down to the column base, then checks the block above it; e.g. a lone cactus
            // fails and a two-high one passes.
            while (true) {
                BlockPos belowPos = curPos.below();
                BlockState belowState = entity.level().getBlockState(belowPos);
                if (belowState.getBlock() instanceof CactusBlock||belowState.getBlock() instanceof SugarCaneBlock||belowState.getBlock() instanceof BambooStalkBlock) {
                    curPos = belowPos;
                }else
                    break;
            }
            Block above = entity.level().getBlockState(curPos.above()).getBlock();
            if (above instanceof CactusBlock||above instanceof SugarCaneBlock||above instanceof BambooStalkBlock)
                return true;
        }
        return false;
    }

    private boolean isFruitBlock(Block block) {
        return block == Blocks.PUMPKIN || 
               block == Blocks.CARVED_PUMPKIN || 
               block == Blocks.MELON;
    }

    /**
     * Each bite shrinks the food: crops and ripe sweet berry bushes lose one age step, fruit
     * blocks are destroyed without drops, and bamboo, cactus and sugar cane lose their top block.
     * World changes are made only on the server.
     */
    private void eatFood(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();
        if (block instanceof CropBlock crop) {
            int currentAge = crop.getAge(state);
            // prevAge never drops below 0; e.g. age 7 becomes 6.
            int prevAge = Math.max(currentAge - 1, 0);
            if (!level.isClientSide() && currentAge > 0) {
                BlockState prevState = crop.getStateForAge(prevAge);
                // Flag 3 on setBlock updates neighbours and sends the change to clients.
                level.setBlock(pos, prevState, 3);
            }
        } else if (block instanceof SweetBerryBushBlock) {
            int currentAge = state.getValue(SweetBerryBushBlock.AGE);
            int newAge = Math.max(currentAge - 1, 0);
            if (!level.isClientSide() && currentAge >= 2) {
                BlockState newState = state.setValue(SweetBerryBushBlock.AGE, newAge);
                level.setBlock(pos, newState, 3);
            }
        } else if (isFruitBlock(block)) {
            if (!level.isClientSide()) {
                level.destroyBlock(pos, false);
            }
        } 
        else if (block instanceof BambooStalkBlock) {
            if (!level.isClientSide()) {
                eatBambooFromBottom(level, pos);
            }
        }

        else if (block instanceof CactusBlock) {
            if (!level.isClientSide()) {
                eatCactus(level,pos);
            }
        }
        else if (block instanceof SugarCaneBlock) {
            // Sugar cane goes through eatCactus, whose top search climbs over cactus and sugar
            // cane alike.
            if (!level.isClientSide()) {
                eatCactus(level,pos);
            }
        }
    }

    /**
     * Removes the top of the column above pos, or pos itself when nothing of the column lies above
     * it; e.g. a three-high stack from y=64 loses y=66.
     */
    private void eatCactus(Level level, BlockPos pos) {
        BlockPos topPos = findCactusTop(level, pos);
        if (topPos != null&&!topPos.equals(pos)) {
            level.destroyBlock(topPos, false);
        } else {
            level.destroyBlock(pos, false);
        }
    }

    
    /**
     * Climbs while the block above is cactus or sugar cane and returns the highest such block, or
     * startPos when the block above is neither; it never returns null.
     */
    private BlockPos findCactusTop(Level level, BlockPos startPos) {
        BlockPos currentPos = startPos;
        BlockPos topPos = startPos;

        while (true) {
            BlockPos abovePos = currentPos.above();
            BlockState aboveState = level.getBlockState(abovePos);
            if (aboveState.getBlock() instanceof CactusBlock||aboveState.getBlock() instanceof SugarCaneBlock) {
                currentPos = abovePos;
                topPos = abovePos;
            } else {
                break;
            }
        }
        return topPos;
    }

    /**
     * Removes the top stalk of a bamboo column and gives the new top large leaves; e.g. a column
     * at y=64..67 loses y=67, and y=66 becomes the leafy top. A single stalk is removed outright.
     */
    private void eatBambooFromBottom(Level level, BlockPos bottomPos) {
        BlockPos topPos = findBambooTopFromBottom(level, bottomPos);
        if (topPos != null&&!topPos.equals(bottomPos)) {
            level.destroyBlock(topPos, false);
            BlockPos newTopPos = topPos.below();
            if (level.getBlockState(newTopPos).getBlock() instanceof BambooStalkBlock) {
                BlockState newTopState = level.getBlockState(newTopPos);
                level.setBlock(newTopPos, newTopState.setValue(BambooStalkBlock.LEAVES, BambooLeaves.LARGE), 3);
            }
        } else {
            level.destroyBlock(bottomPos, false);
        }
    }

    /**
     * Same climb as findCactusTop, but only over bamboo stalks.
     */
    private BlockPos findBambooTopFromBottom(Level level, BlockPos bottomPos) {
        BlockPos currentPos = bottomPos;
        BlockPos topPos = bottomPos;

        while (true) {
            BlockPos abovePos = currentPos.above();
            BlockState aboveState = level.getBlockState(abovePos);
            if (aboveState.getBlock() instanceof BambooStalkBlock) {
                currentPos = abovePos;
                topPos = abovePos;
            } else {
                break;
            }
        }
        return topPos;
    }

    /**
     * Squared horizontal distance from (x, z) to the target block's corner; targetFoodPos must be
     * non-null.
     */
    private double planeDistanceToSqr(double x, double z) {
        double dx = (double) targetFoodPos.getX() - x;
        double dz = (double) targetFoodPos.getZ() - z;
        return dx * dx + dz * dz;
    }

    /**
     * Squared eating reach, compared with planeDistanceToSqr: reach = 0.75 + 0.75 × width + extra,
     * where extra is 1.0, or 1.2 for mobs wider than 2. E.g. width 0.9 gives 0.75 + 0.675 + 1.0 =
     * 2.425, squared about 5.88; width 3.0 gives 4.2, squared 17.64.
     */
    private double calculateEatDistance() {
        double width = entity.getBbWidth();
        double extraDistance = 1.0D;
        if (width > 2.0D){
            extraDistance = 1.2D;
        }
        return (0.75D + (width / 2.0F) * 1.5D+extraDistance) * (0.75D + (width / 2.0F) * 1.5D+extraDistance);
    } 
}
