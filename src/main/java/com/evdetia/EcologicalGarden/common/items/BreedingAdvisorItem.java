/*
 * A two-click breeding check. On the server, the first click on an EGMob saves that mob under the
 * player's UUID, and the second click passes the saved mob and the new one to
 * BreedingAssistant.analyzeCompatibility, sends back the result and clears the entry. Using the
 * item on air clears a pending choice, or prints instructions if there is none.
 */
package com.evdetia.EcologicalGarden.common.items;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.BreedingAssistant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The selection is kept per player in a map on the Item. Items are shared singletons, so all
 * stacks held by one player share that player's pending parent.
 */
public class BreedingAdvisorItem extends Item {
    /**
     * Holds live entity references. An entry stays until the player clicks a second mob or uses
     * the item on air.
     */
    private final Map<UUID, EGMob> firstParents = new HashMap<>();

    public BreedingAdvisorItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // 只处理主手交互
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        // The client reports success without touching the map, so all selection state is kept on
        // the server.
        if (player.level().isClientSide) return InteractionResult.SUCCESS;

        if (target instanceof EGMob mob) {
            EGMob firstParent = firstParents.get(player.getUUID());
            // Nothing stops the player from clicking the same mob twice, in which case the mob is
            // compared with itself.
            if (firstParent == null) {
                firstParents.put(player.getUUID(), mob);
                player.sendSystemMessage(Component.literal("已选择第一个亲本，请选择第二个亲本进行分析"));
            } else {
                String analysis = BreedingAssistant.analyzeCompatibility(firstParent, mob);
                player.sendSystemMessage(Component.literal(analysis));
                // Clearing the entry here means each new analysis needs two fresh clicks.
                firstParents.remove(player.getUUID()); // 重置选择
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (!level.isClientSide && hand == InteractionHand.MAIN_HAND) {
            // 如果已经选择了亲本，点击空气重置选择
            if (firstParents.remove(player.getUUID()) != null) {
                player.sendSystemMessage(Component.literal("已重置亲本选择"));
            } else {
                // 显示使用说明
                player.sendSystemMessage(Component.literal("=== 育种顾问使用说明 ==="));
                player.sendSystemMessage(Component.literal("1. 右键点击第一个动物选择为亲本"));
                player.sendSystemMessage(Component.literal("2. 右键点击第二个动物分析兼容性"));
                player.sendSystemMessage(Component.literal("3. 在空气中右键重置选择"));
            }
        }

        // Returns success on both sides and for either hand, even when nothing happened.
        return InteractionResultHolder.success(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag flag) {
        components.add(Component.literal("右键点击动物选择亲本"));
        components.add(Component.literal("再次右键分析兼容性"));
        components.add(Component.literal("在空气中右键重置选择"));

        // Tooltips run on the client, and the map is filled only where the server runs, so the
        // line shows only in single player, where the client shares this Item with the server.
        if (!firstParents.isEmpty()) {
            components.add(Component.literal("已选择第一个亲本"));
        }
    }
}
