/*
 * Declares block entity types for six blocks, each binding a block entity constructor to one block
 * from ModBlocks under the ecologicalgarden namespace. Every type is built inside a supplier, so
 * ModBlocks.X.get() runs only when the block entity type registry is filled, after blocks exist;
 * calling it while the class loads would fail because the block holder would not yet be bound.
 * None of these types exist until BLOCK_ENTITIES is registered on the mod event bus.
 */
package com.evdetia.EcologicalGarden.init;

import com.evdetia.EcologicalGarden.common.blocks.AnimalHospitalBlockEntity;
import com.evdetia.EcologicalGarden.common.blocks.AutoCollectorBlockEntity;
import com.evdetia.EcologicalGarden.common.blocks.AutoFeederBlockEntity;
import com.evdetia.EcologicalGarden.common.blocks.CameraBlockEntity;
import com.evdetia.EcologicalGarden.common.blocks.TerminalBlockEntity;
import com.evdetia.EcologicalGarden.common.blocks.TradingStationBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    /**
     * Ids become ecologicalgarden:auto_feeder and so on; this namespace literal matches
     * ModEntities.MODID and the one in CustomDataComponents.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "ecologicalgarden");

    /**
     * Builder.of lists the only block this type is valid for, and build(null) supplies no
     * data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AutoFeederBlockEntity>> AUTO_FEEDER =
            ModBlockEntities.BLOCK_ENTITIES.register("auto_feeder",
                    () -> BlockEntityType.Builder.of(AutoFeederBlockEntity::new, ModBlocks.AUTO_FEEDER.get())
                            .build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AutoCollectorBlockEntity>> AUTO_COLLECTOR =
            ModBlockEntities.BLOCK_ENTITIES.register("auto_collector",
                    () -> BlockEntityType.Builder.of(AutoCollectorBlockEntity::new, ModBlocks.AUTO_COLLECTOR.get())
                            .build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TradingStationBlockEntity>> TRADING_STATION =
            ModBlockEntities.BLOCK_ENTITIES.register("trading_station",
                    () -> BlockEntityType.Builder.of(TradingStationBlockEntity::new, ModBlocks.TRADING_STATION.get())
                            .build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AnimalHospitalBlockEntity>> ANIMAL_HOSPITAL =
            ModBlockEntities.BLOCK_ENTITIES.register("animal_hospital",
                    () -> BlockEntityType.Builder.of(AnimalHospitalBlockEntity::new, ModBlocks.ANIMAL_HOSPITAL.get())
                            .build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<com.evdetia.EcologicalGarden.common.blocks.CameraBlockEntity>> CAMERA =
            ModBlockEntities.BLOCK_ENTITIES.register("camera",
                    () -> BlockEntityType.Builder.of(com.evdetia.EcologicalGarden.common.blocks.CameraBlockEntity::new, ModBlocks.CAMERA.get())
                            .build(null));
    /**
     * The fully qualified class names here and in CAMERA resolve to the same classes as the
     * imports.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<com.evdetia.EcologicalGarden.common.blocks.TerminalBlockEntity>> TERMINAL =
            ModBlockEntities.BLOCK_ENTITIES.register("terminal",
                    () -> BlockEntityType.Builder.of(com.evdetia.EcologicalGarden.common.blocks.TerminalBlockEntity::new, ModBlocks.TERMINAL.get())
                            .build(null));

}
