/*
 * createBodyLayer builds the mesh whose baked tree the constructor hands unchanged to
 * HumanoidModel; all of the glasses' geometry lives in the head part, on a 32 by 16 texture.
 */
package com.evdetia.EcologicalGarden.common.models.Armor;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/** Worn model of the gene glasses: a humanoid body whose only boxes are the lenses and frame on the head. */
public class GeneGlassesArmorModel extends HumanoidModel<LivingEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "gene_glasses"), "main");

    public GeneGlassesArmorModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Two 4 by 3 lenses on either side of x 0, a 1-unit bridge between them, and two 0.1-thick
        // side arms at x -4.6 and 4.5 that run 8 deep from z -4 to 4, all on the head pivot.
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4.5F, -5.0F, -4.6F, 4.0F, 3.0F, 1.0F)
                .texOffs(10, 0).addBox(0.5F, -5.0F, -4.6F, 4.0F, 3.0F, 1.0F)
                .texOffs(0, 4).addBox(-0.5F, -4.0F, -4.6F, 1.0F, 1.0F, 1.0F)
                .texOffs(0, 6).addBox(-4.6F, -4.0F, -4.0F, 0.1F, 1.0F, 8.0F)
                .texOffs(0, 6).addBox(4.5F, -4.0F, -4.0F, 0.1F, 1.0F, 8.0F), PartPose.offset(0.0F, 0.0F, 0.0F));
        // HumanoidModel's constructor looks up each of these parts by name, so they must exist
        // even though they hold no boxes and draw nothing.
        for (String part : new String[] {"hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            root.addOrReplaceChild(part, CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));
        }
        return LayerDefinition.create(mesh, 32, 16);
    }
}
