/*
 * Defines a raw meat item tied to a cooked variant in ModMeats; the constructor marks it
 * MeatType.RAW for EGMeat, the factory adds ModFoods properties, and the overrides give its name,
 * stacks and tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 阿拉斯加雪橇犬生肉类
 * <p>
 * 生存机制:
 * - 食用后恢复少量饱和度
 * - 建议先烹饪后食用
 */
public class RawAlaskanMalamuteMeat extends EGMeat {

    /**
     * Hands MeatType.RAW and the fixed values 4.2 and 0.3f to EGMeat; the food properties come
     * from the caller.
     */
    public RawAlaskanMalamuteMeat(Properties properties) {
        super(properties, MeatType.RAW, 4.2, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "阿拉斯加雪橇犬生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Looks the cooked item up through ModMeats at call time and wraps it in a new one-item
        // stack.
        return new ItemStack(ModMeats.COOKED_ALASKAN_MALAMUTE_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    /**
     * 创建阿拉斯加雪橇犬生肉物品
     *
     * @return 新的阿拉斯加雪橇犬生肉实例
     */
    public static RawAlaskanMalamuteMeat createRawAlaskanMalamuteMeat() {
        return new RawAlaskanMalamuteMeat(
                new Properties().food(ModFoods.MEDIUM_RAW_MEAT)
        );
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        // These are fixed literal lines, not translation keys, and they are the same whatever the
        // stack or tooltip flag.
        tooltip.add(Component.literal("类型: 阿拉斯加雪橇犬生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
