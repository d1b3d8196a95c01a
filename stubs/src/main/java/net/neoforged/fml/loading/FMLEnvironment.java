// Stand-in for the NeoForge loader API (not the real NeoForge): only the members this mod calls.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

/** The side the game runs as: the client unless the system property fml.dist says DEDICATED_SERVER. */
public final class FMLEnvironment {
    private FMLEnvironment() {}

    public static Dist getDist() { return Dist.valueOf(System.getProperty("fml.dist", "CLIENT")); }
}
