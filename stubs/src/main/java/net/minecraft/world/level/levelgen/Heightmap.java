// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    private Heightmap() {}

    /** WORLD_SURFACE_WG counts fluids; OCEAN_FLOOR_WG only blocks that stop motion. */
    public enum Types { WORLD_SURFACE_WG, OCEAN_FLOOR_WG, WORLD_SURFACE, MOTION_BLOCKING }
}
