/*
 * Binds the trading station block to its block entity type and server tick, and runs the block
 * entity's dropContents when the block is broken.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModBlockEntities;

public class TradingStationBlock extends EGEntityBlock<TradingStationBlockEntity> {
    public TradingStationBlock(Properties properties) {
        super(properties, ModBlockEntities.TRADING_STATION::get, TradingStationBlockEntity::tick, TradingStationBlockEntity::dropContents);
    }
}
