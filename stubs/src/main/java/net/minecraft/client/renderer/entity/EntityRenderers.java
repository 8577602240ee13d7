// Stand-in for the host (Minecraft/NeoForge), written for this mod: the renderer provider registered for each entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }

    public static boolean has(EntityType<?> type) { return PROVIDERS.containsKey(type); }

    /**
     * Builds one type's renderer on request, while Minecraft's EntityRenderers builds every
     * registered renderer together when resources reload.
     */
    static EntityRenderer<?> create(EntityType<?> type, EntityRendererProvider.Context context) {
        EntityRendererProvider<?> provider = PROVIDERS.get(type);
        if (provider == null) throw new IllegalStateException("No entity renderer registered for " + type);
        return provider.create(context);
    }
}
