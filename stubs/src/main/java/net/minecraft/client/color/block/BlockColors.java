// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.client.color.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The tints of tinted block faces: the plains grass and foliage colours; other blocks have none. */
public class BlockColors {
    public BlockTintSource getTintSource(BlockState state, int tintIndex) {
        if (tintIndex != 0) return null;
        if (state.is(Blocks.GRASS_BLOCK)) return s -> 0x91BD59;
        if (state.is(BlockTags.LEAVES)) return s -> 0x77AB2F;
        return null;
    }
}
