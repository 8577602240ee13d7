// Stand-in for the host (Minecraft/NeoForge), written for this mod: the attribute sets of entity types: the vanilla ones here, the mod's filled from EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    /** The host hands this map to EntityAttributeCreationEvent, so what the mod puts lands here. */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().build());
        // Here every animal gets plain mob attributes, not its own game values.
        for (EntityType<Mob> t : java.util.List.of(EntityType.CHICKEN, EntityType.COW, EntityType.PANDA, EntityType.PIG,
                EntityType.POLAR_BEAR, EntityType.SHEEP, EntityType.WOLF)) SUPPLIERS.put(t, Mob.createMobAttributes().build());
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) throw new IllegalStateException("No attributes registered for entity type " + type);
        return s;
    }
}
