// Stand-in for the NeoForge loader API (not the real NeoForge): only the members this mod calls.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/** Game folders, under the working folder or the one the system property fml.gameDir names. */
public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    public Path get() { return Path.of(System.getProperty("fml.gameDir", ".")).resolve(relative); }
}
