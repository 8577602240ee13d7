/*
 * Block entity for an upgradeable animal hospital whose level, 1 to 5, lengthens the lifespan of
 * EGMob animals in its eco zone. Upgrades are paid from the team funds of the player using it,
 * held in TeamManager. A three-slot ContainerData shows level, next cost and funds to
 * AnimalHospitalMenu, and TeamFundsSyncPacket feeds the client's copy of the funds. A shared tick
 * countdown periodically makes a hospital reset each nearby EGMob's die age, if no hospital in the
 * zone has a higher level.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.common.EcoZone;
import com.evdetia.EcologicalGarden.common.EcoZoneManager;
import com.evdetia.EcologicalGarden.common.Team;
import com.evdetia.EcologicalGarden.common.TeamManager;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.init.ModBlockEntities;
import com.evdetia.EcologicalGarden.net.ClientTeamData;
import com.evdetia.EcologicalGarden.net.NetworkHandler;
import com.evdetia.EcologicalGarden.net.TeamFundsSyncPacket;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class AnimalHospitalBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Ranges from 1 to MAX_LEVEL when set through `setHospitalLevel`.
     */
    private int hospitalLevel = 1;
    private static final int MAX_LEVEL = 5;
    private static final int LIFE_EXTENSION_PER_LEVEL = 6000;
    /**
     * Indexed by the current level: going from level n to n+1 costs UPGRADE_COSTS[n]. For example,
     * level 2 pays 1200 to reach level 3.
     */
    private static final int[] UPGRADE_COSTS = {0, 500, 1200, 2500, 4200, 6400};
    
    /**
     * Slots: 0 is the level, 1 is the next upgrade cost, 2 is the team funds. Values are computed
     * on each read.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> hospitalLevel;
                case 1 -> getUpgradeCost();
                // The client reads funds from ClientTeamData, which the sync packets fill. The
                // server asks the team of the player using the menu. Funds are cut to int, so
                // 1234.9 shows as 1234.
                case 2 -> level != null && level.isClientSide ? 
                          (int) ClientTeamData.getTeamFunds() : 
                          (int) getTeamFunds();
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // 不支持设置
        }

        @Override
        public int getCount() {
            return 3;
        }
    };
    
    public AnimalHospitalBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.ANIMAL_HOSPITAL.get(), pos, blockState);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ecologicalgarden.animal_hospital");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // 同步团队资金到玩家
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            TeamManager teamManager = TeamManager.get((ServerLevel) level);
            Team team = teamManager.getPlayerTeam(player.getUUID());
            if (team != null) {
                // 发送团队资金同步包
                NetworkHandler.sendToPlayer(new TeamFundsSyncPacket(team.getEconomy()), serverPlayer);
            }
        }
        return new AnimalHospitalMenu(containerId, playerInventory, this, this.data);
    }

    public int getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(int level) {
        // Clamped into 1..5, so 7 becomes 5 and 0 becomes 1.
        this.hospitalLevel = Math.max(1, Math.min(level, MAX_LEVEL));
        this.setChanged();
    }

    public int getUpgradeCost() {
        if (hospitalLevel >= MAX_LEVEL) {
            // A cost of 0 at the top level tells the menu there is nothing to pay.
            return 0; // 已达最高等级
        }
        return UPGRADE_COSTS[hospitalLevel];
    }

    public double getTeamFunds() {
        // On the client this is always 0; client code reads ClientTeamData instead.
        if (level == null || level.isClientSide) {
            return 0;
        }
        // Funds come from the team of whichever player currently has this hospital's menu open. If
        // nobody does, the result is 0.
        Player player = getOpeningPlayer();
        if (player != null) {
            TeamManager teamManager = TeamManager.get((ServerLevel) level);
            Team team = teamManager.getPlayerTeam(player.getUUID());
            if (team != null) {
                return team.getEconomy();
            }
        }
        return 0;
    }

    public boolean tryUpgrade(Player player) {
        if (level == null || level.isClientSide) {
            return false;
        }
        
        if (hospitalLevel >= MAX_LEVEL) {
            player.sendSystemMessage(Component.literal("已达到最高等级！"));
            return false;
        }

        TeamManager teamManager = TeamManager.get((ServerLevel) level);
        Team team = teamManager.getPlayerTeam(player.getUUID());
        if (team == null) {
            return false;
        }
        
        int cost = getUpgradeCost();
        // `canAfford` gives the player a message on failure. The result of `spendEconomy` is still
        // checked before the level rises.
        if (!team.canAfford(cost)) {
            player.sendSystemMessage(Component.literal("资金不足，无法升级！"));
            return false;
        }
        
        if (team.spendEconomy(cost)) {
            hospitalLevel++;
            this.setChanged();
            // The funds live in Team, which TeamManager saves, so that data must be marked changed
            // as well as this block.
            teamManager.setDirty();
            
            // 同步到客户端
            if (level != null) {
                BlockState state = level.getBlockState(getBlockPos());
                // Flag 3 updates neighbours and sends the block to clients. The update tag carries
                // the new level.
                level.sendBlockUpdated(getBlockPos(), state, state, 3);
            }
            
            if (player instanceof ServerPlayer serverPlayer) {
                // Refreshes the client's funds after the spend, so the menu shows the lowered
                // balance.
                NetworkHandler.sendToPlayer(
                    new TeamFundsSyncPacket(team.getEconomy()),
                    serverPlayer
                );
                player.sendSystemMessage(Component.literal("升级成功！"));
            }
            return true;
        }
        
        return false;
    }

    public int getLifeExtension() {
        // For example, level 3 gives 3 × 6000 = 18000.
        return hospitalLevel * LIFE_EXTENSION_PER_LEVEL;
    }

    private Player getOpeningPlayer() {
        if (level == null || level.isClientSide) {
            return null;
        }
        
        // 遍历所有玩家，找到正在使用这个方块实例的玩家
        for (Player player : level.players()) {
            if (player.containerMenu instanceof AnimalHospitalMenu menu) {
                if (menu.getBlockEntity() == this) {
                    return player;
                }
            }
        }
        return null;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing key reads as 0.
        this.hospitalLevel = tag.getInt("hospitalLevel");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("hospitalLevel", this.hospitalLevel);
    }
    
    /**
     * Static, so one countdown is shared by every hospital. Each tick call from any hospital
     * lowers it. The 401st call, which takes it below zero, runs the update for whichever hospital
     * made that call, then the countdown restarts.
     */
    private static int tickCount = 400;
    
    public static void tick(Level level, BlockPos pos, BlockState state, AnimalHospitalBlockEntity blockEntity) {
        if (level == null || level.isClientSide) {
            return;
        }
        
        tickCount--;
        
        if (tickCount < 0) {
            blockEntity.updateEcoZoneAnimalsDieAge();
            tickCount = 400;
        }
    }
    
    private void updateEcoZoneAnimalsDieAge() {
        if (level == null || level.isClientSide()) {
            return;
        }
        ServerLevel serverLevel = (ServerLevel) level;
        EcoZoneManager.get(serverLevel);
        ChunkPos currentChunk = new ChunkPos(getBlockPos());
        // A hospital outside any eco zone does nothing.
        EcoZone ecoZone = EcoZoneManager.getEcoZoneByChunk(currentChunk);
        if (ecoZone == null) return;
        
        // Only the hospital with the highest level in the zone applies its extension. Hospitals
        // that tie all apply the same value.
        if (!isHighestLevelHospitalInEcoZone(ecoZone)) {
            return;
        }
        
        int extension = hospitalLevel * LIFE_EXTENSION_PER_LEVEL;
        for (ChunkPos chunkPos : ecoZone.getChunks()) {
            // Chunks that are not loaded are skipped, so their animals keep their current die age.
            if (!serverLevel.hasChunk(chunkPos.x, chunkPos.z)) continue;
            // The box spans the chunk's block columns at full build height; chunk x = 2 covers x
            // 32 to 47.
            AABB box = new AABB(chunkPos.x * 16, serverLevel.getMinBuildHeight(), chunkPos.z * 16, 
                               chunkPos.x * 16 + 15, serverLevel.getMaxBuildHeight(), chunkPos.z * 16 + 15);
            List<Entity> entities = serverLevel.getEntities((Entity) null, box);
            for (Entity entity : entities) {
                if (entity instanceof EGMob petEntity) {
                    float baseDieAge = petEntity.getBaseDieAge();
                    // The die age is rebuilt from the base each pass, so repeated passes do not
                    // stack. A base of 24000 at level 2 becomes 36000 every time.
                    float newDieAge = baseDieAge + extension;
                    petEntity.setDieAge(newDieAge);
                }
            }
        }
    }
    
    private boolean isHighestLevelHospitalInEcoZone(EcoZone ecoZone) {
        if (level == null || level.isClientSide()) return false;
        ServerLevel serverLevel = (ServerLevel) level;

        // Starts from this hospital's own level, so with no other hospitals the check passes.
        int maxLevel = this.hospitalLevel;
        
        for (ChunkPos chunkPos : ecoZone.getChunks()) {
            if (!serverLevel.hasChunk(chunkPos.x, chunkPos.z)) continue;
            // Checks every block position, 16 × 16 × build height, in each loaded chunk of the
            // zone, looking for other hospitals.
            for (int x = chunkPos.x * 16; x < chunkPos.x * 16 + 16; x++) {
                for (int z = chunkPos.z * 16; z < chunkPos.z * 16 + 16; z++) {
                    for (int y = serverLevel.getMinBuildHeight(); y < serverLevel.getMaxBuildHeight(); y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        BlockEntity be = serverLevel.getBlockEntity(pos);
                        if (be instanceof AnimalHospitalBlockEntity otherHospital) {
                            // This hospital is told apart from the others by its position.
                            if (!otherHospital.getBlockPos().equals(this.getBlockPos())) {
                                int otherLevel = otherHospital.getHospitalLevel();
                                if (otherLevel > maxLevel) {
                                    maxLevel = otherLevel;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Uses `>=`, so equal levels count as highest.
        return this.hospitalLevel >= maxLevel;
    }

    public ContainerData getData() {
        return this.data;
    }

    @Nullable
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // Adds hospitalLevel to the update tag that the update packet carries, so clients receive
        // the level after `sendBlockUpdated`.
        saveAdditional(tag, registries);
        return tag;
    }
}
