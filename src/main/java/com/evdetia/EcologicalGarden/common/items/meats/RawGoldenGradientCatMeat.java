/*
 * Defines the raw golden gradient cat meat item: EGMeat receives MeatType.RAW, 3.2 and 0.3f, the
 * factory adds the SMALL_RAW_MEAT tier, and the overrides name the item, supply its raw and cooked
 * stacks and write its tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 金渐层猫生肉类
 * <p>
 * 生存机制:
 * - 食用后恢复少量饱和度
 * - 建议先烹饪后食用
 */
public class RawGoldenGradientCatMeat extends EGMeat {

    public RawGoldenGradientCatMeat(Properties properties) {
        super(properties, MeatType.RAW, 3.2, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "金渐层猫生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // The cooked item is looked up in ModMeats when this runs, not when the class loads.
        return new ItemStack(ModMeats.COOKED_GOLDEN_GRADIENT_CAT_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    /**
     * 创建金渐层猫生肉物品
     *
     * @return 新的金渐层猫生肉实例
     */
    public static RawGoldenGradientCatMeat createRawGoldenGradientCatMeat() {
        return new RawGoldenGradientCatMeat(
                new Properties().food(ModFoods.SMALL_RAW_MEAT)
        );
    }

    /**
     * Does not call super and ignores the stack and flag, so the same three literal lines appear
     * each time.
     */
    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        tooltip.add(Component.literal("类型: 金渐层猫生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
