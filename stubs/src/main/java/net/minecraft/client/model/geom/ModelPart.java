// Stand-in for the host (Minecraft/NeoForge), written for this mod: a baked model bone with its boxes and named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public float xScale = 1, yScale = 1, zScale = 1;
    public final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int u, int v, boolean mirror) {
    }

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.initialPose = pose;
        setPos(pose.x, pose.y, pose.z);
        xRot = pose.xRot; yRot = pose.yRot; zRot = pose.zRot;
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public PartPose getInitialPose() { return initialPose; }

    public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
    }
}
