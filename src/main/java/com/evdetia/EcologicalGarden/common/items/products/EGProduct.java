/*
 * Holds the shared logic for the product items. A fixed base value is given at construction and
 * returned unchanged as the actual value, and getProductInfo wraps that value for any stack whose
 * item is an EGProduct.
 */
package com.evdetia.EcologicalGarden.common.items.products;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 自然园林产品基类
 * 所有产品都继承自此类，提供通用的产品功能
 */
public abstract class EGProduct extends Item {

    private final double baseValue;

    public EGProduct(Properties properties, double baseValue) {
        super(properties);
        this.baseValue = baseValue;
    }

    /**
     * 获取基础价值
     */
    public double getBaseValue() {
        return baseValue;
    }

    /**
     * 获取实际价值
     */
    public double getActualValue() {
        // No adjustment is applied, so the actual value always equals baseValue, for example 27.0
        // for the malamute fur.
        double actualValue = this.baseValue;

        return actualValue;
    }

    /**
     * 获取产品描述
     */
    public abstract String getProductDescription();

    /**
     * 是否可在贸易站交易
     */
    public boolean canSellInTradingStation() {
        return true;
    }

    /**
     * 获取产品信息
     */
    public static ProductInfo getProductInfo(ItemStack stack) {
        // A stack holding any other item yields null, so callers must check the result before
        // calling getValue.
        if (stack.getItem() instanceof EGProduct) {
            EGProduct product = (EGProduct) stack.getItem();
            return new ProductInfo(
                product.getActualValue()
            );
        }
        return null;
    }

    // 产品信息类
    public static class ProductInfo {
        private final double value;

        public ProductInfo(double value) {
            this.value = value;
        }

        public double getValue() { return value; }
    }
}
