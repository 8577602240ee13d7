/*
 * Binds the auto feeder block to its block entity type and server tick, and runs the block
 * entity's dropContents when the block is broken.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModBlockEntities;

public class AutoFeederBlock extends EGEntityBlock<AutoFeederBlockEntity> {
    public AutoFeederBlock(Properties properties) {
        super(properties, ModBlockEntities.AUTO_FEEDER::get, AutoFeederBlockEntity::tick, AutoFeederBlockEntity::dropContents);
    }
}
