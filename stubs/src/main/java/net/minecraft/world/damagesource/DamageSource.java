// Stand-in for the host (Minecraft/NeoForge), written for this mod: a hit: its kind and who dealt it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity directEntity, causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }

    @Nullable public Entity getEntity() { return causingEntity; }

    @Nullable public Entity getDirectEntity() { return directEntity; }

    /**
     * Prints the key's path, while vanilla prints the damage type's message id, which can differ.
     */
    @Override
    public String toString() { return "DamageSource (" + type.location().getPath() + ")"; }
}
