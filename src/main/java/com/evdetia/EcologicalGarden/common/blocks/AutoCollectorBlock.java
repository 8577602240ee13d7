/*
 * Binds the auto collector block to its block entity type and server tick, and runs the block
 * entity's dropContents when the block is broken.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModBlockEntities;

public class AutoCollectorBlock extends EGEntityBlock<AutoCollectorBlockEntity> {
    public AutoCollectorBlock(Properties properties) {
        super(properties, ModBlockEntities.AUTO_COLLECTOR::get, AutoCollectorBlockEntity::tick, AutoCollectorBlockEntity::dropContents);
    }
}
