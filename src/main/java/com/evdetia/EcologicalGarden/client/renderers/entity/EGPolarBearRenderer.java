/*
 * Renders the polar bear mob with MobRenderer's standard flow and one fixed texture. scale() is
 * the one custom step, and the base render calls it before drawing the model. It multiplies the
 * baby dimension factor, or 1.0 for adults, by the genome's weight phenotype. The product is
 * applied equally on all axes, so the bear's shape stays the same while its size varies.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.evdetia.EcologicalGarden.common.models.EGPolarBearModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EGPolarBearRenderer extends MobRenderer<EGMob, EGModel> {
    // 定义模型纹理路径，资源定位符格式为 "命名空间:纹理路径"
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("ecologicalgarden","textures/entity/eg_polar_bear.png");

    public EGPolarBearRenderer(EntityRendererProvider.Context context) {
        // Bakes the model layer when the renderer is built; 0.7f is the shadow radius.
        super(context, new EGPolarBearModel(context.bakeLayer(EGPolarBearModel.LAYER_LOCATION)), 0.7f);
    }

    // 纹理
    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        // A single texture for all polar bears, independent of age or genome.
        return LOCATION;
    }

    // 渲染实体前的缩放处理
    @Override
    protected void scale(EGMob entity, PoseStack poseStack, float partialTickTime) {
        float weightScale = 1.0F; // 体重缩放

        if (entity.getGenome() != null) { // 检查实体遗传学
            // Only reached when a genome exists, so a bear without one renders at weight factor
            // 1.0.
            weightScale = entity.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        float sizeScale = entity.isBaby() ? entity.getFactorForBabyDimension() : 1.0F; // 幼崽缩放仍然基于 getFactorForBabyDimension
        // Worked case: an adult with weight phenotype 1.25 draws at 1.0 × 1.25 = 1.25 of model
        // size.
        float finalScale = sizeScale * weightScale; // 最终缩放因子

        poseStack.scale(finalScale, finalScale, finalScale);// 渲染缩放
    }

    // 重写render方法
    @Override
    public void render(EGMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // Forwards unchanged, so scale() above still runs in the superclass render.
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
