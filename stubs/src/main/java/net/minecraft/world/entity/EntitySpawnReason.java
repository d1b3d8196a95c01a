// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, COMMAND, SPAWN_ITEM_USE, LOAD }
