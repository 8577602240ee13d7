/*
 * Defines the lowest-valued product item in this group, with its base value held by EGProduct. The
 * factory uses default Properties, and the hover text adds the type, the value and a selling note.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * 金渐变猫毛球产品
 */
public class GoldenGradientCatFurBallProduct extends EGProduct {

    public GoldenGradientCatFurBallProduct(Properties properties, double baseValue) {
        super(properties, baseValue);
    }

    /**
     * Base value is 9.0, and the tooltip shows this unchanged as 9.00.
     */
    public static GoldenGradientCatFurBallProduct createGoldenGradientCatFurBall() {
        double baseValue = 9.0;
        return new GoldenGradientCatFurBallProduct(new Properties(), baseValue);
    }

    @Override
    public String getProductDescription() {
        return "金渐变猫毛球";
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.literal("类型: 金渐变猫毛球"));
        // Formatting follows the default locale, so the decimal separator may differ between
        // clients.
        tooltip.add(Component.literal("价值: " + String.format("%.2f", getActualValue())));
        tooltip.add(Component.literal("可在贸易站出售"));
    }
}
