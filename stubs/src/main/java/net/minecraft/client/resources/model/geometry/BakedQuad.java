// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.core.Direction;
import org.joml.Vector3fc;

/** One four-cornered face of a block model, in block-local coordinates. */
public record BakedQuad(Vector3fc[] positions, long[] packedUVs, Direction direction, MaterialInfo materialInfo) {
    public Vector3fc position(int vertex) { return positions[vertex]; }
    public long packedUV(int vertex) { return packedUVs[vertex]; }

    /** tintIndex is -1 for an untinted face. */
    public record MaterialInfo(int tintIndex) {}
}
