/*
 * Draws the cow mob through MobRenderer's standard pipeline with a single texture. Its size is set
 * per entity in scale(), which the base render calls before it draws the model. The factor is the
 * age factor times the genome's weight phenotype, applied equally on x, y and z. render() only
 * forwards to the superclass.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.EGCowModel;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * The texture location is static and shared, so no per-cow state lives in this renderer.
 */
public class EGCowRenderer extends MobRenderer<EGMob, EGModel> {
    // 定义模型纹理路径，资源定位符格式为 "命名空间:纹理路径"
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("ecologicalgarden","textures/entity/egcow.png");

    // 渲染器构造方法，绑定模型层
    public EGCowRenderer(EntityRendererProvider.Context context) {
        // 调用父类MobRenderer构造方法，传入渲染上下文、模型实例和阴影大小
        super(context, new EGCowModel(context.bakeLayer(EGCowModel.LAYER_LOCATION)), 0.7f);
    }

    // 返回实体纹理路径
    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        // Every cow is drawn with this one texture, whatever its genome.
        return LOCATION;
    }

    // 渲染实体前的缩放处理
    @Override
    protected void scale(EGMob entity, PoseStack poseStack, float partialTickTime) {
        // 基础体重缩放因子默认为1.0
        float baseWeightScale = 1.0F;

        // A cow with no genome keeps weight factor 1.0, so it still renders at normal size. Worked
        // case: an adult with weight phenotype 1.5 gets 1.0 × 1.5 = 1.5, making it half again as
        // large on each axis.
        if (entity.getGenome() != null) {
            // 获取遗传学中定义的体重表型值作为缩放因子
            baseWeightScale = entity.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        // 基础尺寸缩放：幼体使用幼体尺寸因子，成体默认为1.0
        float baseSizeScale = entity.isBaby() ? entity.getFactorForBabyDimension() : 1.0F;

        // 综合缩放因子 = 基础尺寸缩放 × 遗传体重缩放
        float finalScale =  baseSizeScale * baseWeightScale;

        // 应用xyz轴等比例缩放
        poseStack.scale(finalScale, finalScale, finalScale);
    }

    // 重写render方法（当前与父类一致，未做额外定制）
    @Override
    public void render(EGMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // Since this only forwards, the scale() override above still runs inside the superclass
        // render.
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
