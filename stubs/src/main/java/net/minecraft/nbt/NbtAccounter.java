// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.nbt;

import java.io.IOException;

/** Counts the bytes read from a file and stops a read that passes the quota. */
public class NbtAccounter {
    private final long quota;
    private long used;

    private NbtAccounter(long quota) { this.quota = quota; }

    public static NbtAccounter create(long quota) { return new NbtAccounter(quota); }

    void account(long bytes) throws IOException {
        used += bytes;
        if (used > quota) throw new IOException("Tried to read NBT tag that was too big; tried to allocate: " + used + " bytes");
    }
}
