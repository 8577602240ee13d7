/*
 * Menu for the animal hospital screen that holds no item slots, only the hospital's synchronized
 * ContainerData. The create factory reads a block position from the open-menu buffer, finds the
 * hospital block entity there and passes in its data; the getters then read the level from index 0
 * and the upgrade cost from index 1. tryUpgrade depends on the side: the client sends an upgrade
 * packet carrying the block position, and the server hands the request to the block entity. Team
 * funds come from ClientTeamData on the client and from the player's team economy on the server.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * 动物医院容器菜单类
 * 处理动物医院GUI界面与服务器之间的交互逻辑
 */
public class AnimalHospitalMenu extends AbstractContainerMenu {
    private final AnimalHospitalBlockEntity blockEntity; // 动物医院方块实体引用
    private final Inventory playerInventory; // 玩家物品栏引用
    private final ContainerData data; // 容器数据，用于同步数据
    private final Player player; // 玩家实体引用

    /**
     * 动物医院容器菜单构造函数
     * @param id 菜单ID
     * @param playerInventory 玩家物品栏
     * @param blockEntity 动物医院方块实体
     * @param data 容器数据
     */
    public AnimalHospitalMenu(int id, Inventory playerInventory, AnimalHospitalBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ANIMAL_HOSPITAL.get(), id);
        this.blockEntity = blockEntity;
        this.data = data;
        this.playerInventory = playerInventory;
        // The player is taken from the inventory so that tryUpgrade and getTeamFunds can tell
        // client from server through its level.
        this.player = playerInventory.player;

