// Stand-in for the host (Minecraft/NeoForge), written for this mod: finds each entity's renderer (made on first use) and runs it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(EntityModelSet models) { context = new EntityRendererProvider.Context(models); }

    public void setRenderShadow(boolean renderShadow) {
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> EntityRenderer<? super E> getRenderer(E entity) {
        return (EntityRenderer<? super E>) renderers.computeIfAbsent(entity.getType(), t -> EntityRenderers.create(t, context));
    }

    /**
     * Only translates and renders, while Minecraft also applies the renderer's offset and draws
     * shadow and fire, and setRenderShadow, ignored here, switches shadows.
     */
    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        getRenderer(entity).render(entity, yaw, partialTick, poseStack, buffer, light);
        poseStack.popPose();
    }
}
