/*
 * Defines the raw ferret meat item: the factory builds it with the SMALL_RAW_MEAT tier, the
 * constructor passes MeatType.RAW, 2.8 and 0.3f to EGMeat, and the overrides return its name,
 * stacks and tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 雪貂生肉类
 * <p>
 * 生存机制:
 * - 食用后恢复少量饱和度
 * - 建议先烹饪后食用
 */
public class RawFerretMeat extends EGMeat {

    public RawFerretMeat(Properties properties) {
        super(properties, MeatType.RAW, 2.8, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "雪貂生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Fetched from ModMeats at call time; each call gives a fresh one-item stack of the cooked
        // ferret meat.
        return new ItemStack(ModMeats.COOKED_FERRET_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    /**
     * 创建雪貂生肉物品
     *
     * @return 新的雪貂生肉实例
     */
    public static RawFerretMeat createRawFerretMeat() {
        return new RawFerretMeat(
                new Properties().food(ModFoods.SMALL_RAW_MEAT)
        );
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        // Adds three fixed lines and reads none of the arguments besides the list.
        tooltip.add(Component.literal("类型: 雪貂生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
