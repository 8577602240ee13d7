/*
 * Defines the raw fennec fox meat item with the SMALL_RAW_MEAT tier; EGMeat gets MeatType.RAW and
 * two fixed values, and the overrides tie it to its cooked form in ModMeats and to itself as the
 * raw form.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 耳廓狐生肉类
 * <p>
 * 生存机制:
 * - 可在熔炉中烤成熟肉
 */
public class RawFennecFoxMeat extends EGMeat {

    public RawFennecFoxMeat(Properties properties) {
        // Unlike the constructor's 3.8, the food tier is not set here but by the caller, e.g. the
        // factory below.
        super(properties, MeatType.RAW, 3.8, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "耳廓狐生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_FENNEC_FOX_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    /**
     * 创建耳廓狐生肉物品
     *
     * @return 新的耳廓狐生肉实例
     */
    public static RawFennecFoxMeat createRawFennecFoxMeat() {
        return new RawFennecFoxMeat(
                new Properties().food(ModFoods.SMALL_RAW_MEAT)
        );
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        // Two fixed lines, added without calling super.
        tooltip.add(Component.literal("类型: 耳廓狐生肉"));
        tooltip.add(Component.literal("可在熔炉中烤成熟肉"));
    }
}
