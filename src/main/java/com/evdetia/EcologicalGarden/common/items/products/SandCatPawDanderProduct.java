/*
 * Sellable sand cat paw pad dander item; the factory builds it on default properties with a base
 * value of 140.0, and the tooltip shows the type, the getActualValue result and that it sells at
 * the trading station.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 沙猫爪垫皮屑产品
 */
public class SandCatPawDanderProduct extends EGProduct {

    public SandCatPawDanderProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static SandCatPawDanderProduct createSandCatPawDander() {
        double baseValue = 140.0;
        return new SandCatPawDanderProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "沙猫爪垫皮屑";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 沙猫爪垫皮屑"));
        // Always two decimals, so 140.0 reads as 140.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
