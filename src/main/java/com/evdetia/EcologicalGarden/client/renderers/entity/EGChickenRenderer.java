/*
 * Renders the chicken mob with the standard MobRenderer flow and one fixed texture, only adjusting
 * its size. The base render calls scale() before it draws the model. scale() multiplies the baby
 * dimension factor, or 1.0 for adults, by the genome's weight phenotype. It then scales all three
 * axes equally, so proportions are kept while overall size varies per entity.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.EGChickenModel;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * The texture constant is shared by every instance; nothing per entity is stored here.
 */
public class EGChickenRenderer extends MobRenderer<EGMob, EGModel> {
    // 定义模型纹理路径，资源定位符格式为 "命名空间:纹理路径"
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("ecologicalgarden","textures/entity/egchicken.png");

    // 渲染器构造方法，绑定模型层
    public EGChickenRenderer(EntityRendererProvider.Context context) {
        // 调用父类MobRenderer构造方法，传入渲染上下文、模型实例和阴影大小
        super(context, new EGChickenModel(context.bakeLayer(EGChickenModel.LAYER_LOCATION)), 0.7f);
    }

    // 返回实体纹理路径
    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        // Appearance does not depend on the entity: every chicken uses this one texture.
        return LOCATION;
    }

    // 渲染实体前的缩放处理
    @Override
    protected void scale(EGMob entity, PoseStack poseStack, float partialTickTime) {
        // 基础体重缩放因子默认为1.0
        float baseWeightScale = 1.0F;

        // The guard keeps a genome-less chicken at weight factor 1.0 instead of failing. With a
        // genome, a baby whose factor were 0.5 and weight phenotype 1.4 would draw at 0.5 × 1.4 =
        // 0.7 of model size.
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

    // 重写render方法
    @Override
    public void render(EGMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // 调用父类MobRenderer的render方法，执行标准渲染流程
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
