/*
 * Binds the terminal block to its block entity type and server tick, and drops nothing from the
 * block entity when broken.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModBlockEntities;

public class TerminalBlock extends EGEntityBlock<TerminalBlockEntity> {
    public TerminalBlock(Properties properties) {
        super(properties, ModBlockEntities.TERMINAL::get, TerminalBlockEntity::tick, null);
    }
}
