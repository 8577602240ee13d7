/*
 * Draws the elephant mob through MobRenderer's usual pipeline and one shared texture. Its size is
 * set per entity in scale(), which the base render calls before drawing the model. The age factor
 * and the genome's weight phenotype are multiplied and applied evenly on x, y and z. render() only
 * forwards.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.evdetia.EcologicalGarden.common.models.ElephantModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ElephantRenderer extends MobRenderer<EGMob, EGModel> {
    // 定义模型纹理路径，资源定位符格式为 "命名空间:纹理路径"
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("ecologicalgarden","textures/entity/elephant.png");

    public ElephantRenderer(EntityRendererProvider.Context context) {
        // Bakes the model from its registered layer; 0.7f is the base shadow radius.
        super(context, new ElephantModel(context.bakeLayer(ElephantModel.LAYER_LOCATION)), 0.7f);
    }

    // 纹理
    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        // One texture for every elephant, whatever its age or genome.
        return LOCATION;
    }

    // 渲染实体前的缩放处理
    @Override
    protected void scale(EGMob entity, PoseStack poseStack, float partialTickTime) {
        float weightScale = 1.0F; // 体重缩放

        if (entity.getGenome() != null) { // 检查实体遗传学
            // The weight phenotype is used directly: 1.1 makes the elephant 10% larger on each
            // axis.
            weightScale = entity.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        // Adults use 1.0, so for them only the weight phenotype sets the size.
        float sizeScale = entity.isBaby() ? entity.getFactorForBabyDimension() : 1.0F;// 幼崽缩放
        float finalScale = sizeScale * weightScale;// 最终缩放

        poseStack.scale(finalScale, finalScale, finalScale);// 渲染缩放
    }

    // 重写render方法（当前与父类一致，未做额外定制）
    @Override
    public void render(EGMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // Forwarding leaves the base flow intact, so scale() above still applies before the model
        // is drawn.
        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
