// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.nbt;

/** Marks a dynamic value as a named binary tag, for the data fixer. */
public final class NbtOps {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {}
}
