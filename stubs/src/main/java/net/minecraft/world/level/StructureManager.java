// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level;

/** Tracks the structures of a world; the mod's pieces only receive it. */
public final class StructureManager {}
