// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector3fc;

/** A stack of position and normal transforms. */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(new Matrix4f(), new Matrix3f())); }

    public Pose last() { return poses.peek(); }
    public void pushPose() { poses.push(new Pose(new Matrix4f(last().pose), new Matrix3f(last().normal))); }
    public void popPose() { poses.pop(); }

    public void scale(float x, float y, float z) {
        last().pose.scale(x, y, z);
        if (x != y || y != z) last().normal.scale(1 / x, 1 / y, 1 / z);
    }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        public Matrix4f pose() { return pose; }
        public Vector3f transformNormal(Vector3fc normal, Vector3f out) { return this.normal.transform(normal, out).normalize(); }
    }
}
