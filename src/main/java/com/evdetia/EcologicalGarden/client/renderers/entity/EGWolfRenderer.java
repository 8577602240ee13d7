/*
 * Renders the wolf mob through MobRenderer's standard flow with one fixed texture. Only its size
 * is customised. The base render calls scale() before it draws the model, and scale() multiplies
 * the age factor by the genome's weight phenotype, applying the result to all three axes. render()
 * merely forwards.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.evdetia.EcologicalGarden.common.models.EGWolfModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EGWolfRenderer extends MobRenderer<EGMob, EGModel> {
    // 定义模型纹理路径，资源定位符格式为 "命名空间:纹理路径"
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("ecologicalgarden","textures/entity/egwolf.png");

    public EGWolfRenderer(EntityRendererProvider.Context context) {
        // The model is baked from its layer at construction; 0.7f is the shadow radius.
        super(context, new EGWolfModel(context.bakeLayer(EGWolfModel.LAYER_LOCATION)), 0.7f);
    }

    // 纹理
    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        // Every wolf uses this texture, so genes change its size but not its look.
        return LOCATION;
    }

    // 渲染实体前的缩放处理
    @Override
    protected void scale(EGMob entity, PoseStack poseStack, float partialTickTime) {
        float weightScale = 1.0F; // 体重缩放

        if (entity.getGenome() != null) { // 检查实体遗传学
            // Skipped for a genome-less wolf, which then keeps factor 1.0.
            weightScale = entity.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        float sizeScale = entity.isBaby() ? entity.getFactorForBabyDimension() : 1.0F;// 幼崽缩放
        // Example: a baby whose factor were 0.5 and weight phenotype 1.1 would draw at 0.55.
        float finalScale =  sizeScale * weightScale;// 最终缩放

        poseStack.scale(finalScale, finalScale, finalScale);// 渲染缩放
    }

    // 重写render方法（当前与父类一致，未做额外定制）
    @Override
    public void render(EGMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // The superclass render still calls scale() above, since all arguments are forwarded
        // unchanged.
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
