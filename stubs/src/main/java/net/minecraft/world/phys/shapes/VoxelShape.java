// Stand-in of the game's collision shape (only whether it is empty), for running the mod outside the game.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {}
