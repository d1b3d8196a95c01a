// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.util.datafix.fixes;

public final class References {
    public static final String BLOCK_STATE = "block_state";

    private References() {}
}
