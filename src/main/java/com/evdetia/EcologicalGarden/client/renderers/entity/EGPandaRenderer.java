/*
 * Renders the panda mob using the standard MobRenderer flow and one fixed texture. Only its size
 * is customised, in scale(), which the base render calls before drawing the model. Age and genetic
 * weight are multiplied into one factor that scales all three axes equally. render() merely
 * forwards.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.evdetia.EcologicalGarden.common.models.EGPandaModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EGPandaRenderer extends MobRenderer<EGMob, EGModel> {
    // 定义模型纹理路径，资源定位符格式为 "命名空间:纹理路径"
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("ecologicalgarden","textures/entity/egpanda.png");

    public EGPandaRenderer(EntityRendererProvider.Context context) {
        // The model comes from its baked layer at construction, and 0.7f is the base shadow
        // radius.
        super(context, new EGPandaModel(context.bakeLayer(EGPandaModel.LAYER_LOCATION)), 0.7f);
    }

    // 纹理
    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        // Returned unchanged for every panda, so genes affect size but not texture.
        return LOCATION;
    }

    // 渲染实体前的缩放处理
    @Override
    protected void scale(EGMob entity, PoseStack poseStack, float partialTickTime) {
        float weightScale = 1.0F; // 体重缩放

        if (entity.getGenome() != null) { // 检查实体遗传学
            // The weight phenotype is used as a raw multiplier, e.g. 0.9 shrinks the panda to 90%
            // on each axis.
            weightScale = entity.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        // Only babies take the dimension factor; adults stay at 1.0 before the weight factor is
        // applied.
        float sizeScale = entity.isBaby() ? entity.getFactorForBabyDimension() : 1.0F;// 幼崽缩放
        float finalScale =  sizeScale * weightScale;// 最终缩放

        poseStack.scale(finalScale, finalScale, finalScale);// 渲染缩放
    }

    // 重写render方法（当前与父类一致，未做额外定制）
    @Override
    public void render(EGMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // The superclass render still calls scale() above, because this override forwards every
        // argument unchanged.
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
