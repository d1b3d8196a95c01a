// Stand-in of the game's DoubleBlockHalf, for running the mod outside the game.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { UPPER, LOWER }
