/*
 * Tests world generation of the real estate office. findGenerationPoint runs on a fake terrain
 * given as a height function plus a sea level. A found piece is then post-processed chunk by chunk
 * over its box. The first test counts the placed blocks and realtors and round-trips the piece
 * through its saved tag. The second test checks which terrains are refused.
 */
package com.mitavex.inmobiliaria.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mitavex.inmobiliaria.TestGame;
import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.OfficeBlueprint;
import com.mitavex.inmobiliaria.registry.ModStructures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RealEstateOfficeStructureTest {
    private static final RealEstateOfficeStructure STRUCTURE = new RealEstateOfficeStructure(
            new Structure.StructureSettings("#inmobiliaria:has_structure/oficina_inmobiliaria", "surface_structures"));

    private ServerLevel level;

    @BeforeEach
    void start() {
        level = TestGame.start(0).level();
    }

    private Optional<Structure.GenerationStub> find(ChunkGenerator.Terrain terrain, int seaLevel) {
        // Chunk 0,0 and a fixed seed of 7 make the search repeatable.
        return STRUCTURE.findGenerationPoint(new Structure.GenerationContext(new ChunkPos(0, 0), RandomSource.create(7),
                new ChunkGenerator(terrain, seaLevel), level, new RandomState()));
    }

    @Test
    void officeGeneratesOnFlatDryGroundChunkByChunkWithOneRealtorAndIsSavedAndLoaded() {
        // Ground everywhere at 63 with the sea at 62 is flat and dry.
        Structure.GenerationStub stub = find((x, z) -> 63, 62).orElseThrow();
        // The start is block 8,8, the middle of chunk 0,0, at the surface height.
        assertEquals(new BlockPos(8, 63, 8), stub.position());
        RealEstateOfficePiece piece = (RealEstateOfficePiece) stub.pieces().getFirst();
        BoundingBox box = piece.getBoundingBox();
        // Shifting right by 4 turns block coordinates into chunk indices, so every chunk the box
        // touches is processed. Each chunk box spans the full height, -64 to 319.
        for (int cx = box.minX() >> 4; cx <= box.maxX() >> 4; cx++) {
            for (int cz = box.minZ() >> 4; cz <= box.maxZ() >> 4; cz++) {
                BoundingBox chunk = new BoundingBox(cx << 4, -64, cz << 4, (cx << 4) + 15, 319, (cz << 4) + 15);
                piece.postProcess(level, new StructureManager(), null, RandomSource.create(1), chunk, new ChunkPos(cx, cz), stub.position());
            }
        }
        // Though placed over several chunks, the piece spawned exactly one realtor.
        assertEquals(1, level.entities.stream().filter(RealtorEntity.class::isInstance).count());
        Blueprint office = OfficeBlueprint.get();
        int placed = 0;
        for (int x = box.minX(); x <= box.maxX(); x++) {
            for (int y = box.minY(); y <= box.maxY(); y++) {
                for (int z = box.minZ(); z <= box.maxZ(); z++) {
                    placed += level.getBlockState(new BlockPos(x, y, z)).isAir() ? 0 : 1;
                }
            }
        }
        // Air is not counted, so placed may exceed the blueprint count where other blocks already
        // stand in the box.
        assertTrue(placed >= office.blockCount(), placed + " < " + office.blockCount());

        CompoundTag tag = piece.createTag(new StructurePieceSerializationContext());
        StructurePiece loaded = ModStructures.OFFICE_PIECE.get().load(new StructurePieceSerializationContext(), tag);
        // Saving the loaded piece again must give an identical tag.
        assertEquals(tag, loaded.createTag(new StructurePieceSerializationContext()));
        // After post-processing, the saved tag holds Realtor as true.
        assertTrue(tag.getBooleanOr("Realtor", false));
    }

    @Test
    void waterSlopesAndTheWorldBottomAreRefused() {
        // Ground at 60 lies below the sea level of 62.
        assertFalse(find((x, z) -> 60, 62).isPresent());
        // Only the centre is at 63 and the rest at 68, a rise of 5 that is refused, while the rise
        // of 4 on the next line passes.
        assertFalse(find((x, z) -> x == 8 && z == 8 ? 63 : 68, 62).isPresent());
        assertTrue(find((x, z) -> x == 8 && z == 8 ? 63 : 67, 62).isPresent());
        // Ground at -60 is refused even with the sea at -80, so water is not the reason.
        assertFalse(find((x, z) -> -60, -80).isPresent());
    }
}
