/*
 * Provides a product item whose base value is stored in EGProduct. The factory builds it with
 * default Properties, and appendHoverText adds three tooltip lines covering type, value and where
 * it can be sold.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 水豚皮肤分泌物产品
 */
public class CapybaraSkinSecretionProduct extends EGProduct {

    public CapybaraSkinSecretionProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Supplies a base value of 31.0, which becomes the displayed value unchanged.
     */
    public static CapybaraSkinSecretionProduct createCapybaraSkinSecretion() {
        double baseValue = 31.0;
        return new CapybaraSkinSecretionProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "水豚皮肤分泌物";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 水豚皮肤分泌物"));
        // Two-decimal formatting turns 31.0 into 31.00 in the tooltip.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
