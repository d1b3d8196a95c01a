/*
 * Draws the placement preview as tinted, see-through block geometry each frame.
 * PlacementController supplies the design, origin, rotation and validity; quads() turns the
 * blueprint into a flat list of baked quads, each with its cell's rotated local position and tint,
 * and keeps a single such list cached under a design-id-and-rotation key. onSubmitGeometry
 * re-emits that list offset by the origin relative to the camera, coloring every vertex with the
 * valid or invalid wash multiplied by the block tint. clearCache() has to run whenever models or a
 * design's blueprint change under the same id, since the key alone would not notice.
 */
package com.mitavex.inmobiliaria.client;

import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.HouseDesign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.block.BlockStateModelSet;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector3fc;

/**
 * Translucent blueprint preview drawn with
 * {@code RenderTypes.translucentMovingBlock()}.
 *
 * <p>The ghost is cached as a flat quad list (position inside the blueprint +
 * baked quad + tint) once per design/rotation, with occluded faces culled
 * (faces between two adjacent blueprint cells are skipped), and re-emitted each
 * frame offset by the origin relative to the camera.
 */
public final class GhostRenderer {

    private static final int VALID_COLOR = 0x9AE6F4FF;   // light blue wash
    private static final int INVALID_COLOR = 0x9AFF5A5A; // red wash

    /**
     * Key of the single cached mesh; a different design or rotation replaces it, so switching back
     * and forth rebuilds each time.
     */
    private static String cachedKey;

    private record GhostQuad(float x, float y, float z, BakedQuad quad, int tint) {}

    private static List<GhostQuad> cachedQuads = List.of();

    private GhostRenderer() {}

    public static void onSubmitGeometry(final SubmitCustomGeometryEvent event) {
        HouseDesign design = PlacementController.previewDesign();
        BlockPos origin = PlacementController.origin();
        // Nothing to draw until the controller has both a design to preview and an origin for it.
        if (design == null || origin == null) return;

        Rotation rotation = PlacementController.rotation();
        List<GhostQuad> quads = quads(design, rotation);
        if (quads.isEmpty()) return;

        Vec3 camera = event.getLevelRenderState().cameraRenderState.pos;
        // Origin minus camera puts the mesh in camera-relative space, keeping the float
        // coordinates small even far from the world origin.
        float baseX = (float) (origin.getX() - camera.x);
        float baseY = (float) (origin.getY() - camera.y);
        float baseZ = (float) (origin.getZ() - camera.z);
        int ghostColor = PlacementController.isValid() ? VALID_COLOR : INVALID_COLOR;

        event.getSubmitNodeCollector().submitCustomGeometry(
                event.getPoseStack(),
                RenderTypes.translucentMovingBlock(),
                (pose, buffer) -> {
                    Matrix4f matrix = pose.pose();
                    Vector3f position = new Vector3f();
                    Vector3f normal = new Vector3f();
                    for (GhostQuad ghost : quads) {
                        BakedQuad quad = ghost.quad();
                        // Per-quad color: the wash scaled channel by channel by the block tint;
                        // untinted quads carry white and keep the wash unchanged.
                        int color = multiply(ghostColor, ghost.tint());
                        pose.transformNormal(quad.direction().getUnitVec3f(), normal);
                        for (int vertex = 0; vertex < 4; vertex++) {
                            Vector3fc p = quad.position(vertex);
                            matrix.transformPosition(
                                    baseX + ghost.x() + p.x(),
                                    baseY + ghost.y() + p.y(),
                                    baseZ + ghost.z() + p.z(),
                                    position);
                            long uv = quad.packedUV(vertex);
                            buffer.addVertex(position.x(), position.y(), position.z(),
                                    color,
                                    UVPair.unpackU(uv),
                                    UVPair.unpackV(uv),
                                    OverlayTexture.NO_OVERLAY,
                                    0xF000F0, // full brightness
                                    normal.x(), normal.y(), normal.z());
                        }
                    }
                });
    }