        // 不创建物品栏槽位，只添加数据槽位
        addDataSlots(data);
    }

    /**
     * 从物品栏和额外数据中获取方块实体（静态方法）
     * @param inventory 玩家物品栏
     * @param extraData 额外数据
     * @return 动物医院方块实体
     */
    private static AnimalHospitalBlockEntity getBlockEntity(Inventory inventory, FriendlyByteBuf extraData) {
        // Reads exactly one BlockPos from the buffer and throws unless a hospital block entity
        // sits at that position.
        BlockPos pos = extraData.readBlockPos();
        if (inventory.player.level().getBlockEntity(pos) instanceof AnimalHospitalBlockEntity) {
            return (AnimalHospitalBlockEntity) inventory.player.level().getBlockEntity(pos);
        }
        throw new IllegalStateException("BlockEntity at " + pos + " is not a valid AnimalHospitalBlockEntity!");
    }

    /**
     * 尝试升级动物医院
     * @return 是否升级成功
     */
    public boolean tryUpgrade() {
        // 验证玩家和方块实体
        if (blockEntity == null || player == null) {
            // A missing block entity or player gives false, with no packet sent.
            return false;
        }

        // 客户端：发送升级数据包到服务端
        if (player.level().isClientSide) {
            // The client always returns false, even after sending the packet, so a client caller
            // cannot use the return value as the result of the upgrade.
            com.evdetia.EcologicalGarden.net.NetworkHandler.sendToServer(
                new com.evdetia.EcologicalGarden.net.AnimalHospitalUpgradePacket(blockEntity.getBlockPos())
            );
            return false; // 客户端不直接升级，返回false表示需要服务端确认
        }

        // 服务端：执行升级
        return blockEntity.tryUpgrade(player);
    }

    /**
     * 获取医院等级（1-5级）
     * @return 当前等级
     */
    public int getHospitalLevel() {
        // The synced raw value is clamped to 1..5: a raw 0 reads as 1, 7 as 5, and 3 stays 3.
        int level = data.get(0);
        // 确保等级在有效范围内
        return Math.max(1, Math.min(level, 5));
    }

    /**
     * 获取升级费用
     * @return 升级费用
     */
    public int getUpgradeCost() {
        // Index 1 is returned raw, with no clamping.
        return data.get(1);
    }

    /**
     * 获取团队资金
     * 在客户端从ClientTeamData获取，在服务端从队伍经济系统获取
     * @return 团队资金
     */
    public int getTeamFunds() {
        if (player == null) {
            return 0;
        }

        if (player.level().isClientSide) {
            // 客户端从ClientTeamData获取
            double funds = com.evdetia.EcologicalGarden.net.ClientTeamData.getTeamFunds();
            // The cast truncates toward zero, so 99.9 funds read as 99.
            return (int) funds;
        } else {
            // 服务端从队伍经济系统获取
            com.evdetia.EcologicalGarden.common.TeamManager teamManager = 
                com.evdetia.EcologicalGarden.common.TeamManager.get((net.minecraft.server.level.ServerLevel) player.level());
            com.evdetia.EcologicalGarden.common.Team team = teamManager.getPlayerTeam(player.getUUID());
            if (team != null) {
                return (int) team.getEconomy(); // 转换为int
            }
            // A player with no team counts as having zero funds.
            return 0;
        }
    }

    /**
     * 检查是否可以升级（等级未满且有足够资金）
     * @return 是否可以升级
     */
    public boolean canUpgrade() {
        int level = getHospitalLevel();
        int cost = getUpgradeCost();
        int funds = getTeamFunds();

        // Example: level 4, cost 500, funds 499 gives false; the same funds at level 5 also give
        // false, because the level check comes first.
        if (level >= 5) {
            return false; // 已满级
        }

        return funds >= cost;
    }

    /**
     * 获取当前等级的延长寿命时间（分钟）
     * @return 延长时间（分钟）
     */
    public int getLifeExtensionMinutes() {
        // Since the level is clamped, the result stays between 5 minutes (level 1) and 25 minutes
        // (level 5).
        return getHospitalLevel() * 5;
    }

    /**
     * 获取动物医院方块实体
     * @return 动物医院方块实体
     */
    public AnimalHospitalBlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    /**
     * 快速移动物品堆叠（Shift+点击）
     * 
     * @param player 玩家实体
     * @param index 物品栏槽位索引
     * @return 移动前的物品堆叠副本，无法移动时为空
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack itemstack1 = slot.getItem();
            itemstack = itemstack1.copy();

            // Indices 0–8 are searched into 9–44 from the end (reverse true); any other index is
            // moved into 0–8 from the start.
            if (index < 9) {
                // 从快捷栏（0-8）移动到主物品栏（9-44）
                if (!this.moveItemStackTo(itemstack1, 9, 45, true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // 从主物品栏（9-44）移动到快捷栏（0-8）
                if (!this.moveItemStackTo(itemstack1, 0, 9, false)) {
                    return ItemStack.EMPTY;
                }
            }

            // An emptied source slot is set to EMPTY; a partly moved one is only marked changed.
            if (itemstack1.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return itemstack;
    }

    /**
     * 检查菜单是否仍然有效
     * @param player 玩家实体
     * @return 菜单是否有效
     */
    @Override
    public boolean stillValid(Player player) {
        // Valid while the block at the hospital's position is still this block and the player is
        // within interaction range of it.
        return stillValid(ContainerLevelAccess.create(blockEntity.getLevel(), blockEntity.getBlockPos()),
                player, blockEntity.getBlockState().getBlock());
    }

    /**
     * 静态工厂方法：创建动物医院容器菜单
     * @param id 菜单ID
     * @param inventory 玩家物品栏
     * @param extraData 额外数据
     * @return 动物医院容器菜单实例
     */
    public static AnimalHospitalMenu create(int id, Inventory inventory, FriendlyByteBuf extraData) {
        // The buffer must start with the BlockPos written when the menu was opened.
        BlockPos pos = extraData.readBlockPos();
        AnimalHospitalBlockEntity blockEntity = null;
        if (inventory.player.level().getBlockEntity(pos) instanceof AnimalHospitalBlockEntity) {
            blockEntity = (AnimalHospitalBlockEntity) inventory.player.level().getBlockEntity(pos);
        }

        if (blockEntity == null) {
            throw new IllegalArgumentException("BlockEntity at " + pos + " is not a valid AnimalHospitalBlockEntity!");
        }

        // The block entity's own ContainerData is passed in, so the menu syncs the hospital's
        // level and cost values.
        return new AnimalHospitalMenu(id, inventory, blockEntity, blockEntity.getData());
    }

    /**
     * 获取容器数据
     * @return 容器数据
     */
    public ContainerData getData() {
        return data;
    }
}
