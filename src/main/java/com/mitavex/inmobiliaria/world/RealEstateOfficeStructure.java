/*
 * Picks where a real-estate office may generate. It centres the randomly rotated blueprint
 * footprint on the chunk's middle block, then samples the ground height at the four footprint
 * corners and the centre. A site is rejected if any sample has fluid over the floor, if the
 * samples differ by more than MAX_SLOPE, or if the average height is too close to the world
 * bottom. An accepted site yields one RealEstateOfficePiece at the centre and the average height.
 */
package com.mitavex.inmobiliaria.world;

import com.mojang.serialization.MapCodec;
import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.OfficeBlueprint;
import com.mitavex.inmobiliaria.registry.ModStructures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * La oficina solo se genera en zona PLANA (centro y las 4 esquinas dentro
 * de {@value #MAX_SLOPE} bloques entre sí), sin agua sobre el suelo en ningún
 * punto muestreado, y con la losa del piso a más de 4 bloques sobre la altura
 * mínima del mundo.
 */
public class RealEstateOfficeStructure extends Structure {
    /**
     * Built from the structure settings alone, with no fields of its own.
     */
    public static final MapCodec<RealEstateOfficeStructure> CODEC = simpleCodec(RealEstateOfficeStructure::new);

    /** Diferencia máxima de suelo entre los puntos muestreados para considerar la zona plana. */
    private static final int MAX_SLOPE = 4;

    public RealEstateOfficeStructure(final StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(final GenerationContext ctx) {
        ChunkPos chunk = ctx.chunkPos();
        // The rotation is drawn first because the rotated footprint decides where the corner
        // samples fall.
        Rotation placement = Rotation.getRandom(ctx.random());
        Blueprint blueprint = OfficeBlueprint.get();

        // Footprint girado a partir del centro del chunk → límites en mundo.
        int cx = chunk.getMiddleBlockX();
        int cz = chunk.getMiddleBlockZ();
        // Y is 0 because only the X and Z of the corners are used for sampling.
        BlockPos probe = new BlockPos(cx, 0, cz);
        BlockPos min = blueprint.minCorner(probe, placement);
        BlockPos max = blueprint.maxCorner(probe, placement);

        // Centro y 4 esquinas; todas sin agua sobre el suelo y planas entre sí.
        int[][] samples = {
                {min.getX(), min.getZ()}, {max.getX(), min.getZ()},
                {min.getX(), max.getZ()}, {max.getX(), max.getZ()},
                {(min.getX() + max.getX()) / 2, (min.getZ() + max.getZ()) / 2},
        };
        int lo = Integer.MAX_VALUE;
        int hi = Integer.MIN_VALUE;
        int sum = 0;
        for (int[] s : samples) {
            int surface = height(ctx, s[0], s[1], Heightmap.Types.WORLD_SURFACE_WG);
            int ocean = height(ctx, s[0], s[1], Heightmap.Types.OCEAN_FLOOR_WG);
            // OCEAN_FLOOR_WG skips blocks that do not block motion, such as water, while
            // WORLD_SURFACE_WG counts them. A lower ocean floor therefore means fluid over the
            // ground.
            if (ocean < surface) {
                return Optional.empty(); // hay agua sobre el suelo en este punto
            }
            lo = Math.min(lo, surface);
            hi = Math.max(hi, surface);
            sum += surface;
        }
        // Example: surfaces 64, 66, 65, 68 and 63 give 68 - 63 = 5, which is over 4, so the site
        // is rejected.
        if (hi - lo > MAX_SLOPE) {
            return Optional.empty();
        }
        // Rounded average, e.g. sum 327 over 5 samples is 65.4, which gives 65.
        int y = Math.round((float) sum / samples.length);

        // La losa del piso debe quedar a más de 4 bloques sobre la altura mínima del mundo.
        if (y <= ctx.heightAccessor().getMinY() + 4) {
            return Optional.empty();
        }

        // The piece is built with this same origin, so the stub position and the blueprint origin
        // are the same point.
        BlockPos origin = new BlockPos(cx, y, cz);
        return Optional.of(new GenerationStub(
                origin, builder -> builder.addPiece(new RealEstateOfficePiece(origin, placement))));
    }

    private static int height(final GenerationContext ctx, final int x, final int z, final Heightmap.Types type) {
        // Returns the first occupied height the noise generator predicts for that column under the
        // given heightmap, before any blocks are placed.
        return ctx.chunkGenerator().getFirstOccupiedHeight(x, z, type, ctx.heightAccessor(), ctx.randomState());
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.OFFICE.get();
    }
}
