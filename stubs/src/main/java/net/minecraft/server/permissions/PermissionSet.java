// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.server.permissions;

/** The operator level held by a player or a command source. */
public record PermissionSet(int level) {
    public boolean hasPermission(Permission permission) { return level >= permission.level(); }
}
