// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    protected final StructurePieceType type;
    protected int genDepth;
    protected BoundingBox boundingBox;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = boundingBox;
    }

    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.getIntOr("GD", 0), new BoundingBox(tag.getIntOr("x0", 0), tag.getIntOr("y0", 0),
                tag.getIntOr("z0", 0), tag.getIntOr("x1", 0), tag.getIntOr("y1", 0), tag.getIntOr("z1", 0)));
    }

    public BoundingBox getBoundingBox() { return boundingBox; }

    /** The saved form of the piece: its type id, depth and box, then the piece's own data. */
    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        // The box is saved as six ints, x0 to z1, and no orientation is written, while the game
        // stores the box under BB and an orientation under O; the tag constructor reads this
        // stub's keys and defaults each missing one to 0.
        tag.putString("id", BuiltInRegistries.STRUCTURE_PIECE.getKey(type).toString());
        tag.putInt("GD", genDepth);
        tag.putInt("x0", boundingBox.minX());
        tag.putInt("y0", boundingBox.minY());
        tag.putInt("z0", boundingBox.minZ());
        tag.putInt("x1", boundingBox.maxX());
        tag.putInt("y1", boundingBox.maxY());
        tag.putInt("z1", boundingBox.maxZ());
        addAdditionalSaveData(context, tag);
        return tag;
    }

    protected abstract void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                                     RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot);
}
