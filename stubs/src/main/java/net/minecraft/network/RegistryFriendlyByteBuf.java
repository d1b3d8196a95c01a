// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.network;

/** A buffer for play-phase payloads, which may also carry registry entries. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {}
