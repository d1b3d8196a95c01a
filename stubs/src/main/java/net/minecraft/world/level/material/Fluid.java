// Stand-in of the game's fluid type, for running the mod outside the game.
package net.minecraft.world.level.material;

public record Fluid(String name) {}
