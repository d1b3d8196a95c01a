// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.levelgen;

/** The noise state of one world; this stand-in has no noise of its own. */
public final class RandomState {}
