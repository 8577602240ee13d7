// Stand-in for the host (Minecraft/NeoForge), written for this mod: a stack of transform matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Matrix4f()); }

    public void pushPose() { stack.push(new Matrix4f(stack.peek())); }

    public void popPose() { stack.pop(); }

    public void translate(double x, double y, double z) { stack.peek().translate((float) x, (float) y, (float) z); }

    public void scale(float x, float y, float z) { stack.peek().scale(x, y, z); }

    public void mulPose(Quaternionf rotation) { stack.peek().rotate(rotation); }

    /**
     * Minecraft's PoseStack.Pose also holds a normal matrix that scale and mulPose update; this
     * stub's Pose wraps only the position matrix, and last() wraps the live top matrix in a new
     * record on each call.
     */
    public Pose last() { return new Pose(stack.peek()); }

    public record Pose(Matrix4f pose) {}
}
