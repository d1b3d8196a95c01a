/*
 * Places a blueprint's blocks relative to an origin and rotation, either at once on a server level
 * or clipped to one chunk during world generation. checkArea is separate from placement and
 * reports the first reason the rotated box cannot be used. Both placement paths walk the blueprint
 * with y outermost, and each ground-layer block (y = 0) calls fillFoundation to prop it up. The
 * server path records every block it set, so refreshShapes and fluid ticks run only after the
 * whole house exists.
 */
package com.mitavex.inmobiliaria.house;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

/**
 * Applies a {@link Blueprint} to the world and adapts it to the terrain.
 * <ul>
 *   <li>Under every block of the ground layer, the column is filled downwards
 *       (a filler chosen from the floor block, cobblestone as a fallback) until
 *       it meets solid ground or a maximum depth.</li>
 *   <li>Holes in the ground layer keep the existing terrain; holes above it
 *       are cleared to air.</li>
 * </ul>
 *
 * <p>The server-level path is used on the spot; the chunk-level path is used
 * while the world is generating and every block is clipped to the chunk being
 * built.
 */
public final class BlueprintPlacer {
    /** Send to clients, skip neighbour shape updates. */
    private static final int FLAGS = Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;

    /**
     * Bounds each foundation column, so ground more than 16 blocks below the floor is left with a
     * gap.
     */
    private static final int MAX_FOUNDATION_DEPTH = 16;

    private BlueprintPlacer() {
    }

    /** The rotation that puts the front of a house towards whoever is looking at it. */
    public static Rotation rotationFacingViewer(Direction looking) {
        // NORTH and the vertical directions all map to NONE, so the blueprint's unrotated front
        // faces a viewer looking north; looking EAST gives CLOCKWISE_90.
        return switch (looking) {
            case EAST -> Rotation.CLOCKWISE_90;
            case SOUTH -> Rotation.CLOCKWISE_180;
            case WEST -> Rotation.COUNTERCLOCKWISE_90;
            default -> Rotation.NONE;
        };
    }

    /**
     * Checks that the area the house needs can actually be used: within the height limits,
     * loaded, free of unbreakable blocks and block entities, and open to the player.
     *
     * @return the reason why it cannot be built, or {@code null} if it is possible.
     */
    @Nullable
    public static Component checkArea(Level level, @Nullable Player player, Blueprint blueprint,
                                      BlockPos origin, Rotation rotation) {
        // The loops below step upwards from the first corner to the second on every axis, so the
        // first must be the lower corner on each axis.
        BlockPos firstCorner = blueprint.minCorner(origin, rotation);
        BlockPos secondCorner = blueprint.maxCorner(origin, rotation);

        // The bottom must sit at least one block above the world floor. For example, with a
        // minimum Y of -64 the lowest allowed corner is -63.
        if (firstCorner.getY() < level.getMinY() + 1 || secondCorner.getY() > level.getMaxY()) {
            return Component.translatable("message.inmobiliaria.area.height");
        }

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Scans every block of the box and returns at the first problem, so only one reason is
        // ever reported; air needs no further checks.
        for (int y = firstCorner.getY(); y <= secondCorner.getY(); y++) {
            for (int z = firstCorner.getZ(); z <= secondCorner.getZ(); z++) {
                for (int x = firstCorner.getX(); x <= secondCorner.getX(); x++) {
                    pos.set(x, y, z);
                    if (!level.isLoaded(pos)) {
                        return Component.translatable("message.inmobiliaria.area.unloaded");
                    }
                    BlockState current = level.getBlockState(pos);
                    if (current.isAir()) {
                        continue;
                    }
                    // A negative destroy speed marks a block that cannot be broken, such as
                    // bedrock.
                    if (current.getDestroySpeed(level, pos) < 0F) {
                        return Component.translatable("message.inmobiliaria.area.unbreakable", x, y, z);
                    }
                    // Blocks with block entities, such as chests, are refused because placement
                    // would replace them.
                    if (current.hasBlockEntity()) {
                        return Component.translatable("message.inmobiliaria.area.container", x, y, z);
                    }
                }
            }
        }

        // Protection is checked only when a player is given, and only at four points rather than
        // every block: three corners of the bottom layer and the top corner opposite the first.
        if (player != null) {
            for (BlockPos corner : new BlockPos[]{
                    firstCorner, secondCorner,
                    new BlockPos(firstCorner.getX(), firstCorner.getY(), secondCorner.getZ()),
                    new BlockPos(secondCorner.getX(), firstCorner.getY(), firstCorner.getZ())}) {
                if (!level.mayInteract(player, corner)) {
                    return Component.translatable("message.inmobiliaria.area.protected");
                }
            }
        }
        return null;
    }

    public static void place(ServerLevel level, Blueprint blueprint, BlockPos origin, Rotation rotation) {
        // Holds each position that received a blueprint block, not cleared holes, for the shape
        // and fluid passes after the loop.
        List<BlockPos> changed = new ArrayList<>(blueprint.blockCount());

        // With y outermost, the whole ground layer is placed before any upper layer.
        for (int y = 0; y < blueprint.sizeY(); y++) {
            for (int z = 0; z < blueprint.sizeZ(); z++) {
                for (int x = 0; x < blueprint.sizeX(); x++) {
                    BlockPos worldPos = Blueprint.toWorld(origin, rotation, x, y, z);
                    BlockState state = blueprint.get(x, y, z);

                    if (state == null) {
                        // Holes in the ground layer keep the existing terrain.
                        if (y > 0) {
                            level.setBlock(worldPos, Blocks.AIR.defaultBlockState(), FLAGS);
                        }
                        continue;
                    }
                    // The stored state is in the blueprint's own orientation, so it is turned to
                    // match the house; toWorld already turned the position.
                    level.setBlock(worldPos, state.rotate(rotation), FLAGS);
                    changed.add(worldPos);

                    if (y == 0) {
                        // Passes the unrotated state, which fillFoundation uses only to choose a
                        // filler.
                        fillFoundation(level, worldPos.below(), state);
                    }
                }
            }
        }

        // Runs after the whole loop so every neighbour is already in place when stairs and similar
        // shapes recompute their connections.
        refreshShapes(level, changed);

        // Blocks were placed without neighbour updates, so fluids need a scheduled tick to start flowing.
        for (BlockPos pos : changed) {
            BlockState state = level.getBlockState(pos);
            if (!state.getFluidState().isEmpty()) {
                // A one-tick delay lets the fluid start spreading on the next game tick.
                level.scheduleTick(pos, state.getFluidState().getType(), 1);
            }
        }
    }

