// Stand-in of the game's BedPart, for running the mod outside the game.
package net.minecraft.world.level.block.state.properties;

public enum BedPart { HEAD, FOOT }
