/*
 * Renders the arctic fox with one fixed texture through MobRenderer's standard render flow,
 * changing only its size. The base renderer calls scale() partway through render, before the model
 * is drawn. The age and weight factor computed there therefore applies evenly to every part.
 * render() adds nothing beyond forwarding.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.ArcticFoxModel;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ArcticFoxRenderer extends MobRenderer<EGMob, EGModel> {
    // 定义模型纹理路径，资源定位符格式为 "命名空间:纹理路径"
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("ecologicalgarden","textures/entity/arctic_fox.png");

    public ArcticFoxRenderer(EntityRendererProvider.Context context) {
        // 0.7f sets the base shadow radius; the model is baked from its layer definition when the
        // renderer is created.
        super(context, new ArcticFoxModel(context.bakeLayer(ArcticFoxModel.LAYER_LOCATION)), 0.7f);
    }

    // 纹理
    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        // Returned for every entity, so genetics never change the fox's look, only its size.
        return LOCATION;
    }

    // 渲染实体前的缩放处理
    @Override
    protected void scale(EGMob entity, PoseStack poseStack, float partialTickTime) {
        float weightScale = 1.0F; // 体重缩放

        if (entity.getGenome() != null) { // 检查实体遗传学
            // The weight phenotype is used directly as a multiplier: a value of 1.3 makes the fox
            // 30% larger on each axis.
            weightScale = entity.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        float sizeScale = entity.isBaby() ? entity.getFactorForBabyDimension() : 1.0F;// 幼崽缩放
        float finalScale = sizeScale * weightScale;// 最终缩放

        poseStack.scale(finalScale, finalScale, finalScale);// 渲染缩放
    }

    // 重写render方法（当前与父类一致，未做额外定制）
    @Override
    public void render(EGMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
