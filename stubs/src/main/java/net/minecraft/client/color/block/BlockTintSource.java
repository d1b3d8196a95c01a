// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.color.block;

import net.minecraft.world.level.block.state.BlockState;

public interface BlockTintSource {
    int color(BlockState state);
}
