/*
 * Defines the raw arctic fox meat item: EGMeat receives MeatType.RAW and two fixed values, the
 * factory attaches a ModFoods food tier, and the overrides map the item to its cooked form in
 * ModMeats and to itself as the raw form.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import com.evdetia.EcologicalGarden.init.ModMeats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 北极狐生肉类
 * <p>
 * 生存机制:
 * - 食用后恢复少量饱和度
 * - 建议先烹饪后食用
 */
public class RawArcticFoxMeat extends EGMeat {

    public RawArcticFoxMeat(Properties properties) {
        super(properties, MeatType.RAW, 3.5, 0.3f);
    }

    @Override
    public String getMeatDescription() {
        return "北极狐生肉";
    }

    @Override
    public ItemStack getCookedCounterpart() {
        return new ItemStack(ModMeats.COOKED_ARCTIC_FOX_MEAT.get());
    }

    @Override
    public ItemStack getRawCounterpart() {
        // The item is its own raw form, so this wraps this item in a new one-item stack.
        return new ItemStack(this);
    }

    /**
     * 创建北极狐生肉物品
     *
     * @return 新的北极狐生肉实例
     */
    public static RawArcticFoxMeat createRawArcticFoxMeat() {
        // Uses the MEDIUM_RAW_MEAT tier, which is chosen here separately from the 3.5 passed in
        // the constructor.
        return new RawArcticFoxMeat(
                new Properties().food(ModFoods.MEDIUM_RAW_MEAT)
        );
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
                            TooltipContext tooltipContext,
                            List<Component> tooltip,
                            TooltipFlag isAdvanced) {
        tooltip.add(Component.literal("类型: 北极狐生肉"));
        tooltip.add(Component.literal("食用后恢复少量饱和度"));
        tooltip.add(Component.literal("建议烹饪后食用"));
    }
}
