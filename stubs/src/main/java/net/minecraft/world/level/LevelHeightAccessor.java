// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getMinY();
    int getHeight();
    default int getMaxY() { return getMinY() + getHeight() - 1; }
}
