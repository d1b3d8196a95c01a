// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.material.Fluid;

/** A level that keeps its block states in a map and its entities in a list. */
public class Level implements LevelAccessor {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<Long, ChunkAccess> chunks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> scheduledTicks = new ArrayList<>();
    private final boolean clientSide;
    /** Top of a flat ground of grass over dirt under every column, or null for none. */
    public Integer groundY;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    @Override public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state == null && groundY != null && pos.getY() <= groundY && pos.getY() >= getMinY()) {
            return (pos.getY() == groundY ? Blocks.GRASS_BLOCK : Blocks.DIRT).defaultBlockState();
        }
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }
    /**
     * The flags are ignored and no neighbour, client or shape updates follow, unlike the game. Air
     * at or below groundY is stored explicitly so that the flat ground does not show through
     * again.
     */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < getMinY() || pos.getY() > getMaxY()) return false;
        if (state.isAir() && (groundY == null || pos.getY() > groundY)) blocks.remove(pos.immutable()); else blocks.put(pos.immutable(), state);
        return true;
    }
    @Override public void scheduleTick(BlockPos pos, Fluid fluid, int delay) { scheduledTicks.add(fluid.name() + "@" + pos.immutable()); }
    @Override public ChunkAccess getChunk(BlockPos pos) {
        return chunks.computeIfAbsent(new ChunkPos(pos).x() * 31L + new ChunkPos(pos).z() * 1_000_003L, k -> new ChunkAccess());
    }
    @Override public boolean isClientSide() { return clientSide; }
    @Override public int getMinY() { return -64; }
    @Override public int getHeight() { return 384; }
    /** One above the highest non-air block of the column, or the bottom when it is empty. */
    public int getHeight(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored: every type counts any non-air block, where the game's
        // types each have their own rule.
        int top = groundY == null ? getMinY() : groundY + 1;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == x && p.getZ() == z && !e.getValue().isAir()) top = Math.max(top, p.getY() + 1);
        }
        return top;
    }
    public boolean isLoaded(BlockPos pos) { return pos.getY() >= getMinY() && pos.getY() <= getMaxY(); }
    /**
     * Always allows interaction, with none of the game's spawn-protection or world-border checks.
     */
    public boolean mayInteract(Player player, BlockPos pos) { return true; }
    public boolean addFreshEntity(Entity entity) { entity.setLevel(this); entities.add(entity); return true; }
    public Entity getEntity(int id) {
        for (Entity entity : entities) if (entity.getId() == id) return entity;
        return null;
    }
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.location() + "@" + pos.immutable());
    }
}
