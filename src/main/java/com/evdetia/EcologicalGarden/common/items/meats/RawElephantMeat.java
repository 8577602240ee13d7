/*
 * Defines the raw elephant meat item, which gets the largest constructor value in this group, 8.0,
 * and the HUGE_RAW_MEAT tier from its factory; it is linked to a cooked item in ModMeats.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 大象生肉类
 * <p>
 * 生存机制:
 * - 食用后恢复少量饱和度
 * - 建议先烹饪后食用
 */
public class RawElephantMeat extends EGMeat {

    public RawElephantMeat(Properties properties) {
        super(properties, MeatType.RAW, 8.0, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "大象生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Reads ModMeats.COOKED_ELEPHANT_MEAT at call time and returns a new one-item stack, so
        // callers can change its count without touching anything shared.
        return new ItemStack(ModMeats.COOKED_ELEPHANT_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    /**
     * 创建大象生肉物品
     *
     * @return 新的大象生肉实例
     */
    public static RawElephantMeat createRawElephantMeat() {
        return new RawElephantMeat(
                new Properties().food(ModFoods.HUGE_RAW_MEAT)
        );
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        // Three fixed literal lines that are not translated and not tied to the stack.
        tooltip.add(Component.literal("类型: 大象生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
