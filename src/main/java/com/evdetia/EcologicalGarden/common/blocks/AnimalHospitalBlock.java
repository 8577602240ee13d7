/*
 * Binds the animal hospital block to its registered block entity type and server tick, and drops
 * nothing from the block entity when broken.
 */
package com.evdetia.EcologicalGarden.common.blocks;

import com.evdetia.EcologicalGarden.init.ModBlockEntities;

public class AnimalHospitalBlock extends EGEntityBlock<AnimalHospitalBlockEntity> {
    public AnimalHospitalBlock(Properties properties) {
        super(properties, ModBlockEntities.ANIMAL_HOSPITAL::get, AnimalHospitalBlockEntity::tick, null);
    }
}
