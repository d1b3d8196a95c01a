/*
 * Decides on the fly which part of the office blueprint to build in each chunk, and puts the
 * Realtor NPC at its spot once. The first constructor computes the bounding box from the
 * blueprint's rotated corners. The tag constructor restores origin, rotation and the spawn flag,
 * using the keys that addAdditionalSaveData writes. postProcess builds only the blocks inside the
 * chunk it is given.
 */
package com.mitavex.inmobiliaria.world;

import com.mitavex.inmobiliaria.entity.RealtorEntity;
import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.BlueprintPlacer;
import com.mitavex.inmobiliaria.house.OfficeBlueprint;
import com.mitavex.inmobiliaria.registry.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * Pieza vanilla que coloca el {@link OfficeBlueprint} dentro del recorte del
 * chunk. El Realtor se spawnea una sola vez, la primera vez que una pieza ve
 * su punto NPC dentro del recorte que se está generando.
 */
public class RealEstateOfficePiece extends StructurePiece {
    /** Origen de la oficina: el mismo punto que devolvió findGenerationPoint. */
    private final BlockPos origin;
    private final Rotation placement;
    /**
     * Set once the Realtor has been spawned and saved under "Realtor", so a reloaded piece does
     * not spawn a second NPC.
     */
    private boolean spawnedRealtor;

    public RealEstateOfficePiece(final BlockPos origin, final Rotation placement) {
        // Generation depth is 0, and the box covers the whole rotated blueprint, so the piece is
        // processed in every chunk that box overlaps.
        super(ModStructures.OFFICE_PIECE.get(), 0, box(origin, placement));
        this.origin = origin;
        this.placement = placement;
    }

    public RealEstateOfficePiece(final CompoundTag tag) {
        super(ModStructures.OFFICE_PIECE.get(), tag);
        // A missing coordinate reads as 0.
        this.origin = new BlockPos(tag.getIntOr("OX", 0), tag.getIntOr("OY", 0), tag.getIntOr("OZ", 0));
        Rotation rot = Rotation.NONE;
        String name = tag.getStringOr("Rot", "NONE");
        // The rotation is matched by enum name, and an unknown or missing name leaves NONE.
        for (Rotation r : Rotation.values()) {
            if (r.name().equals(name)) {
                rot = r;
            }
        }
        this.placement = rot;
        this.spawnedRealtor = tag.getBooleanOr("Realtor", false);
    }

    private static BoundingBox box(final BlockPos origin, final Rotation placement) {
        Blueprint blueprint = OfficeBlueprint.get();
        // fromCorners orders the two corners per axis, so the box is valid however the rotation
        // swaps min and max.
        return BoundingBox.fromCorners(
                blueprint.minCorner(origin, placement), blueprint.maxCorner(origin, placement));
    }

    @Override
    protected void addAdditionalSaveData(final StructurePieceSerializationContext ctx, final CompoundTag tag) {
        // These keys must stay in step with the tag constructor above.
        tag.putInt("OX", this.origin.getX());
        tag.putInt("OY", this.origin.getY());
        tag.putInt("OZ", this.origin.getZ());
        tag.putString("Rot", this.placement.name());
        tag.putBoolean("Realtor", this.spawnedRealtor);
    }

    @Override
    public void postProcess(
            final WorldGenLevel level,
            final StructureManager structureManager,
            final ChunkGenerator chunkGenerator,
            final RandomSource random,
            final BoundingBox chunkBox,
            final ChunkPos chunkPos,
            final BlockPos pivot) {
        Blueprint blueprint = OfficeBlueprint.get();
        // Only blocks that fall inside chunkBox are written, and the other chunks the piece
        // overlaps write the rest.
        BlueprintPlacer.placeInChunk(level, blueprint, this.origin, this.placement, chunkBox);

        if (!this.spawnedRealtor) {
            // The NPC's local blueprint point is mapped with the same origin and rotation as the
            // blocks, so it lands on the matching block of the built office.
            BlockPos npc = Blueprint.toWorld(
                    this.origin, this.placement,
                    OfficeBlueprint.NPC_LOCAL.getX(),
                    OfficeBlueprint.NPC_LOCAL.getY(),
                    OfficeBlueprint.NPC_LOCAL.getZ());
            if (chunkBox.isInside(npc)) {
                // The flag is set before the spawn call, so this piece spawns the NPC at most once
                // even when several chunks are processed. Only the chunk whose box holds the NPC
                // point spawns it.
                this.spawnedRealtor = true;
                RealtorEntity.spawn(level, npc, this.placement, EntitySpawnReason.STRUCTURE);
            }
        }
    }
}
