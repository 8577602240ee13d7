/*
 * Draws the pig mob through MobRenderer's usual render flow with one shared texture. Per entity,
 * scale() resizes the model before the base render draws it. It multiplies the age factor by the
 * genome's weight phenotype and applies the result uniformly. render() adds no steps of its own.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.evdetia.EcologicalGarden.common.models.EGPigModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EGPigRenderer extends MobRenderer<EGMob, EGModel> {
    // 定义模型纹理路径，资源定位符格式为 "命名空间:纹理路径"
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("ecologicalgarden","textures/entity/egpig.png");

    public EGPigRenderer(EntityRendererProvider.Context context) {
        // The model is baked from its layer once per renderer, with 0.7f as the shadow radius.
        super(context, new EGPigModel(context.bakeLayer(EGPigModel.LAYER_LOCATION)), 0.7f);
    }

    // 纹理
    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        // The same texture for every pig; genetics alter only size.
        return LOCATION;
    }

    // 渲染实体前的缩放处理
    @Override
    protected void scale(EGMob entity, PoseStack poseStack, float partialTickTime) {
        float weightScale = 1.0F; // 体重缩放

        if (entity.getGenome() != null) { // 检查实体遗传学
            // With no genome this line is skipped and the factor remains 1.0.
            weightScale = entity.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        float sizeScale = entity.isBaby() ? entity.getFactorForBabyDimension() : 1.0F; // 幼崽缩放仍然基于 getFactorForBabyDimension
        // Example: a baby whose factor were 0.5 and weight phenotype 1.2 would give 0.5 × 1.2 =
        // 0.6.
        float finalScale = sizeScale * weightScale; // 最终缩放因子

        poseStack.scale(finalScale, finalScale, finalScale);// 渲染缩放
    }

    // 重写render方法（当前与父类一致，未做额外定制）
    @Override
    public void render(EGMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // Forwarding keeps the base flow intact, including the call to scale() above before the
        // model is drawn.
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
