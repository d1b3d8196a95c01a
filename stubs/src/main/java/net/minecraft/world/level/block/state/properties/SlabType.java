// Stand-in of the game's SlabType, for running the mod outside the game.
package net.minecraft.world.level.block.state.properties;

public enum SlabType { TOP, BOTTOM, DOUBLE }
