package com.evdetia.EcologicalGarden.common.models.Armor;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * 模组装备材料定义类
 * 用于定义模组中的盔甲材料，为盔甲物品提供属性定义。
 */
public class ModArmorMaterials {
    
    /**
     * 玻璃盔甲材料定义
     * <p>
     * 创建玻璃盔甲的材料属性：
     * - 四个部件的防御值：头盔8点、胸甲6点、护腿4点、靴子2点
     * - 附魔能力：15点
     * - 装备音效：皮革装备音效
     * - 修复材料：玻璃
     * - 韧性：1点
     * - 击退抗性：0点
     * </p>
     */
    public static final Holder<ArmorMaterial> GLASS = createGlassArmorMaterial();
    
    /**
     * 创建玻璃盔甲材料定义
     * 
     * @return 玻璃盔甲材料的 Holder 对象
     */
    private static Holder<ArmorMaterial> createGlassArmorMaterial() {
        // EnumMap keyed by ArmorItem.Type keeps one defense value per slot; a slot left out of the
        // map has no entry at all, so all four pieces are set here even though the class Javadoc
        // lists them in reverse order.
        EnumMap<ArmorItem.Type, Integer> defenseMap = Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
            map.put(ArmorItem.Type.BOOTS, 2);     // 靴子防御值为2
            map.put(ArmorItem.Type.LEGGINGS, 4);  // 护腿防御值为4
            map.put(ArmorItem.Type.CHESTPLATE, 6); // 胸甲防御值为6
            map.put(ArmorItem.Type.HELMET, 8);     // 头盔防御值为8
        });
        
        // The layer id points at textures under the ecologicalgarden namespace with path glass;
        // renaming it without moving the texture files leaves the worn armor without its texture.
        var layers = List.of(new ArmorMaterial.Layer(
            ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "glass")));
        
        // 创建ArmorMaterial对象，参数：
        // defense map - 四个部件的防御值
        // enchantmentValue - 附魔能力
        // equipSound - 装备音效
        // repairIngredient - 修复材料Supplier
        // layers - 盔甲层
        // toughness - 韧性
        // knockbackResistance - 击退抗性
        var glassMaterial = new ArmorMaterial(
            defenseMap,
            15,
            SoundEvents.ARMOR_EQUIP_LEATHER,
            () -> Ingredient.of(Items.GLASS),
            layers,
            1F, // 韧性
            0.0F // 击退抗性
        );
        
        // Holder.direct wraps the material without putting it in the armor material registry, so
        // it has no registry id.
        return Holder.direct(glassMaterial);
    }
}
