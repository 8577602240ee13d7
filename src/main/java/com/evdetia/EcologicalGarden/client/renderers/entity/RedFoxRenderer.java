/*
 * Draws the red fox with one fixed texture, sized by its genome. While rendering, MobRenderer
 * calls scale(), which multiplies the WEIGHT phenotype by a baby factor and applies the result
 * evenly to the pose stack.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.evdetia.EcologicalGarden.common.models.RedFoxModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class RedFoxRenderer extends MobRenderer<EGMob, EGModel> {
  private static final ResourceLocation LOCATION =
      ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/entity/red_fox.png");

  public RedFoxRenderer(EntityRendererProvider.@NotNull Context context) {
    // The model is baked from its registered layer; 0.7 is the shadow radius passed to
    // MobRenderer.
    super(context, new RedFoxModel(context.bakeLayer(RedFoxModel.LAYER_LOCATION)), 0.7f);
  }

  @Override
  @NotNull
  public ResourceLocation getTextureLocation(@NotNull EGMob entity) {
    return LOCATION;
  }

  @Override
  protected void scale(
      @NotNull EGMob entity, @NotNull PoseStack poseStack, float partialTicks) {
    float scale = 1.0f;

    if (entity.getGenome() != null) {
      // With no genome the scale stays 1.0; otherwise the WEIGHT phenotype value is used directly
      // as the factor.
      scale = entity.getGenome().getPhenotypeValue(GeneType.WEIGHT);
    }

    float babyScale = entity.isBaby() ? entity.getFactorForBabyDimension() : 1.0f;
    // For example, a weight of 1.2 on a baby with a factor of 0.5 gives 0.6, while an adult keeps
    // 1.2.
    scale *= babyScale;

    // Using the same factor on all three axes keeps the model's proportions.
    poseStack.scale(scale, scale, scale);
  }

  @Override
  public void render(
      @NotNull EGMob entity,
      float entityYaw,
      float partialTicks,
      @NotNull PoseStack poseStack,
      @NotNull MultiBufferSource buffer,
      int packedLight) {
    // Passes every argument unchanged to MobRenderer.render, which applies scale() as part of its
    // pass.
    super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
  }
}
