// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.entity.player;

public enum PlayerModelType { SLIM, WIDE }
