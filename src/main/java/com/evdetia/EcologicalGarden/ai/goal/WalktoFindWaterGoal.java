/*
 * Sends a thirsty mob to a reachable water block and refills its water value there. canUse runs a
 * search only once per 61 calls, and a mob already standing in water is simply topped up on the
 * spot. tick searches again every 40 ticks and switches to a strictly closer block when it finds
 * one. While the mob is out of reach it walks; once it is close enough it stops and takes sips
 * until the value hits 100, then clears the target, which ends the goal. stop resets the state id
 * to walking and the counters to their defaults.
 */
package com.evdetia.EcologicalGarden.ai.goal;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import java.util.EnumSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class WalktoFindWaterGoal extends Goal {
    private final EGMob entity;

    private final double speed;
    private BlockPos targetWaterPos;
    private static final int WATER_LOW_VALUE = 60;
    private static final int WATER_HIGH_VALUE = 100; // 停止寻水行为的阈值

    private static final int ECO_ZONE_VERTICAL_FOLLOW_RANGE = 5; // 默认垂直跟随范围
    private double FOLLOW_RANGE ;
    private double VERTICAL_FOLLOW_RANGE;
    private static final int STATE_DRINK = 5;
    private static final int STATE_IDLE = 0 ;
    private static final int STATE_WALKING = 1;
    private int GoalCoolDown = 60; //动物寻找一次水到开始寻找下一次的冷却
    private int FindCloseWaterCoolDown = 40 ; //寻找水源的冷却
    private int stopcoolDown = 60; //不能找到路径的时候的冷却值
    private int coolDown = 10 ;//喝水时候的冷却
    private int ecoZoneCheckCoolDown = 0;

    private int lastMoveToNow;

    public WalktoFindWaterGoal(EGMob entity, double speed) {
        this.entity = entity;
        this.speed = speed;
        // The follow-range attribute is read once here; later changes to it do not widen or narrow
        // the search.
        FOLLOW_RANGE = entity.getAttributeValue(Attributes.FOLLOW_RANGE);
        this.lastMoveToNow = 0;
        VERTICAL_FOLLOW_RANGE = 5;

        this.setFlags(EnumSet.of(Flag.MOVE,Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // GoalCoolDown counts down once per canUse call. From 60 it needs 60 calls that fail; the
        // 61st call resets it and goes on to the thirst check.
        if(GoalCoolDown > 0) {//碰到要寻水行为的时候，动物要进入第二次寻水的冷却
            GoalCoolDown--;
            return false;
        } else {
            GoalCoolDown = 60;
            if(entity.getThirsty() == 1) {
                // Standing in water refills the value directly and never starts the goal.
                if(entity.isInWater()) { //动物在水中直接喝掉,不需要进入寻路行为了
                    entity.setDataWater(entity.getWaterHighValue());
                    return false;
                } else {
                    // The goal starts only if a water block with a buildable path was found.
                    this.targetWaterPos = findNearestWater(10);
                    return this.targetWaterPos != null;
                }
            }
            return false;
        }
    }

    @Override
    public void start() {
        this.entity.setDataStateId(STATE_WALKING);//进入寻水状态
        this.lastMoveToNow = 0;
        this.GoalCoolDown = 60;
    }

    @Override
    public void tick() {


        // 定期重新寻找最近的水源
        if (this.FindCloseWaterCoolDown <= 0) {
            // This periodic search replaces the target only with a block that is strictly closer,
            // so a path once chosen is not dropped for an equal one.
            BlockPos newWaterPos = this.findNearestWater(30);
            if (newWaterPos != null && (this.targetWaterPos == null || isCloserWater(newWaterPos, this.targetWaterPos))) {
                this.targetWaterPos = newWaterPos;
            }
            this.FindCloseWaterCoolDown = 40;
        }

        this.FindCloseWaterCoolDown--;



        if (this.targetWaterPos != null) {
            // d0 is the squared horizontal gap and d1 the squared reach, so both sides compare in
            // squared units.
            double d0 = this.planeDistanceToSqr(entity.getBlockX(), entity.getBlockZ());
            double d1 = this.calculateDrinkDistance();
            // Block Y values are integers, so this accepts a difference of -1, 0 or 1 between the
            // mob's Y and the block above the water. For example, water at 62 with the mob at 63
            // gives 0 and passes, while a mob at 65 gives 2 and fails.
            boolean fluidover = (this.entity.getBlockY() - (this.targetWaterPos.getY()+1)) <= 1.2 && (this.entity.getBlockY() - (this.targetWaterPos.getY()+1)) >= -1.2 ;

            // A mob walks while it is too far or at the wrong height. When it stalls for 60 ticks,
            // stopcoolDown reaches 0 and the drinking branch below runs from wherever the mob
            // stands.
            if ((d0 > d1 || !fluidover) && this.stopcoolDown > 0) {

                if(this.entity.getDataStateId() != STATE_WALKING){
                    this.entity.setDataStateId(STATE_WALKING);//进入寻水状态
                }

                // A real speed of exactly 0 means the mob is stuck, so the current path is dropped
                // and rebuilt.
                if(this.entity.getCurrentRealMovementSpeed() == 0){
                    this.entity.getNavigation().stop();
                    this.entity.getNavigation().recomputePath();
                }
                this.entity.getLookControl().setLookAt(this.targetWaterPos.getCenter());
                // The move order is reissued at most every 41 ticks, while the look target is
                // refreshed every tick.
                if(this.lastMoveToNow <= 0){
                    this.entity.getNavigation().moveTo(this.targetWaterPos.getCenter().x, this.targetWaterPos.getCenter().y, this.targetWaterPos.getCenter().z, this.speed);
                    this.lastMoveToNow = 40;
                }else{
                    this.lastMoveToNow--;
                }
                if(this.entity.getCurrentRealMovementSpeed() <= 0.001f){
                    this.stopcoolDown --;
                } else {
                    this.stopcoolDown = 60;
                }
            } else {

                this.entity.getLookControl().setLookAt(this.targetWaterPos.getCenter());
                this.entity.getNavigation().stop();
                if(this.entity.getDataStateId() != STATE_DRINK){
                    this.entity.setDataStateId(STATE_DRINK);//进入饮水状态
                }
                // coolDown starts at 10 and must drop below 0 before a sip. The first sip
                // therefore lands on the 12th tick and later ones every 11 ticks, each adding 10
                // capped at 100. From 60 it takes 4 sips.
                if(this.coolDown < 0){
                    this.entity.level().playSound(this.entity, targetWaterPos, SoundEvents.GENERIC_DRINK, this.entity.getSoundSource(), 1.0F, 1.0F);
                    this.entity.getLookControl().setLookAt(this.targetWaterPos.getCenter());
                    this.entity.setDataWater(Math.min(this.entity.getDataWater() + 10,WATER_HIGH_VALUE));
                    this.stopcoolDown = 60;
                    this.coolDown = 10;
                }
                this.coolDown --;

                // Clearing the target makes canContinueToUse false, so the goal stops after this
                // tick.
                if(this.entity.getDataWater() == WATER_HIGH_VALUE){
                    this.entity.setDataStateId(STATE_IDLE);//进入idle状态
                    this.targetWaterPos = null;
                }
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        return this.targetWaterPos != null && this.entity.getDataWater() < 100;
    }

    @Override
    public void stop() {
        // The walking state is written here even when tick has just set idle.
        this.entity.setDataStateId(STATE_WALKING);//写入行走状态
        this.entity.getNavigation().stop();
        this.targetWaterPos = null;
        this.stopcoolDown = 60;
        this.coolDown = 10;
        this.lastMoveToNow = 0;

    }

    private BlockPos findNearestWater(int ecoCheckChance) {
        Level level = this.entity.level();
        BlockPos pos = this.entity.blockPosition();
        // The search box is FOLLOW_RANGE blocks across and 5 blocks up and down. Each water block
        // that is found also needs a buildable path, so one search can run pathfinding many times.
        Optional<BlockPos> optional = BlockPos.findClosestMatch(pos, (int)FOLLOW_RANGE, (int)VERTICAL_FOLLOW_RANGE, (blockPos) -> {
            boolean isWater = level.getBlockState(blockPos).getFluidState().is(FluidTags.WATER);
            if (!isWater) {
                return false;
            }
            return canReachWater(blockPos);
        });

        if (optional.isPresent()) {
            return optional.get();
        }

        return null;
    }

    private BlockPos findWaterInEcoZone() {
        Level level = this.entity.level();

        BlockPos nearestWater = null;
        double nearestDistance = Double.MAX_VALUE;

        // Scans every block of every chunk in the nearby zone, over 11 layers centred on the mob,
        // which is 16*16*11 = 2816 checks per chunk. It keeps the reachable water block with the
        // smallest squared distance, and returns null off the server or when no zone is found.
        if (level instanceof ServerLevel serverLevel) {

            // 获取实体当前所在的区块坐标
            ChunkPos currentChunk = new ChunkPos(this.entity.blockPosition());

            // 获取附近的 EcoZone 及其所有区块
            EcoZone ecoZone = EcoZoneManager.getNearbyEcoZone(currentChunk);
            if(ecoZone == null){return null;}
            Set<ChunkPos> ecoZoneChunks = ecoZone.getChunks();

            // 实体的当前位置
            BlockPos entityPos = this.entity.blockPosition();

            // 遍历 EcoZone 的所有区块
            for (ChunkPos chunkPos : ecoZoneChunks) {
                // 获取区块范围
                int startX = chunkPos.getMinBlockX();
                int endX = chunkPos.getMaxBlockX();
                int startZ = chunkPos.getMinBlockZ();
                int endZ = chunkPos.getMaxBlockZ();

                // Y 轴范围 (以实体当前位置为中心的上下 5 个方块)
                int startY = entityPos.getY() - 5;
                int endY = entityPos.getY() + 5;

                // 遍历区块内的所有方块
                for (int x = startX; x <= endX; x++) {
                    for (int z = startZ; z <= endZ; z++) {
                        for (int y = startY; y <= endY; y++) {
                            BlockPos blockPos = new BlockPos(x, y, z);

                            // 检查是否为水源
                            if (serverLevel.getBlockState(blockPos).getFluidState().is(FluidTags.WATER)) {
                                // 检查水源是否可到达
                                if (canReachWater(blockPos)) {
                                    // 计算实体到水源的距离
                                    double distance = this.entity.distanceToSqr(blockPos.getX(), blockPos.getY(), blockPos.getZ());

                                    // 更新最近的水源
                                    if (distance < nearestDistance) {
                                        nearestDistance = distance;
                                        nearestWater = blockPos;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return nearestWater;
    }



    private boolean canReachWater(BlockPos waterPos) {
        // Water counts as reachable when navigation can build a path to the block with accuracy 0.
        return this.entity.getNavigation().createPath(waterPos, 0) != null;
    }

    private boolean isCloserWater(BlockPos newWaterPos, BlockPos currentWaterPos) {
        double currentDistance = this.entity.distanceToSqr(currentWaterPos.getX(), currentWaterPos.getY(), currentWaterPos.getZ());
        double newDistance = this.entity.distanceToSqr(newWaterPos.getX(), newWaterPos.getY(), newWaterPos.getZ());
        // Distances use block corner coordinates, and a tie keeps the current target.
        return newDistance < currentDistance;
    }

    /**
     * Returns the squared horizontal distance between the given position and the target water.
     */
    public double planeDistanceToSqr(double xPos, double zPos) {

        // The block coordinate plus half the width serves as the mob's centre. For example, block
        // x 10 with width 0.6 gives 10.3; against water at x 12 (centre 12.5) the gap is 2.2.
        double pr_width = this.entity.getBbWidth() ;
        double d0 = this.targetWaterPos.getCenter().x  - (xPos + pr_width / 2.0D);
        double d2 = this.targetWaterPos.getCenter().z  - (zPos + pr_width / 2.0D);

        return d0 * d0 + d2 * d2;
    }

    private double calculateDrinkDistance() {
        double w = this.entity.getBbWidth();
        double b = 0.5;
        if(w< 0.5) b = 0.7;
        if(w > 2) b =0.8;
        // The reach is (0.75 + 0.75*width + b) squared. A width of 0.6 with b 0.5 gives 1.7,
        // squared 2.89; a width of 0.4 with b 0.7 gives 3.0625; a width of 3 with b 0.8 gives 3.8,
        // squared 14.44.
        return (0.75 + w/2.0D * 1.5f + b ) * (0.75 + w/2.0D * 1.5f + b );
    }
}
