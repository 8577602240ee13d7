/*
 * Fills a deferred block register for the ecologicalgarden namespace while the class loads. Each
 * static holder calls register, which queues a block built with strength 2.0 properties. The same
 * call queues a BlockItem of the same name in ModItems.ITEMS. Nothing is created until the
 * registries fire the queued suppliers.
 */
package com.evdetia.EcologicalGarden.init;

import com.evdetia.EcologicalGarden.common.blocks.AnimalHospitalBlock;
import com.evdetia.EcologicalGarden.common.blocks.AutoCollectorBlock;
import com.evdetia.EcologicalGarden.common.blocks.AutoFeederBlock;
import com.evdetia.EcologicalGarden.common.blocks.CameraBlock;
import com.evdetia.EcologicalGarden.common.blocks.TerminalBlock;
import com.evdetia.EcologicalGarden.common.blocks.TradingStationBlock;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's six machine blocks. Each one also registers its block item through ModItems.ITEMS under
 * the same name, so ModBlocks must be loaded before the item registry is filled.
 */
public class ModBlocks {
    /**
     * This must stay above the holder fields. Static fields initialise in the order they are
     * written, and register would otherwise find BLOCKS still null and throw.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "ecologicalgarden");

    /**
     * Each holder is registered in the order written here, in both the block and the item
     * register.
     */
    public static final DeferredHolder<Block, Block> AUTO_FEEDER = register("auto_feeder", AutoFeederBlock::new);
    public static final DeferredHolder<Block, Block> AUTO_COLLECTOR = register("auto_collector", AutoCollectorBlock::new);
    public static final DeferredHolder<Block, Block> TRADING_STATION = register("trading_station", TradingStationBlock::new);
    public static final DeferredHolder<Block, Block> ANIMAL_HOSPITAL = register("animal_hospital", AnimalHospitalBlock::new);
    public static final DeferredHolder<Block, Block> CAMERA = register("camera", CameraBlock::new);
    public static final DeferredHolder<Block, Block> TERMINAL = register("terminal", TerminalBlock::new);

    /**
     * The factory is usually a block constructor taking BlockBehaviour.Properties. Every block
     * gets the same strength 2.0 properties.
     */
    private static DeferredHolder<Block, Block> register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        DeferredHolder<Block, Block> block = BLOCKS.register(name, () -> factory.apply(BlockBehaviour.Properties.of().strength(2.0f)));
        // block.get() runs only inside the item supplier, when items are built. The block must
        // already be registered by then, or the holder cannot resolve.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }
}
