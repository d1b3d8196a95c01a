// Stand-in of the game's DoorHingeSide, for running the mod outside the game.
package net.minecraft.world.level.block.state.properties;

public enum DoorHingeSide { LEFT, RIGHT }
