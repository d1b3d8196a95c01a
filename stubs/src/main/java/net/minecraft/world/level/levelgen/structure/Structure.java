// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * Unlike the game's Structure, this stub does no biome check around findGenerationPoint, and it
 * keeps biomes and step as plain strings.
 */
public abstract class Structure {
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    public StructureSettings settings() { return settings; }

    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) {
        return MapCodec.of(factory);
    }

    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public abstract StructureType<?> type();

    /** The settings a structure's data file gives: the biomes it may start in and its generation step. */
    public record StructureSettings(String biomes, String step) {}

    public record GenerationContext(ChunkPos chunkPos, RandomSource random, ChunkGenerator chunkGenerator,
                                    LevelHeightAccessor heightAccessor, RandomState randomState) {}

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public List<StructurePiece> pieces() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder.pieces();
        }
    }

    public static class StructurePiecesBuilder {
        private final List<StructurePiece> pieces = new ArrayList<>();

        public void addPiece(StructurePiece piece) { pieces.add(piece); }
        public List<StructurePiece> pieces() { return pieces; }
    }
}
