// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, SUCCESS_SERVER, CONSUME, FAIL, PASS;

    public boolean consumesAction() { return this != FAIL && this != PASS; }
}
