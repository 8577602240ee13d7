/*
 * Builds the chicken's part tree and maps state names to clips: createBodyLayer defines the
 * geometry on a 128 by 64 texture, the constructor gives the baked root part with the EGChicken
 * class and the bone name list to NamedBonesModel, and animationFor returns one of five
 * EGChickenAnimation clips.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.EGChicken;
import com.evdetia.EcologicalGarden.common.models.animations.EGChickenAnimation;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/** Model of the chicken: body, head, two wings and two legs, posed by EGChickenAnimation from the mob's animation state. */
public class EGChickenModel extends NamedBonesModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "egchicken"), "main");
    /**
     * Names all seven parts that createBodyLayer adds.
     */
    private static final String[] BONES = {"root", "body", "head", "arm_left", "arm_right", "leg_right", "leg_left"};

    public EGChickenModel(ModelPart root) {
        super(EGChicken.class, BONES, root.getChild("root"));
    }

    @Override
    protected AnimationDefinition animationFor(String state) {
        return switch (state) {
            case "idle" -> EGChickenAnimation.idle;
            case "walk" -> EGChickenAnimation.walk;
            case "drink" -> EGChickenAnimation.drink;
            case "chase" -> EGChickenAnimation.chase;
            case "special" -> EGChickenAnimation.special;
            default -> null;
        };
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // With model y pointing down and 24 at the ground, root at 24 makes child offsets into
        // heights above the feet.
        PartDefinition root = mesh.getRoot().addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));
        // The body pivot is 5 above the ground; its box covers heights 5 to 10 and is 4 wide and 6
        // deep.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-2.0F, -5.0F, -3.0F, 4.0F, 5.0F, 6.0F), PartPose.offset(0.0F, -5.0F, 0.0F));
        // The head box is centered on its pivot in x and z and rises 3 from the body's top, 1.5
        // toward the front.
        body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 20).addBox(-1.5F, -3.0F, -1.5F, 3.0F, 3.0F, 3.0F), PartPose.offset(0.0F, -5.0F, -1.5F));
        // Wings pivot one unit below the body's top at its side faces, x 2 and -2, and each box
        // extends outward from there, 3 down and 5 long.
        body.addOrReplaceChild("arm_left", CubeListBuilder.create().texOffs(24, 0).addBox(0.0F, 0.0F, -2.5F, 1.0F, 3.0F, 5.0F), PartPose.offset(2.0F, -4.0F, 0.0F));
        body.addOrReplaceChild("arm_right", CubeListBuilder.create().texOffs(24, 0).addBox(-1.0F, 0.0F, -2.5F, 1.0F, 3.0F, 5.0F), PartPose.offset(-2.0F, -4.0F, 0.0F));
        // Legs hang from root at height 5 and are 5 long, so they end at the ground.
        root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(24, 20).addBox(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F), PartPose.offset(-1.0F, -5.0F, 0.0F));
        root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(24, 20).addBox(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F), PartPose.offset(1.0F, -5.0F, 0.0F));
        return LayerDefinition.create(mesh, 128, 64);
    }
}
