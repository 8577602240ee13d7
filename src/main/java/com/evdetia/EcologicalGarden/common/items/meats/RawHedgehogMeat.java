/*
 * Defines the raw hedgehog meat item: the constructor gives EGMeat MeatType.RAW, 2.7 and 0.3f, the
 * factory picks the SMALL_RAW_MEAT tier, and the overrides link it to the cooked hedgehog item in
 * ModMeats.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 刺猬生肉类
 * <p>
 * 生存机制:
 * - 食用后恢复少量饱和度
 * - 建议先烹饪后食用
 */
public class RawHedgehogMeat extends EGMeat {

    public RawHedgehogMeat(Properties properties) {
        super(properties, MeatType.RAW, 2.7, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "刺猬生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_HEDGEHOG_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    /**
     * 创建刺猬生肉物品
     *
     * @return 新的刺猬生肉实例
     */
    public static RawHedgehogMeat createRawHedgehogMeat() {
        // Builds fresh Properties on each call, so every call returns a separate item instance
        // with its own properties.
        return new RawHedgehogMeat(
                new Properties().food(ModFoods.SMALL_RAW_MEAT)
        );
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        // Three fixed literal lines that do not depend on the stack or flag.
        tooltip.add(Component.literal("类型: 刺猬生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