    /** Chunk-level placement: only what falls inside {@code chunkBox}, without touching neighbours. */
    public static void placeInChunk(WorldGenLevel level, Blueprint blueprint, BlockPos origin, Rotation rotation,
                                    BoundingBox chunkBox) {
        for (int y = 0; y < blueprint.sizeY(); y++) {
            for (int z = 0; z < blueprint.sizeZ(); z++) {
                for (int x = 0; x < blueprint.sizeX(); x++) {
                    BlockPos worldPos = Blueprint.toWorld(origin, rotation, x, y, z);
                    // Skips positions outside chunkBox, so each call writes only into the chunk
                    // being generated.
                    if (!chunkBox.isInside(worldPos)) {
                        continue;
                    }
                    BlockState state = blueprint.get(x, y, z);
                    if (state == null) {
                        if (y > 0) {
                            level.setBlock(worldPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                        }
                        continue;
                    }
                    BlockState rotated = state.rotate(rotation);
                    level.setBlock(worldPos, rotated, Block.UPDATE_CLIENTS);

                    // Non-full shapes (doors, stairs) get their connections fixed in chunk post-processing.
                    if (!rotated.isCollisionShapeFullBlock(level, worldPos)) {
                        level.getChunk(worldPos).markPosForPostProcessing(worldPos);
                    }
                    if (!rotated.getFluidState().isEmpty()) {
                        // A delay of 0 here, unlike the one tick on the server path.
                        level.scheduleTick(worldPos, rotated.getFluidState().getType(), 0);
                    }
                    if (y == 0) {
                        // The column below shares this block's x and z, so it stays in the same
                        // chunk column.
                        fillFoundation(level, worldPos.below(), state);
                    }
                }
            }
        }
    }

    /**
     * Fills the column below a ground-floor block downwards, at most {@link #MAX_FOUNDATION_DEPTH}
     * blocks. Replaceable blocks and fluids are overwritten; it stops at the first solid block.
     */
    private static void fillFoundation(LevelAccessor level, BlockPos under, BlockState floor) {
        // Grass, path, farmland and podzol floors get dirt below. Otherwise a full, fluid-free
        // floor block is reused as its own filler, and anything else falls back to cobblestone: a
        // stone-brick floor is filled with stone bricks, an oak stair with cobblestone.
        BlockState filler = floor.is(Blocks.GRASS_BLOCK) || floor.is(Blocks.DIRT_PATH)
                || floor.is(Blocks.FARMLAND) || floor.is(Blocks.PODZOL)
                ? Blocks.DIRT.defaultBlockState()
                : (floor.isCollisionShapeFullBlock(level, under) && floor.getFluidState().isEmpty()
                ? floor
                : Blocks.COBBLESTONE.defaultBlockState());

        // These overrides run after the choice above, so sand and water floors fill with sand and
        // snow-block floors with snow.
        if (floor.is(Blocks.SAND) || floor.is(Blocks.WATER)) {
            filler = Blocks.SAND.defaultBlockState();
        }
        if (floor.is(Blocks.SNOW_BLOCK)) {
            filler = Blocks.SNOW_BLOCK.defaultBlockState();
        }

        BlockPos.MutableBlockPos pos = under.mutable();
        // Stops after 16 blocks or at the world's minimum Y, which is never written. For example,
        // a floor at y = 70 over a ravine bottoming at 40 is filled from 69 down to 54.
        for (int depth = 0; depth < MAX_FOUNDATION_DEPTH && pos.getY() > level.getMinY(); depth++) {
            BlockState current = level.getBlockState(pos);
            // A block holding fluid is filled over even if it cannot be replaced, so water and
            // waterlogged blocks do not stop the column.
            if (!current.canBeReplaced() && current.getFluidState().isEmpty()) {
                return; // solid ground
            }
            // Sends the change to clients without neighbour updates.
            level.setBlock(pos, filler, Block.UPDATE_CLIENTS);
            pos.move(Direction.DOWN);
        }
    }

    /** Recalculates the look of the special shapes (stairs, slabs) after placement without neighbour updates. */
    private static void refreshShapes(ServerLevel level, List<BlockPos> changed) {
        for (BlockPos pos : changed) {
            BlockState current = level.getBlockState(pos);
            // Full blocks are skipped, so the pass only touches partial shapes.
            if (current.isCollisionShapeFullBlock(level, pos)) {
                continue;
            }
            // Asks the block to re-evaluate its state against each neighbour, as a normal
            // neighbour update would.
            BlockState updated = Block.updateFromNeighbourShapes(current, level, pos);
            // Only a state that actually changed is written, and an air result is ignored, so this
            // pass never removes a placed block.
            if (updated != current && !updated.isAir()) {
                level.setBlock(pos, updated, FLAGS);
            }
        }
    }
}
