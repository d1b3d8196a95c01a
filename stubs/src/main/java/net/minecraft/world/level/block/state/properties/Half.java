// Stand-in of the game's Half, for running the mod outside the game.
package net.minecraft.world.level.block.state.properties;

public enum Half { TOP, BOTTOM }
