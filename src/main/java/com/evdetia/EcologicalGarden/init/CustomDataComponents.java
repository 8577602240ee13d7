/*
 * Registers one persistent item data component, captured_entity, which holds a CompoundTag and is
 * encoded with CompoundTag.CODEC so the tag is saved with the item stack. The private helper only
 * queues a supplier on the deferred register under the ecologicalgarden namespace. The public
 * register(IEventBus) has to run during mod setup so that the queued supplier builds the component
 * type when the data component registry is filled.
 */
package com.evdetia.EcologicalGarden.init;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 自定义数据组件注册类
 * 
 * 数据组件用于存储物品堆叠中的自定义数据，在当前版本中用于存储被捕获的动物实体数据
 * 每个物品可以拥有自己的数据组件，持久化保存数据
 */
public class CustomDataComponents{
    /**
     * 数据组件类型注册器
     * 用于注册所有自定义的数据组件类型
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = 
        DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "ecologicalgarden");
    
    /**
     * 捕获的实体数据组件
     * 用于存储捕获的实体数据，使用NBT复合标签进行持久化存储
     * 使用CompoundTag.CODEC进行序列化和反序列化
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CompoundTag>> CAPTURED_ENTITY =
            register("captured_entity", () -> DataComponentType.<CompoundTag>builder().persistent(CompoundTag.CODEC).build());
    
    /**
     * 注册数据组件的辅助方法
     * 
     * @param name 组件名称
     * @param supplier 组件构造器
     * @param <T> 组件存储的数据类型
     * @return 注册的组件持有者
     */
    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> register(String name, Supplier<DataComponentType<T>> supplier) {
        // This overload is chosen by its (String, Supplier) arguments; the holder it returns is
        // bound only once the registry has been filled.
        return DATA_COMPONENT_TYPES.register(name, supplier);
    }
    
    /**
     * 注册数据组件到模组事件总线
     * 在模组初始化时调用此方法以注册所有自定义的数据组件类型
     * 
     * @param eventBus 模组的事件总线
     */
    public static void register(IEventBus eventBus) {
        // Attaches the deferred register to the mod bus; until this runs, CAPTURED_ENTITY never
        // resolves.
        DATA_COMPONENT_TYPES.register(eventBus);
    }
}
