/*
 * Subclass of the game's attribute holder class that declares no members of its own.
 */
package com.evdetia.EcologicalGarden.common.entities.Attribute;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class EGAttributes extends Attributes {
}
