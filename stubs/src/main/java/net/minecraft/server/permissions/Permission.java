// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.server.permissions;

/** A permission that needs at least the given operator level. */
public record Permission(String name, int level) {
}
