/*
 * Defines the raw deer meat item: EGMeat records it as MeatType.RAW, the factory gives it the
 * MEDIUM_RAW_MEAT tier, and the overrides name it, point to the cooked deer item in ModMeats and
 * describe it in the tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 鹿生肉类
 * <p>
 * 生存机制:
 * - 可在熔炉中烤成熟肉
 */
public class RawDeerMeat extends EGMeat {

    public RawDeerMeat(Properties properties) {
        super(properties, MeatType.RAW, 4.5, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "鹿生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_DEER_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        // Returns a new one-item stack of this item, since it is its own raw form.
        return new ItemStack(this);
    }

    /**
     * 创建鹿生肉物品
     *
     * @return 新的鹿生肉实例
     */
    public static RawDeerMeat createRawDeerMeat() {
        return new RawDeerMeat(
                new Properties().food(ModFoods.MEDIUM_RAW_MEAT)
        );
    }

    /**
     * The stack, context and flag arguments are not read, so every deer stack shows the same two
     * lines.
     */
    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        tooltip.add(Component.literal("类型: 鹿生肉"));
        tooltip.add(Component.literal("可在熔炉中烤成熟肉"));
    }
}
