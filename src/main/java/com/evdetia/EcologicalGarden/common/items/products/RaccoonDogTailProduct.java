/*
 * Sellable raccoon dog tail hair item, created by its factory with default properties and a base
 * value of 44.0; the tooltip shows the type, the value from getActualValue and that the trading
 * station takes it.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 貉尾毛产品
 */
public class RaccoonDogTailProduct extends EGProduct {

    public RaccoonDogTailProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    public static RaccoonDogTailProduct createRaccoonDogTail() {
        double baseValue = 44.0;
        return new RaccoonDogTailProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "貉尾毛";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 貉尾毛"));
        // Two decimals even for whole numbers: 44.0 shows as 44.00.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
