// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level.chunk;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;

/** Column of a stand-in level; records the positions queued for post-processing. */
public class ChunkAccess {
    public final Set<BlockPos> postProcessing = new HashSet<>();

    public void markPosForPostProcessing(BlockPos pos) { postProcessing.add(pos.immutable()); }
}
