/*
 * Defines the raw gerbil meat item, which carries the smallest constructor value in this group,
 * 2.4, and the SMALL_RAW_MEAT tier; its overrides link it to the cooked gerbil item in ModMeats.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 沙鼠生肉类
 * <p>
 * 生存机制:
 * - 食用后恢复少量饱和度
 * - 建议先烹饪后食用
 */
public class RawGerbilMeat extends EGMeat {

    public RawGerbilMeat(Properties properties) {
        super(properties, MeatType.RAW, 2.4, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        // Returns a fixed Chinese name, not a translation key.
        return "沙鼠生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_GERBIL_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        // Returns this same item in a new one-item stack, since it is already the raw form.
        return new ItemStack(this);
    }

    /**
     * 创建沙鼠生肉物品
     *
     * @return 新的沙鼠生肉实例
     */
    public static RawGerbilMeat createRawGerbilMeat() {
        return new RawGerbilMeat(
                new Properties().food(ModFoods.SMALL_RAW_MEAT)
        );
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        // The three lines are the same for every gerbil stack.
        tooltip.add(Component.literal("类型: 沙鼠生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
