/*
 * Holds one EGMob inside an item stack. The mob's registry id, its full saved data and a display
 * scale go into a CAPTURED_ENTITY compound, and the living mob is then removed. Using a filled
 * cage on air rebuilds the mob from that compound on the server, places it in front of the player
 * and swaps the stack for a new empty cage. The static readers hasCapturedEntity,
 * getCapturedEntityType and getEntityScale read the same compound, and the tooltip and item name
 * are built from them.
 */
package com.evdetia.EcologicalGarden.common.items;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.init.CustomDataComponents;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CageItem extends Item {
    public CageItem(Properties properties) {
        super(properties.stacksTo(1)); // 最大堆叠为1
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);

        // 检查是否已捕获实体
        if (hasCapturedEntity(itemStack)) {
            return releaseEntity(level, player, itemStack, hand);
        }

        // An empty cage used on air does nothing and leaves the stack to other handlers.
        return InteractionResultHolder.pass(itemStack);
    }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        Level level = player.level();

        // 如果笼子已经有生物了，不处理交互
        if (hasCapturedEntity(stack)) {
            return InteractionResult.PASS;
        }

        if (target instanceof EGMob mob) {
            return captureEntity(stack, mob, player, level, hand);
        }

        return InteractionResult.PASS;
    }

    // 捕获实体到笼子中
    private InteractionResult captureEntity(ItemStack stack, EGMob mob, Player player, Level level, InteractionHand hand) {
        // 检查是否允许捕获该生物
        if (!canCaptureMob(mob)) {
            player.displayClientMessage(Component.literal("这个生物不能被捕捉！"), true);
            return InteractionResult.FAIL;
        }

        // 序列化实体数据
        CompoundTag entityTag = new CompoundTag();
        // save returns false when the entity will not serialize; that case falls through to the
        // failure message below without changing the mob.
        if (mob.save(entityTag)) {
            // 获取实体类型
            ResourceLocation entityType = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
            if (entityType != null) {
                // 创建笼子数据
                CompoundTag cageData = new CompoundTag();
                cageData.putString("EntityType", entityType.toString());
                cageData.put("EntityData", entityTag);
                cageData.putFloat("Scale", calculateScaleForCage(mob)); // 保存缩放比例

                // 更新物品堆栈
                ItemStack newStack = stack.copy();
                newStack.set(CustomDataComponents.CAPTURED_ENTITY.get(), cageData);

                // 替换玩家手中的物品
                player.setItemInHand(hand, newStack);

                // 移除原始生物
                mob.discard();

                player.displayClientMessage(Component.literal("成功捕捉生物！"), true);
                return InteractionResult.SUCCESS;
            }
        }

        player.displayClientMessage(Component.literal("捕捉失败！"), true);
        return InteractionResult.FAIL;
    }

    // 从笼子中释放生物
    private InteractionResultHolder<ItemStack> releaseEntity(Level level, Player player, ItemStack stack, InteractionHand hand) {
        // The client returns success without changing anything; the spawn and the stack swap
        // happen on the server.
        if (level.isClientSide()) {
            return InteractionResultHolder.success(stack);
        }

        CompoundTag cageData = stack.get(CustomDataComponents.CAPTURED_ENTITY.get());
        if (cageData != null && !cageData.isEmpty()) {
            // 获取实体类型和数据
            String entityTypeStr = cageData.getString("EntityType");
            CompoundTag entityData = cageData.getCompound("EntityData");

            EntityType<?> entityType = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entityTypeStr));
            if (entityType != null) {
                Entity entity = entityType.create(level);
                if (entity != null) {
                    // 恢复实体数据
                    entity.load(entityData);

                    // 在玩家前面生成实体
                    double x = player.getX() + player.getLookAngle().x * 2;
                    double y = player.getY();
                    double z = player.getZ() + player.getLookAngle().z * 2;
                    entity.setPos(x, y, z);

                    // 添加实体到世界
                    if (level.addFreshEntity(entity)) {
                        // 清空笼子内容 - 创建新的空物品堆栈
                        ItemStack newStack = new ItemStack(this); // 使用基础物品类型创建新的空物品堆栈
                        player.setItemInHand(hand, newStack); // 替换玩家手中的物品

                        player.displayClientMessage(Component.literal("成功释放生物！"), true);
                        return InteractionResultHolder.success(newStack);
                    }
                }
            }
        }

        player.displayClientMessage(Component.literal("释放失败！"), true);
        return InteractionResultHolder.fail(stack);
    }

    // 检查笼子是否已捕获实体
    public static boolean hasCapturedEntity(ItemStack stack) {
        if (stack.isEmpty()) return false;

        CompoundTag cageData = stack.get(CustomDataComponents.CAPTURED_ENTITY.get());
        // The compound must contain "EntityType"; a compound without that key counts as an empty
        // cage.
        return cageData != null && !cageData.isEmpty() && cageData.contains("EntityType");
    }

    // 获取捕获的实体类型
    @Nullable
    public static EntityType<?> getCapturedEntityType(ItemStack stack) {
        CompoundTag cageData = stack.get(CustomDataComponents.CAPTURED_ENTITY.get());
        if (cageData != null && cageData.contains("EntityType")) {
            String entityTypeStr = cageData.getString("EntityType");
            return BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entityTypeStr));
        }
        return null;
    }

    // 获取实体缩放比例
    public static float getEntityScale(ItemStack stack) {
        CompoundTag cageData = stack.get(CustomDataComponents.CAPTURED_ENTITY.get());
        // A cage with no data, or data without "Scale", is drawn at full size.
        if (cageData != null && cageData.contains("Scale")) {
            return cageData.getFloat("Scale");
        }
        return 1.0F; // 默认缩放比例
    }

    // 计算生物在笼子中的缩放比例
    private float calculateScaleForCage(EGMob mob) {
        float mobWidth = mob.getBbWidth();
        float mobHeight = mob.getBbHeight();

        float maxSize = 12.0F; // 笼子最大尺寸
        // Only mobs whose larger bounding-box side is over 12 get smaller. For example, a 0.6 by
        // 1.8 mob gives 12 / 1.8 = 6.67, which is capped at 1, while a side of 24 gives 0.5.
        float scale = Math.min(maxSize / Math.max(mobWidth, mobHeight), 1.0F);

        // The 0.1 floor applies once the larger side goes past 120.
        return Math.max(0.1F, Math.min(1.0F, scale)); // 限制缩放范围
    }

    // 检查是否允许捕获该生物：存活、未被骑乘且未骑乘其他实体
    private boolean canCaptureMob(EGMob mob) {
        return mob.isAlive() &&
                !mob.isVehicle() &&
                !mob.isPassenger() &&
                mob.getHealth() > 0;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);

        if (hasCapturedEntity(stack)) {
            // The type is read again here because getCapturedEntityType can return null, and that
            // case shows the unknown-creature text.
            EntityType<?> entityType = getCapturedEntityType(stack);
            if (entityType != null) {
                tooltip.add(Component.literal("已捕获: " + entityType.getDescription().getString()));
            } else {
                tooltip.add(Component.literal("已捕获: 未知生物"));
            }
        } else {
            tooltip.add(Component.literal("空笼子"));
            tooltip.add(Component.literal("右键生物进行捕捉"));
        }
    }

    @Override
    public Component getName(ItemStack stack) {
        // A full cage puts the captured type's name in brackets; an empty cage, or one with an
        // unresolvable type, keeps the item's normal name.
        if (hasCapturedEntity(stack)) {
            EntityType<?> entityType = getCapturedEntityType(stack);
            if (entityType != null) {
                return Component.literal("生物笼子 (" + entityType.getDescription().getString() + ")");
            }
        }
        return super.getName(stack);
    }
}
