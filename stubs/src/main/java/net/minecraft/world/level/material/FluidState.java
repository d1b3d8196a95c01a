// Stand-in of the game's fluid state, for running the mod outside the game.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Block;

public final class FluidState {
    private final Block source;

    public FluidState(Block source) { this.source = source; }

    public boolean isEmpty() { return source == null; }
    public Fluid getType() { return new Fluid(source == null ? "empty" : source.name()); }
}
