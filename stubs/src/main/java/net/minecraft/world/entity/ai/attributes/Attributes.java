// Stand-in for the host (Minecraft/NeoForge), written for this mod: the vanilla attributes the mod uses.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = of("max_health", 20.0, 1.0, 1024.0),
            MOVEMENT_SPEED = of("movement_speed", 0.7, 0.0, 1024.0), ATTACK_DAMAGE = of("attack_damage", 2.0, 0.0, 2048.0),
            FOLLOW_RANGE = of("follow_range", 32.0, 0.0, 2048.0), STEP_HEIGHT = of("step_height", 0.6, 0.0, 10.0),
            SCALE = of("scale", 1.0, 0.0625, 16.0);

    private static Holder<Attribute> of(String name, double def, double min, double max) {
        return Holder.direct(new RangedAttribute("attribute.name.generic." + name, def, min, max).setSyncable(true));
    }
}
