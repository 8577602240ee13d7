/*
 * Describes the pig's cubes and picks an EGPigAnimation definition for each named animation state.
 * The static createBodyLayer output is baked into a part, and the constructor passes that part's
 * "root" child, the EGPig class and the bone-name list up to NamedBonesModel. animationFor answers
 * five state names and returns null for the rest.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.EGPig;
import com.evdetia.EcologicalGarden.common.models.animations.EGPigAnimation;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/** Model of the pig: body, head with ears, tail and four legs, posed by EGPigAnimation from the mob's animation state. */
public class EGPigModel extends NamedBonesModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "egpig"), "main");
    /**
     * Ten names, one per part created in createBodyLayer, with "root" standing for the part the
     * constructor passes up.
     */
    private static final String[] BONES = {"root", "body", "head", "ear_left", "ear_right", "tail", "leg_right", "leg_left", "leg2_right", "leg2_left"};

    public EGPigModel(ModelPart root) {
        super(EGPig.class, BONES, root.getChild("root"));
    }

    @Override
    protected AnimationDefinition animationFor(String state) {
        // For example "chase" returns EGPigAnimation.chase, while "run" falls to default and gives
        // null.
        return switch (state) {
            case "idle" -> EGPigAnimation.idle;
            case "walk" -> EGPigAnimation.walk;
            case "drink" -> EGPigAnimation.drink;
            case "chase" -> EGPigAnimation.chase;
            case "special" -> EGPigAnimation.special;
            default -> null;
        };
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The empty root is placed 24 down; in model space that is the feet level, so parts
        // measured from it stand on the ground at root y 0.
        PartDefinition root = mesh.getRoot().addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -7.0F, -6.0F, 8.0F, 7.0F, 12.0F), PartPose.offset(0.0F, -5.0F, 0.0F));
        // Head is nested in body so it turns with it; pivot (0,-7,-6) is the body's top front
        // edge, since the body box spans y -7..0 and z -6..6 from its pivot.
        PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 36).addBox(-3.5F, -3.5F, -7.0F, 7.0F, 7.0F, 7.0F), PartPose.offset(0.0F, -7.0F, -6.0F));
        head.addOrReplaceChild("ear_left", CubeListBuilder.create().texOffs(32, 36).addBox(-1.0F, -2.0F, -0.5F, 2.0F, 2.0F, 1.0F), PartPose.offset(2.5F, -3.5F, -3.5F));
        head.addOrReplaceChild("ear_right", CubeListBuilder.create().texOffs(32, 36).addBox(-1.0F, -2.0F, -0.5F, 2.0F, 2.0F, 1.0F), PartPose.offset(-2.5F, -3.5F, -3.5F));
        body.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(40, 36).addBox(-1.0F, 0.0F, 0.0F, 2.0F, 2.0F, 1.0F), PartPose.offset(0.0F, -6.0F, 6.0F));
        // Positive z 4.5 is the rear pair and leg2 at -4.5 the front, where the head extends;
        // pivot y -5 plus 5 tall ends each leg at root y 0.
        root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(64, 0).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F), PartPose.offset(-2.5F, -5.0F, 4.5F));
        root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(64, 0).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F), PartPose.offset(2.5F, -5.0F, 4.5F));
        root.addOrReplaceChild("leg2_right", CubeListBuilder.create().texOffs(64, 0).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F), PartPose.offset(-2.5F, -5.0F, -4.5F));
        root.addOrReplaceChild("leg2_left", CubeListBuilder.create().texOffs(64, 0).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F), PartPose.offset(2.5F, -5.0F, -4.5F));
        return LayerDefinition.create(mesh, 128, 64);
    }
}
