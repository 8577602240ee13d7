/*
 * Builds the penguin's part tree and chooses its clip from the mob's animation state, leaving bone
 * lookup, posing and rendering to NamedBonesModel. createBodyLayer defines the parts. The
 * constructor receives the baked tree and finds each name in BONES inside it. animationFor maps
 * the four known states to PenguinAnimation clips.
 */
package com.evdetia.EcologicalGarden.common.models;

import com.evdetia.EcologicalGarden.common.entities.Penguin;
import com.evdetia.EcologicalGarden.common.models.animations.PenguinAnimation;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/** Model of the penguin: body, head, two wings and two legs, posed by PenguinAnimation from the mob's animation state. */
public class PenguinModel extends NamedBonesModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "penguin"), "main");
    /**
     * Order matters: root comes first, and each bone must follow the bone it hangs from, because
     * the constructor only searches bones earlier in this list. A name missing from
     * createBodyLayer makes the constructor throw IllegalArgumentException.
     */
    private static final String[] BONES = {"root", "body", "head", "arm_left", "arm_right", "leg_right", "leg_left"};

    public PenguinModel(ModelPart root) {
        // The part named root, one level below the tree passed in, becomes bone zero. It is the
        // only part rendered directly; the rest draw as its descendants.
        super(Penguin.class, BONES, root.getChild("root"));
    }

    @Override
    protected AnimationDefinition animationFor(String state) {
        return switch (state) {
            case "idle" -> PenguinAnimation.idle;
            case "walk" -> PenguinAnimation.walk;
            case "drink" -> PenguinAnimation.drink;
            case "chase" -> PenguinAnimation.chase;
            // Any other state yields null, which keeps the clip already playing. Until a known
            // state arrives nothing is posed, so the mob keeps its default pose.
            default -> null;
        };
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The offset of 24 on y puts the root pivot on the ground line of entity model space,
        // where y grows downward.
        PartDefinition root = mesh.getRoot().addOrReplaceChild("root", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));
        // The body pivot sits at 24 − 2 = 22, and its box runs from −10 to 0 above it, so the body
        // spans y 12 to 22.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -10.0F, -2.5F, 6.0F, 10.0F, 5.0F), PartPose.offset(0.0F, -2.0F, 0.0F));
        // The head pivots at the body's top, y 22 − 10 = 12, and its five-tall box spans 7 to 12.
        body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 20).addBox(-2.5F, -5.0F, -2.5F, 5.0F, 5.0F, 5.0F), PartPose.offset(0.0F, -10.0F, 0.0F));
        // Wings pivot at x ±3, the body's sides, and each box extends outward from there. Both
        // wings share texture offset 24,0.
        body.addOrReplaceChild("arm_left", CubeListBuilder.create().texOffs(24, 0).addBox(0.0F, 0.0F, -1.5F, 1.0F, 7.0F, 3.0F), PartPose.offset(3.0F, -9.0F, 0.0F));
        body.addOrReplaceChild("arm_right", CubeListBuilder.create().texOffs(24, 0).addBox(-1.0F, 0.0F, -1.5F, 1.0F, 7.0F, 3.0F), PartPose.offset(-3.0F, -9.0F, 0.0F));
        // Legs hang from root, not body: the pivot is at 22 and the box is two tall, so they span
        // 22 to 24 and touch the ground.
        root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(24, 20).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), PartPose.offset(-1.5F, -2.0F, 0.0F));
        root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(24, 20).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), PartPose.offset(1.5F, -2.0F, 0.0F));
        return LayerDefinition.create(mesh, 128, 64);
    }
}
