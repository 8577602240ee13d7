package com.evdetia.EcologicalGarden.common.recipes;

import com.evdetia.EcologicalGarden.EcologicalGarden;

import net.neoforged.bus.api.IEventBus;

/**
 * 模组烹饪配方注册类
 * 
 * <p>模组的熔炉配方数据从 JSON 文件中加载，此类在初始化时仅输出一条日志。</p>
 */
public class ModCookingRecipes {

    /**
     * 注册所有烹饪配方
     * 
     * <p>此方法在模组初始化时被调用，只记录日志；
     * 配方数据从 JSON 文件中加载。</p>
     * 
     * @param eventBus 模组的事件总线
     */
    public static void register(IEventBus eventBus) {
        // 配方数据从 JSON 文件中加载
        EcologicalGarden.LOGGER.info("ModCookingRecipes registered - smelting recipes will be loaded from JSON files");
    }
}
