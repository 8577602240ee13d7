package com.evdetia.EcologicalGarden.common.items.meats;

import net.minecraft.world.food.FoodProperties;

/**
 * 肉类食物属性
 * 定义各类肉的饥饿值和饱和度
 */
public class ModFoods {
    
    // ========== 基础分类 ==========
    
    /**
     * 普通生肉属性
     * 饥饿值: 2, 饱和度: 0.3
     */
    public static final FoodProperties RAW_MEAT = new FoodProperties.Builder()
            .nutrition(2)
            .saturationModifier(0.3f)
            .build();
    
    /**
     * 普通熟肉属性
     * 饥饿值: 4, 饱和度: 0.8
     */
    public static final FoodProperties COOKED_MEAT = new FoodProperties.Builder()
            .nutrition(4)
            .saturationModifier(0.8f)
            .build();
    
    // ========== 常用分类:小型 ==========
    
    /**
     * 小型生肉属性
     * 饥饿值: 1, 饱和度: 0.2
     */
    public static final FoodProperties SMALL_RAW_MEAT = new FoodProperties.Builder()
            .nutrition(1)
            .saturationModifier(0.2f)
            .build();
    
    /**
     * 小型熟肉属性
     * 饥饿值: 2, 饱和度: 0.6
     */
    public static final FoodProperties SMALL_COOKED_MEAT = new FoodProperties.Builder()
            .nutrition(2)
            .saturationModifier(0.6f)
            .build();
    
    // ========== 常用分类:中型 ==========
    
    /**
     * 中型生肉属性
     * 饥饿值: 2, 饱和度: 0.3
     */
    public static final FoodProperties MEDIUM_RAW_MEAT = new FoodProperties.Builder()
            .nutrition(2)
            .saturationModifier(0.3f)
            .build();
    
    /**
     * 中型熟肉属性
     * 饥饿值: 4, 饱和度: 0.8
     */
    public static final FoodProperties MEDIUM_COOKED_MEAT = new FoodProperties.Builder()
            .nutrition(4)
            .saturationModifier(0.8f)
            .build();
    
    // ========== 常用分类:大型 ==========
    
    /**
     * 大型生肉属性
     * 饥饿值: 3, 饱和度: 0.4
     */
    public static final FoodProperties LARGE_RAW_MEAT = new FoodProperties.Builder()
            .nutrition(3)
            .saturationModifier(0.4f)
            .build();
    
    /**
     * 大型熟肉属性
     * 饥饿值: 6, 饱和度: 0.9
     */
    public static final FoodProperties LARGE_COOKED_MEAT = new FoodProperties.Builder()
            .nutrition(6)
            .saturationModifier(0.9f)
            .build();
    
    // ========== 常用分类:巨型 ==========
    
    /**
     * 巨型生肉属性
     * 饥饿值: 4, 饱和度: 0.5
     */
    public static final FoodProperties HUGE_RAW_MEAT = new FoodProperties.Builder()
            .nutrition(4)
            .saturationModifier(0.5f)
            .build();
    
    /**
     * 巨型熟肉属性
     * 饥饿值: 8, 饱和度: 1.0
     */
    public static final FoodProperties HUGE_COOKED_MEAT = new FoodProperties.Builder()
            .nutrition(8)
            .saturationModifier(1.0f)
            .build();
}
