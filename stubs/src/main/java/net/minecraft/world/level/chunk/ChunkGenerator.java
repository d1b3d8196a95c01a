// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * Plain stand-in for the host's terrain generator: terrain comes from a function of the column,
 * with water filling up to the sea level.
 */
public class ChunkGenerator {
    public interface Terrain {
        int groundY(int x, int z);
    }

    private final Terrain terrain;
    private final int seaLevel;

    public ChunkGenerator(Terrain terrain, int seaLevel) { this.terrain = terrain; this.seaLevel = seaLevel; }

    /** The top occupied height of the column; fluid above the ground counts only for WORLD_SURFACE types. */
    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        int ground = terrain.groundY(x, z);
        boolean countsFluid = type == Heightmap.Types.WORLD_SURFACE_WG || type == Heightmap.Types.WORLD_SURFACE;
        return countsFluid ? Math.max(ground, seaLevel) : ground;
    }
}
