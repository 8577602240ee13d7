/*
 * Draws the bamboo rat using MobRenderer's normal pipeline and one shared texture. Its only custom
 * step is sizing in scale(), which the base render calls before it draws the model. That step
 * multiplies an age factor by the genome's weight phenotype and applies the product uniformly. The
 * render() override just forwards, so that sizing still takes effect.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.BambooRatModel;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BambooRatRenderer extends MobRenderer<EGMob, EGModel> {
    // 定义模型纹理路径，资源定位符格式为 "命名空间:纹理路径"
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("ecologicalgarden","textures/entity/bamboo_rat.png");

    public BambooRatRenderer(EntityRendererProvider.Context context) {
        // Builds the model from its baked layer once per renderer, with a shadow radius of 0.7f.
        super(context, new BambooRatModel(context.bakeLayer(BambooRatModel.LAYER_LOCATION)), 0.7f);
    }

    // 纹理
    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        // The same texture for all entities; no genome or age check affects it.
        return LOCATION;
    }

    // 渲染实体前的缩放处理
    @Override
    protected void scale(EGMob entity, PoseStack poseStack, float partialTickTime) {
        // 基础体重缩放因子默认为1.0
        float baseWeightScale = 1.0F;

        // A null genome leaves the weight factor at 1.0 instead of dereferencing it. Example: an
        // adult with weight phenotype 0.8 scales to 1.0 × 0.8 = 0.8.
        if (entity.getGenome() != null) {
            // 获取遗传学中定义的体重表型值作为缩放因子
            baseWeightScale = entity.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        // 基础尺寸缩放：幼体使用幼体尺寸因子，成体默认为1.0
        float baseSizeScale = entity.isBaby() ? entity.getFactorForBabyDimension() : 1.0F;

        // 综合缩放因子 = 基础尺寸缩放 × 遗传体重缩放
        float finalScale = baseSizeScale * baseWeightScale;

        // 应用xyz轴等比例缩放
        poseStack.scale(finalScale, finalScale, finalScale);
    }

    // 重写render方法（当前与父类一致，未做额外定制）
    @Override
    public void render(EGMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // Forwards unchanged, so the superclass render still calls scale() above before drawing.
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
