// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends BlockGetter, LevelHeightAccessor {
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    void scheduleTick(BlockPos pos, Fluid fluid, int delay);
    ChunkAccess getChunk(BlockPos pos);
    boolean isClientSide();
}
