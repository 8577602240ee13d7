/*
 * Defines the raw guinea pig meat item, marked MeatType.RAW for EGMeat and given the
 * SMALL_RAW_MEAT tier by its factory; its overrides return its name, a stack of itself, a stack of
 * its cooked form from ModMeats and a tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 豚鼠生肉类
 * <p>
 * 生存机制:
 * - 食用后恢复少量饱和度
 * - 建议先烹饪后食用
 */
public class RawGuineaPigMeat extends EGMeat {

    public RawGuineaPigMeat(Properties properties) {
        // The value 2.5 is this item's own; 0.3f and MeatType.RAW match the other raw meats here.
        super(properties, MeatType.RAW, 2.5, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "豚鼠生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_GUINEA_PIG_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        // Each call builds a new one-item stack of this item.
        return new ItemStack(this);
    }

    /**
     * 创建豚鼠生肉物品
     *
     * @return 新的豚鼠生肉实例
     */
    public static RawGuineaPigMeat createRawGuineaPigMeat() {
        return new RawGuineaPigMeat(
                new Properties().food(ModFoods.SMALL_RAW_MEAT)
        );
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        tooltip.add(Component.literal("类型: 豚鼠生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
