/*
 * Draws each guinea pig through the baked guinea pig model with a fixed texture and a 0.7 shadow
 * radius. scale() applies one uniform factor from the mob's age and genome weight.
 */
package com.evdetia.EcologicalGarden.client.renderers.entity;

import com.evdetia.EcologicalGarden.common.entities.type.EGMob;
import com.evdetia.EcologicalGarden.common.genetics.GeneType;
import com.evdetia.EcologicalGarden.common.models.EGModel;
import com.evdetia.EcologicalGarden.common.models.GuineaPigModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/** Renders the guinea pig model, scaled by age and the genome weight phenotype. */
public class GuineaPigRenderer extends MobRenderer<EGMob, EGModel> {
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/entity/guinea_pig.png");

    public GuineaPigRenderer(EntityRendererProvider.Context context) {
        super(context, new GuineaPigModel(context.bakeLayer(GuineaPigModel.LAYER_LOCATION)), 0.7f);
    }

    @Override
    public ResourceLocation getTextureLocation(EGMob entity) {
        return LOCATION;
    }

    @Override
    protected void scale(EGMob entity, PoseStack poseStack, float partialTickTime) {
        // A missing genome leaves the weight factor at 1, so the base size stays; otherwise the
        // WEIGHT phenotype value is used as is.
        float weightScale = entity.getGenome() != null ? entity.getGenome().getPhenotypeValue(GeneType.WEIGHT) : 1.0F;
        // Example: a baby factor of 0.5 and a weight of 1.0 give 0.5 on x, y and z; an adult with
        // the same weight draws at 1.0.
        float finalScale = (entity.isBaby() ? entity.getFactorForBabyDimension() : 1.0F) * weightScale;
        poseStack.scale(finalScale, finalScale, finalScale);
    }
}
