// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft;

public final class SharedConstants {
    /** The data version of the game release this stand-in follows. */
    public static final int DATA_VERSION = 4440;

    public record DataVersion(int version) {}

    public record Version(DataVersion dataVersion) {}

    private SharedConstants() {}

    public static Version getCurrentVersion() { return new Version(new DataVersion(DATA_VERSION)); }
}