    /** Builds (or returns the cached) ghost quad list for a design + rotation. */
    private static List<GhostQuad> quads(HouseDesign design, Rotation rotation) {
        String key = design.id() + "|" + rotation;
        if (key.equals(cachedKey)) return cachedQuads;

        Blueprint blueprint = design.blueprint();
        // Rotated local position -> rotated state, air skipped.
        Map<Long, BlockState> cells = new HashMap<>();
        for (int y = 0; y < blueprint.sizeY(); y++) {
            for (int z = 0; z < blueprint.sizeZ(); z++) {
                for (int x = 0; x < blueprint.sizeX(); x++) {
                    BlockState state = blueprint.get(x, y, z);
                    if (state == null || state.isAir()) continue;
                    // Blueprint.toWorld with a zero origin yields the rotated offset from the
                    // placement origin, and the state is rotated to match so directional blocks
                    // face the right way.
                    BlockPos local = Blueprint.toWorld(BlockPos.ZERO, rotation, x, y, z);
                    // Packing positions into longs lets the face culling below look neighbours up
                    // by key without building BlockPos keys.
                    cells.put(local.asLong(), state.rotate(rotation));
                }
            }
        }

        Minecraft minecraft = Minecraft.getInstance();
        BlockStateModelSet models = minecraft.getModelManager().getBlockStateModelSet();
        BlockColors colors = minecraft.getBlockColors();
        RandomSource random = RandomSource.create();
        List<BlockStateModelPart> parts = new ArrayList<>();
        List<GhostQuad> result = new ArrayList<>();

        BlockPos.MutableBlockPos neighbour = new BlockPos.MutableBlockPos();
        for (Map.Entry<Long, BlockState> entry : cells.entrySet()) {
            BlockPos pos = BlockPos.of(entry.getKey());
            BlockState state = entry.getValue();
            // Only plain water blocks are skipped; waterlogged blocks also have a fluid but fail
            // the Blocks.WATER test and still draw.
            if (!state.getFluidState().isEmpty() && state.is(Blocks.WATER)) continue; // skip water
            parts.clear();
            // Reseeding before each block makes random model variants pick the same parts every
            // time the mesh is rebuilt.
            random.setSeed(42L);
            models.get(state).collectParts(random, parts);

            for (BlockStateModelPart part : parts) {
                for (Direction direction : Direction.values()) {
                    neighbour.setWithOffset(pos, direction);
                    BlockState other = cells.get(neighbour.asLong());
                    // Occluded = another blueprint cell covers this face.
                    if (other != null && other.canOcclude() && state.canOcclude()) continue;
                    addQuads(result, part.getQuads(direction), pos, state, colors);
                }
                // Quads with no cull direction (null) are never culled and are always added.
                addQuads(result, part.getQuads(null), pos, state, colors);
            }
        }

        cachedKey = key;
        cachedQuads = result;
        return result;
    }

    private static void addQuads(List<GhostQuad> out, List<BakedQuad> quads,
                                 BlockPos pos, BlockState state, BlockColors colors) {
        for (BakedQuad quad : quads) {
            // Opaque white by default, the identity for multiply(); a tint source's RGB gets full
            // alpha forced on.
            int tint = 0xFFFFFFFF;
            int tintIndex = quad.materialInfo().tintIndex();
            if (tintIndex >= 0) {
                BlockTintSource source = colors.getTintSource(state, tintIndex);
                if (source != null) tint = 0xFF000000 | source.color(state);
            }
            out.add(new GhostQuad(pos.getX(), pos.getY(), pos.getZ(), quad, tint));
        }
    }

    private static int multiply(int a, int b) {
        // Channel-wise product scaled back to 0..255, e.g. red 0xE6 (230) times tint red 0x7F
        // (127) gives 230*127/255 = 114 after integer division; alpha multiplies the same way, so
        // the 0x9A wash alpha survives a fully opaque tint.
        int alpha = (a >>> 24) * (b >>> 24) / 255;
        int r = ((a >> 16) & 0xFF) * ((b >> 16) & 0xFF) / 255;
        int g = ((a >> 8) & 0xFF) * ((b >> 8) & 0xFF) / 255;
        int bl = (a & 0xFF) * (b & 0xFF) / 255;
        return (alpha << 24) | (r << 16) | (g << 8) | bl;
    }

    /** Drops cached meshes (e.g. when models or the houses change). */
    public static void clearCache() {
        cachedKey = null;
        cachedQuads = List.of();
    }
}
