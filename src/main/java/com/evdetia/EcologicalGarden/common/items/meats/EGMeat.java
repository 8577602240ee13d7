/*
 * The abstract base for the mod's meat items. Each subclass passes a raw or cooked kind, a base
 * value and a saturation figure to the constructor. It also implements the description and the
 * counterpart lookups that link raw and cooked pairs.
 */
package com.evdetia.EcologicalGarden.common.items.meats;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class EGMeat extends Item {

    protected final MeatType meatType;

    protected final double baseValue;

    /**
     * This is kept apart from the Item's food properties. For example, cooked meats pass 0.8 here
     * while SMALL_COOKED_MEAT uses a modifier of 0.6.
     */
    protected final float saturation;

    public enum MeatType {
    RAW,
    COOKED
    }

    public EGMeat(Item.Properties properties, MeatType meatType, double baseValue, float saturation) {
        super(properties);
        this.meatType = meatType;
        this.baseValue = baseValue;
        this.saturation = saturation;
    }

    public MeatType getMeatType() {
        return this.meatType;
    }

    public double getBaseValue() {
        return this.baseValue;
    }

    public double getActualValue() {
        // 当前简单实现，直接返回基础价值
        return this.baseValue;
    }

    public float getSaturation() {
        return this.saturation;
    }

    public abstract String getMeatDescription();

    public abstract ItemStack getCookedCounterpart();

    /**
     * This may return null, as CookedTigerMeat does, so callers must check the result.
     */
    public abstract ItemStack getRawCounterpart();

    /**
     * Only the stored kind is compared, so exactly one of isRaw and isCooked is true whenever
     * meatType is non-null.
     */
    public boolean isRaw() {
        return this.meatType == MeatType.RAW;
    }

    public boolean isCooked() {
        return this.meatType == MeatType.COOKED;
    }
}
