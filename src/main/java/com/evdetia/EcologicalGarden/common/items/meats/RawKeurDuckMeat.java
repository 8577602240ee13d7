/*
 * Defines the raw Keur duck meat item; EGMeat gets MeatType.RAW with 3.0 and 0.3f, the static
 * factory supplies the SMALL_RAW_MEAT tier, and the overrides return its name, its own raw stack,
 * its cooked stack from ModMeats and its tooltip.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 柯尔鸭生肉类
 * <p>
 * 生存机制:
 * - 食用后恢复少量饱和度
 * - 建议先烹饪后食用
 */
public class RawKeurDuckMeat extends EGMeat {

    public RawKeurDuckMeat(Properties properties) {
        super(properties, MeatType.RAW, 3.0, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "柯尔鸭生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        // Reads ModMeats.COOKED_KEUR_DUCK_MEAT at call time and wraps it in a new one-item stack.
        return new ItemStack(ModMeats.COOKED_KEUR_DUCK_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        return new ItemStack(this);
    }

    /**
     * 创建柯尔鸭生肉物品
     *
     * @return 新的柯尔鸭生肉实例
     */
    public static RawKeurDuckMeat createRawKeurDuckMeat() {
        return new RawKeurDuckMeat(
                new Properties().food(ModFoods.SMALL_RAW_MEAT)
        );
    }

    /**
     * Adds three fixed lines without calling super.
     */
    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        tooltip.add(Component.literal("类型: 柯尔鸭生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
