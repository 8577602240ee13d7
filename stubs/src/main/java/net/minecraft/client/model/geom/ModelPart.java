// Stand-in for the host (Minecraft/NeoForge), written for this mod: a baked model bone with its boxes and named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A baked bone that, unlike Minecraft's, hands the consumer only the eight corner positions of
 * each box, with no faces, texture coordinates, normals, light, overlay or colour. It also has no
 * visibility flag, so every part is always drawn.
 */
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

    public boolean hasChild(String name) { return children.containsKey(name); }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public PartPose getInitialPose() { return initialPose; }

    public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    /** Hands the eight corners of each box, placed by this part's pose and its parents', to the consumer; then the children. */
    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        poseStack.pushPose();
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        poseStack.scale(xScale, yScale, zScale);
        Vector3f v = new Vector3f();
        for (Cube c : cubes) {
            for (int i = 0; i < 8; i++) {
                v.set((i & 1) == 0 ? c.minX : c.maxX, (i & 2) == 0 ? c.minY : c.maxY, (i & 4) == 0 ? c.minZ : c.maxZ).div(16f);
                poseStack.last().pose().transformPosition(v);
                consumer.addVertex(v.x, v.y, v.z);
            }
        }
        for (ModelPart child : children.values()) child.render(poseStack, consumer, light, overlay, color);
        poseStack.popPose();
    }
}
