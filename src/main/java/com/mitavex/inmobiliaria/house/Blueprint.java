/*
 * Holds a fixed-size grid of block states in one flat array laid out y-major, then z, then x, and
 * counts its non-air cells once when built. toWorld maps a local cell to a world position for each
 * of the four rotations. originForFront, minCorner and maxCorner build on toWorld to place the
 * grid so a chosen front cell lands on a given position, and to get the rotated bounding box. The
 * package-private constructor is called by BlueprintBuilder.build with a copy of the builder's
 * array.
 */
package com.mitavex.inmobiliaria.house;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable description of a buildable structure.
 *
 * <p>Cells are addressed by local {@code (x, y, z)} coordinates; a {@code null}
 * cell holds no block. Rotation is applied when converting local coordinates
 * to world positions.</p>
 */
public final class Blueprint {

    private final int sizeX;
    private final int sizeY;
    private final int sizeZ;
    private final BlockState[] cells;
    private final int blockCount;

    /**
     * Keeps the given array without copying it; its length must be sizeX * sizeY * sizeZ, or get
     * can index past its end.
     */
    Blueprint(int sizeX, int sizeY, int sizeZ, BlockState[] cells) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.cells = cells;
        int count = 0;
        for (BlockState cell : cells) {
            if (cell != null && !cell.isAir()) {
                count++;
            }
        }
        this.blockCount = count;
    }

    public int sizeX() {
        return sizeX;
    }

    public int sizeY() {
        return sizeY;
    }

    public int sizeZ() {
        return sizeZ;
    }

    /** Number of non-null, non-air blocks in the design. */
    public int blockCount() {
        return blockCount;
    }

    /** Local cell state, or {@code null} when outside the bounds. */
    @Nullable
    public BlockState get(int x, int y, int z) {
        if (x < 0 || y < 0 || z < 0 || x >= sizeX || y >= sizeY || z >= sizeZ) {
            return null;
        }
        // Same layout as BlueprintBuilder; with sizeX 5 and sizeZ 4, cell (2, 1, 3) sits at (1 * 4
        // + 3) * 5 + 2 = 37.
        return cells[(y * sizeZ + z) * sizeX + x];
    }

    /**
     * Converts local template coordinates to a world position, applying the
     * requested rotation around the template origin.
     */
    public static BlockPos toWorld(BlockPos origin, Rotation rotation, int x, int y, int z) {
        // Y never changes, so only the horizontal plane turns; with CLOCKWISE_90, local (1, 0, 0)
        // lands at origin + (0, 0, 1), so local +x becomes world +z.
        return switch (rotation) {
            case NONE -> origin.offset(x, y, z);
            case CLOCKWISE_90 -> origin.offset(-z, y, x);
            case CLOCKWISE_180 -> origin.offset(-x, y, -z);
            case COUNTERCLOCKWISE_90 -> origin.offset(z, y, -x);
        };
    }

    /**
     * The world origin (local 0,0,0) that puts the middle of the last z row
     * (local {@code sizeX / 2, 0, sizeZ - 1}) on {@code frontCenter}.
     */
    public BlockPos originForFront(BlockPos frontCenter, Rotation rotation) {
        // With sizeX 7 and sizeZ 9 the anchor is local (3, 0, 8); NONE leaves it at (3, 0, 8),
        // while CLOCKWISE_90 moves it to (-8, 0, 3), and subtracting that from frontCenter gives
        // the origin.
        BlockPos rotatedAnchor = toWorld(BlockPos.ZERO, rotation, sizeX / 2, 0, sizeZ - 1);
        return frontCenter.subtract(rotatedAnchor);
    }

    /** World-space minimum corner of the rotated footprint. */
    public BlockPos minCorner(BlockPos origin, Rotation rotation) {
        // Rotation can flip the sign of an axis, so the two opposite corners are mapped and the
        // minimum is taken per axis; with CLOCKWISE_180 and size 5x3x4, b is origin + (-4, 2, -3)
        // and the result is origin + (-4, 0, -3).
        BlockPos a = toWorld(origin, rotation, 0, 0, 0);
        BlockPos b = toWorld(origin, rotation, sizeX - 1, sizeY - 1, sizeZ - 1);
        return new BlockPos(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
    }

    /** World-space maximum corner of the rotated footprint. */
    public BlockPos maxCorner(BlockPos origin, Rotation rotation) {
        BlockPos a = toWorld(origin, rotation, 0, 0, 0);
        BlockPos b = toWorld(origin, rotation, sizeX - 1, sizeY - 1, sizeZ - 1);
        return new BlockPos(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
    }
}
