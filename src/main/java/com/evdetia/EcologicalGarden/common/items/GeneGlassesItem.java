/*
 * Defines a wearable item bound to the head slot, plus a static check that reports whether a
 * living entity has one of these items in its head slot.
 */
package com.evdetia.EcologicalGarden.common.items;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * 基因眼镜（只能装备在头部槽位）
 */
public class GeneGlassesItem extends ArmorItem {
    /**
     * Passes the material, type and properties straight to ArmorItem and adds no state of its own.
     */
    public GeneGlassesItem(Holder<ArmorMaterial> materialHolder, Type type, Properties properties) {
        super(materialHolder, type, properties);
    }

    // 仅允许装备在头部槽位
    @Override
    public EquipmentSlot getEquipmentSlot() {
        // This returns HEAD whatever Type the constructor received.
        return EquipmentSlot.HEAD; // 强制绑定头部槽位
    }

    /**
     * 检查实体是否穿戴基因眼镜（头部槽位）
     */
    public static boolean isWearingGeneGlasses(LivingEntity entity) {
        // 仅检查头部槽位（即使尝试放其他槽位，也会因getEquipmentSlot()强制为头部而无效）
        return entity.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof GeneGlassesItem;
    }
}
