// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

/** What a piece may need while it is saved or loaded; the mod's piece needs nothing from it. */
public record StructurePieceSerializationContext() {}
