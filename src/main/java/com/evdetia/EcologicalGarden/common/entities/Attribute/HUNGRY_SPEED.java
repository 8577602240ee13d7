/*
 * Defines a game attribute that is kept between 1.0 and 3.0, starts at 1.0 and is marked to sync
 * to clients.
 */
package com.evdetia.EcologicalGarden.common.entities.Attribute;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class HUNGRY_SPEED extends Attribute {
    public static final double MIN_VALUE = 1.0;
    public static final double MAX_VALUE = 3.0;
    public static final double DEFAULT_VALUE = 1.0;
    public static final String DESCRIPTION_ID =  "attribute.name.generic.hungrySpeed";
    public HUNGRY_SPEED() {
        // The second argument is the attribute's default, so instances start at MIN_VALUE, which
        // equals DEFAULT_VALUE here.
        super(DESCRIPTION_ID, MIN_VALUE);
        setSyncable(true);
    }

    /**
     * Clamps out-of-range values to the nearest bound, so 0.5 becomes 1.0 and 4.2 becomes 3.0;
     * values inside the range pass through unchanged.
     */
    @Override
    public double sanitizeValue(double value) {
        if (value < MIN_VALUE) {
            value = MIN_VALUE;
        }
        if (value > MAX_VALUE) {
            value = MAX_VALUE;
        }
        return value;
    }



}
