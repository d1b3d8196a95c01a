// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.model.geom.builders;

/** A texture coordinate pair packed into one long: u in the high 32 bits, v in the low. */
public record UVPair(float u, float v) {
    public static long pack(float u, float v) { return ((long) Float.floatToIntBits(u) << 32) | (Float.floatToIntBits(v) & 0xFFFFFFFFL); }
    public static float unpackU(long packed) { return Float.intBitsToFloat((int) (packed >>> 32)); }
    public static float unpackV(long packed) { return Float.intBitsToFloat((int) packed); }
}
