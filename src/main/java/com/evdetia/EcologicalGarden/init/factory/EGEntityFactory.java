/*
 * Wraps a constructor function taking a type and a level as a vanilla entity factory, so EGMob
 * subclasses become entity types in one call. registerEntityType stores the function in a new
 * wrapper, hands that wrapper to the vanilla builder with a fixed category and size, and returns
 * the built type. Later spawns of that type go through create, which just forwards to the stored
 * function.
 */
package com.evdetia.EcologicalGarden.init.factory;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/**
 * 通用EG实体工厂，用于简化实体类型注册
 * @param <T> 必须是EGMob或其子类
 */
public class EGEntityFactory<T extends EGMob> implements EntityType.EntityFactory<T> {
    /**
     * Set once in the constructor and used for every entity this factory creates.
     */
    private final EntityTypeFactory<T> entityTypeFactory;

    /**
     * 创建新的EG实体工厂
     * @param entityTypeFactory 实体类型工厂函数
     */
    public EGEntityFactory(EntityTypeFactory<T> entityTypeFactory) {
        this.entityTypeFactory = entityTypeFactory;
    }

    @Override
    public T create(EntityType<T> type, Level level) {
        return entityTypeFactory.create(type, level);
    }

    /**
     * 注册EG生物实体
     * @param registryName 注册名称
     * @param width 碰撞箱宽度
     * @param height 碰撞箱高度
     * @param factory 实体创建函数
     * @return 注册的EntityType
     */
    public static <T extends EGMob> EntityType<T> registerEntityType(
            String registryName,
            float width,
            float height,
            EntityTypeFactory<T> factory) {
                        
        EGEntityFactory<T> entityFactory = new EGEntityFactory<>(factory);
        
        // Every type built here is a CREATURE; width and height give its collision box, and
        // registryName is passed to build.
        return EntityType.Builder.of(entityFactory, MobCategory.CREATURE)
            .sized(width, height)
            .build(registryName);
    }

    /**
     * 实体类型工厂函数接口
     */
    @FunctionalInterface
    public interface EntityTypeFactory<T extends EGMob> {
        /**
         * Usually a subclass constructor reference such as SomeMob::new, matching the vanilla
         * factory signature.
         */
        T create(EntityType<T> type, Level level);
    }
}
