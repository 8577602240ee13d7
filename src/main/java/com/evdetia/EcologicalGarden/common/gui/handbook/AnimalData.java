/*
 * Immutable entry for the animal handbook, pairing a name and texture with a description, weight,
 * food and economic value. The short constructor fills the last three fields with fixed defaults.
 */
package com.evdetia.EcologicalGarden.common.gui.handbook;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class AnimalData {
    private final String name;
    private final Component displayName;
    private final ResourceLocation entityTexture;
    private final String description;
    private final int weight;
    private final String food;
    private final int economicValue;

    // 完整构造函数
    public AnimalData(String name, Component displayName, ResourceLocation entityTexture, String description,
                      int weight, int economicValue, String food) {
        this.name = name;
        this.displayName = displayName;
        this.entityTexture = entityTexture;
        this.description = description;
        this.weight = weight;
        this.economicValue = economicValue;
        this.food = food;
    }

    // 简化构造函数（其余字段使用默认值）
    public AnimalData(String name, Component displayName, ResourceLocation entityTexture, String food) {
        this.name = name;
        this.displayName = displayName;
        this.entityTexture = entityTexture;
        this.description = "生态动物详细信息将在后续版本中添加"; // 默认描述
        this.weight = 50; // 默认体重
        this.economicValue = 10; // 默认经济价值
        this.food = food;
    }

    // Getters
    public String getName() { return name; }
    /**
     * None of the getters check for null; they return exactly what the constructor was given.
     */
    public Component getDisplayName(){return displayName;}
    public ResourceLocation getEntityTexture(){return entityTexture;}
    public String getFood() { return food; }
    public String getDescription() { return description; }
    public int getWeight() { return weight; }
    public int getEconomicValue() { return economicValue; }
}
