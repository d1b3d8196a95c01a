// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3f;
import org.joml.Vector3fc;

/**
 * The baked models of block states. The stand-in host has no model files: every block that is not
 * air is a full cube, tinted (index 0) for grass and leaves; air has no faces.
 */
public class BlockStateModelSet {
    public BlockStateModel get(BlockState state) {
        if (state.isAir()) return (random, parts) -> {};
        int tint = state.is(Blocks.GRASS_BLOCK) || state.is(BlockTags.LEAVES) ? 0 : -1;
        Map<Direction, List<BakedQuad>> faces = new EnumMap<>(Direction.class);
        for (Direction side : Direction.values()) faces.put(side, List.of(face(side, tint)));
        BlockStateModelPart cube = side -> side == null ? List.of() : faces.get(side);
        return (random, parts) -> parts.add(cube);
    }

    private static BakedQuad face(Direction side, int tint) {
        Vector3fc normal = side.getUnitVec3f();
        float[][] corners = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
        List<Vector3fc> positions = new ArrayList<>();
        long[] uvs = new long[4];
        for (int i = 0; i < 4; i++) {
            float a = corners[i][0], b = corners[i][1];
            float fixed = normal.x() + normal.y() + normal.z() > 0 ? 1 : 0;
            positions.add(normal.x() != 0 ? new Vector3f(fixed, a, b)
                    : normal.y() != 0 ? new Vector3f(a, fixed, b) : new Vector3f(a, b, fixed));
            uvs[i] = UVPair.pack(a, b);
        }
        return new BakedQuad(positions.toArray(new Vector3fc[0]), uvs, side, new BakedQuad.MaterialInfo(tint));
    }
}
