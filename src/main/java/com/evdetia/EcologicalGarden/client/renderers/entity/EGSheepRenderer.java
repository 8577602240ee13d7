/*
 * Draws the sheep mob by replacing MobRenderer's whole render path. It builds its own pose on the
 * pose stack (facing, size, flip, offset), then draws the model twice for EGSheep entities. The
 * first pass uses the untinted skin texture and the second uses the fur texture tinted by the
 * sheep's dye color. super.render is never called, so the base renderer's own steps, scale() among
 * them, do not run here. The size factor is therefore computed inline, and other EGMob types get a
 * single untinted pass.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.EGSheep;
import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.evdetia.EcologicalGarden.common.models.EGSheepModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;

public class EGSheepRenderer extends MobRenderer<EGMob, EGModel> {
    // 羊的基础纹理（肤色）
    private static final ResourceLocation SHEEP_BASE_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/entity/egsheep.png");
    // 羊毛纹理
    private static final ResourceLocation SHEEP_FUR_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/entity/egsheep_fur.png");

    public EGSheepRenderer(EntityRendererProvider.Context context) {
        // 使用自定义的 EGSheepModel
        super(context, new EGSheepModel(context.bakeLayer(EGSheepModel.LAYER_LOCATION)), 0.7f);
        // Overrides the 0.7f passed to super just above, so no shadow is drawn for this mob.
        this.shadowRadius = 0.0f;  // 阴影半径设为0（隐藏阴影）
    }

    // 纹理，返回基础纹理（肤色部分）
    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        // Also used by the non-EGSheep branch of render, which draws with this texture alone.
        return SHEEP_BASE_TEXTURE;
    }

    /**
     * Transforms are applied in the order rotate, scale, flip, translate, and each later one acts
     * in the space set up by the earlier ones. So the -1.501 Y shift, coming after the flip, moves
     * the model up by 1.501 × finalScale, about 0.75 blocks at scale 0.5.
     */
    @Override
    public void render(EGMob entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        float weightScale = 1.0F; // 体重缩放

        if (entity.getGenome() != null) { // 检查实体遗传学
            // A missing genome leaves the weight factor at 1.0 rather than failing.
            weightScale = entity.getGenome().getPhenotypeValue(GeneType.WEIGHT);
        }

        // Unlike the other renderers, getBaseScale applies to adults too: with base 1.0 and baby
        // factor 0.5 a lamb gets 0.5, while an adult gets the base scale alone.
        float sizeScale = entity.isBaby() ? entity.getFactorForBabyDimension() * entity.getBaseScale() : entity.getBaseScale();// 幼崽缩放
        // Example: sizeScale 0.5 and weight 1.2 give a model drawn at 0.6.
        float finalScale = sizeScale * weightScale;// 最终缩放

        // Matched by popPose at the end, so these transforms do not leak into whatever the caller
        // renders next with the same stack.
        poseStack.pushPose();

        // 1. 旋转
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - entityYaw));

        // 2. 缩放
        poseStack.scale(finalScale, finalScale, finalScale);

        // 3. 翻转模型，让它正着显示
        poseStack.scale(1.0F, -1.0F, 1.0F);

        // 4. 沿Y轴平移调整模型位置
        poseStack.translate(0.0, -1.5010000467300415, 0.0);

        // Only EGSheep exposes a dye color, so the two-pass wool draw needs this cast.
        if (entity instanceof EGSheep sheepEntity) {
            // 设置模型的动画角度等属性
            this.model.setupAnim(sheepEntity, 0, 0, partialTick, entity.getYHeadRot(), entity.getXRot());

            // 1. 渲染基础模型（肤色部分）
            VertexConsumer vertexconsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(SHEEP_BASE_TEXTURE));
            // -1 is the ARGB value 0xFFFFFFFF, white at full alpha, which leaves the skin
            // texture's colors unchanged.
            this.model.renderToBuffer(poseStack, vertexconsumer, packedLight,
                    OverlayTexture.NO_OVERLAY, -1);

            // 2. 渲染羊毛（第二次渲染，使用染色）
            DyeColor dyecolor = sheepEntity.getColor();
            // getFireworkColor gives an RGB value without alpha; OR-ing 0xFF000000 sets the alpha
            // byte to full so the tint is opaque.
            int fireworkColor = dyecolor.getFireworkColor() | 0xFF000000;
            // 羊毛纹理
            VertexConsumer woolVertexConsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(SHEEP_FUR_TEXTURE));
            // Uses the same pose and animation state as the skin pass, so the fur lies exactly
            // over the same geometry.
            this.model.renderToBuffer(poseStack, woolVertexConsumer, packedLight,
                    OverlayTexture.NO_OVERLAY, fireworkColor);
        } else {
            // 非羊的处理
            this.model.setupAnim(entity, 0, 0, partialTick, entity.getYHeadRot(), entity.getXRot());
            // getTextureLocation returns the skin texture, so this matches the sheep's first pass
            // without a wool layer.
            VertexConsumer vertexconsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(this.getTextureLocation(entity)));
            this.model.renderToBuffer(poseStack, vertexconsumer, packedLight,
                    OverlayTexture.NO_OVERLAY, -1);
        }

        // Restores the stack to the state it had when render was entered.
        poseStack.popPose();
    }
}
