// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.rendertype.RenderType;

/** Collects what is submitted for drawing; custom geometry is run at once into a list of vertices. */
public class SubmitNodeCollector {
    public record Vertex(RenderType type, float x, float y, float z, int color, float u, float v, int overlay, int light,
                         float normalX, float normalY, float normalZ) {}

    public final List<Vertex> vertices = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType type, CustomGeometryRenderer renderer) {
        renderer.render(poseStack.last(), (x, y, z, color, u, v, overlay, light, nx, ny, nz) ->
                vertices.add(new Vertex(type, x, y, z, color, u, v, overlay, light, nx, ny, nz)));
    }

    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }
}
