// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.world.level.levelgen.WorldDimensions;

/** A world type; the stand-in keeps only the height of the ground it lays down. */
public record WorldPreset(int groundY) {
    public WorldDimensions createWorldDimensions() { return new WorldDimensions(groundY); }
}
