// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.levelgen;

/** The overworld a new world gets: here only the top y of its ground. */
public record WorldDimensions(int groundY) {}
