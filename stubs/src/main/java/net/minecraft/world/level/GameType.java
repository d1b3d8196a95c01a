// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
