/*
 * Collects block states in a mutable flat grid with the same y, z, x layout as Blueprint, through
 * bounds-checked set and get. Shape primitives (boxes, wall rings, discs, rings, roofs, window
 * columns) and static helpers that configure block states all write through set, so any cell
 * outside the grid is silently dropped. build first runs a door-framing pass that rewrites glass
 * around each lower door half in this builder's own cells. It then gives Blueprint a copy of the
 * array, so later edits to the builder leave built blueprints unchanged.
 */
package com.mitavex.inmobiliaria.house;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;

/**
 * Mutable helper for authoring blueprints through primitives (walls, discs,
 * roofs).
 */
public final class BlueprintBuilder {

    private final int sizeX;
    private final int sizeY;
    private final int sizeZ;
    private final BlockState[] cells;

    public BlueprintBuilder(int sizeX, int sizeY, int sizeZ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        // Every cell starts null, which means unset rather than air.
        this.cells = new BlockState[sizeX * sizeY * sizeZ];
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

    public Blueprint build() {
        // frameDoors rewrites this builder's cells before the copy, so the framing stays in the
        // builder, and a second build runs it again on the already framed grid.
        frameDoors();
        return new Blueprint(sizeX, sizeY, sizeZ, cells.clone());
    }

    /**
     * For every lower door half, replaces glass cells in the door column and
     * the columns on either side of it (along the door's sideways axis, up to
     * two blocks above the door base) with a nearby plain wall block.
     */
    private void frameDoors() {
        for (int y = 0; y < sizeY; y++) {
            for (int z = 0; z < sizeZ; z++) {
                for (int x = 0; x < sizeX; x++) {
                    BlockState door = get(x, y, z);
                    // Requiring the hinge property skips tall flowers, which also have a
                    // double-block half, and checking only the lower half handles each door once.
                    if (door == null
                            || !door.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)
                            || !door.hasProperty(BlockStateProperties.DOOR_HINGE)
                            || door.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) != DoubleBlockHalf.LOWER) {
                        continue;
                    }
                    // The sideways axis runs across the doorway; a door facing NORTH gives EAST,
                    // so s = -1..1 visits x - 1, x and x + 1 at the same z.
                    Direction side = door.getValue(BlockStateProperties.HORIZONTAL_FACING).getClockWise();
                    // Levels 0 to 2 cover both door halves and the row just above the door.
                    for (int dy = 0; dy <= 2; dy++) {
                        for (int s = -1; s <= 1; s++) {
                            int px = x + side.getStepX() * s;
                            int pz = z + side.getStepZ() * s;
                            // Cells framed earlier in the scan are no longer glass and can serve
                            // as frame candidates for later cells, so the result depends on the y,
                            // z, x scan order.
                            if (isGlass(get(px, y + dy, pz))) {
                                BlockState frame = frameFor(px, y + dy, pz, side);
                                // When no neighbour qualifies, the glass stays in place.
                                if (frame != null) {
                                    set(px, y + dy, pz, frame);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks around a glass cell for a frame block: below, one step to either
     * side along {@code side}, above, then two steps to either side. The first
     * cell that is not air, not glass, not a double-block half and has no
     * block state properties is returned, or {@code null} if none matches.
     */
    private BlockState frameFor(int x, int y, int z, Direction side) {
        // Offsets are tried in this order and the first match wins, so the block below is
        // preferred over any sideways neighbour.
        int[][] around = {
                {0, -1, 0}, {side.getStepX(), 0, side.getStepZ()},
                {-side.getStepX(), 0, -side.getStepZ()}, {0, 1, 0},
                {side.getStepX() * 2, 0, side.getStepZ() * 2},
                {-side.getStepX() * 2, 0, -side.getStepZ() * 2}
        };
        for (int[] o : around) {
            BlockState candidate = get(x + o[0], y + o[1], z + o[2]);
            // The empty-properties test rules out stairs, slabs, logs with an axis and other
            // oriented or stateful blocks, so only plain blocks become frames.
            if (candidate != null && !candidate.isAir() && !isGlass(candidate)
                    && !candidate.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)
                    && candidate.getProperties().isEmpty()) {
                return candidate;
            }
        }
        return null;
    }

    static boolean isGlass(BlockState state) {
        // Matches on the registry path, so any block whose id path contains "glass" (such as glass
        // panes) counts; null gives false.
        return state != null && BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath().contains("glass");
    }

    public BlueprintBuilder set(int x, int y, int z, BlockState state) {
        // Writes outside the grid are ignored without an error, so shapes may overhang the bounds;
        // a null state unsets the cell.
        if (x >= 0 && y >= 0 && z >= 0 && x < sizeX && y < sizeY && z < sizeZ) {
            cells[(y * sizeZ + z) * sizeX + x] = state;
        }
        return this;
    }

    public BlueprintBuilder set(int x, int y, int z, Block block) {
        return set(x, y, z, block.defaultBlockState());
    }

    /** Cell state, or {@code null} when unset / outside the bounds. */
    public BlockState get(int x, int y, int z) {
        if (x < 0 || y < 0 || z < 0 || x >= sizeX || y >= sizeY || z >= sizeZ) {
            return null;
        }
        return cells[(y * sizeZ + z) * sizeX + x];
    }

    /** {@code true} when the cell is unset, air or outside the bounds. */
    public boolean isEmpty(int x, int y, int z) {
        BlockState state = get(x, y, z);
        return state == null || state.isAir();
    }

    /** Unsets a cell. */
    public BlueprintBuilder clear(int x, int y, int z) {
        return set(x, y, z, (BlockState) null);
    }

    /**
     * Corners can be given in any order and both ends are inclusive, so fill(3, 0, 0, 1, 0, 0, s)
     * sets x = 1, 2, 3; a null state clears the box, which clearBox relies on.
     */
    public BlueprintBuilder fill(int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        for (int y = Math.min(y0, y1); y <= Math.max(y0, y1); y++) {
            for (int z = Math.min(z0, z1); z <= Math.max(z0, z1); z++) {
                for (int x = Math.min(x0, x1); x <= Math.max(x0, x1); x++) {
                    set(x, y, z, state);
                }
            }
        }
        return this;
    }

    public BlueprintBuilder fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        return fill(x0, y0, z0, x1, y1, z1, block.defaultBlockState());
    }

    public BlueprintBuilder clearBox(int x0, int y0, int z0, int x1, int y1, int z1) {
        return fill(x0, y0, z0, x1, y1, z1, (BlockState) null);
    }

    /** Hollow rectangular wall ring (one block thick). */
    public BlueprintBuilder walls(int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        int ax = Math.min(x0, x1);
        int bx = Math.max(x0, x1);
        int az = Math.min(z0, z1);
        int bz = Math.max(z0, z1);
        // The x and z bounds are sorted here, and fill sorts y itself. Corner columns are written
        // twice with the same state, so walls(0, 0, 0, 4, 2, 3, s) covers the 14 edge columns of a
        // 5x4 rectangle on 3 levels.
        fill(ax, y0, az, bx, y1, az, state);
        fill(ax, y0, bz, bx, y1, bz, state);
        fill(ax, y0, az, ax, y1, bz, state);
        fill(bx, y0, az, bx, y1, bz, state);
        return this;
    }

    /** Four corner pillars of a box. */
    public BlueprintBuilder corners(int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        fill(x0, y0, z0, x0, y1, z0, state);
        fill(x1, y0, z0, x1, y1, z0, state);
        fill(x0, y0, z1, x0, y1, z1, state);
        fill(x1, y0, z1, x1, y1, z1, state);
        return this;
    }

    /** Filled disc on a single y level using horizontal distance from the centre. */
    public BlueprintBuilder disc(double cx, int y, double cz, double radius, BlockState state) {
        // The scan spans the bounding square from floor(c - r) to ceil(c + r). The + 0.5 tolerance
        // lets edge cells in: with centre (2, 2) and radius 2, cell (4, 2) has distance² 4 ≤ 4.5
        // and is set, while (4, 3) has 5 and is not.
        for (int z = (int) Math.floor(cz - radius); z <= (int) Math.ceil(cz + radius); z++) {
            for (int x = (int) Math.floor(cx - radius); x <= (int) Math.ceil(cx + radius); x++) {
                double dx = x - cx;
                double dz = z - cz;
                if (dx * dx + dz * dz <= radius * radius + 0.5) {
                    set(x, y, z, state);
                }
            }
        }
        return this;
    }

    /** Ring (annulus) on a single y level. */
    public BlueprintBuilder ring(double cx, int y, double cz, double radius, BlockState state) {
        // The band between inner and outer is about one block wide; with radius 3, outer is 9.5
        // and inner is 4.5, so offset (2, 1) with distance² 5 is set but offset (2, 0) with
        // distance² 4 is not.
        double outer = radius * radius + 0.5;
        double inner = (radius - 1.0) * (radius - 1.0) + 0.5;
        for (int z = (int) Math.floor(cz - radius); z <= (int) Math.ceil(cz + radius); z++) {
            for (int x = (int) Math.floor(cx - radius); x <= (int) Math.ceil(cx + radius); x++) {
                double dx = x - cx;
                double dz = z - cz;
                double d = dx * dx + dz * dz;
                if (d <= outer && d > inner) {
                    set(x, y, z, state);
                }
            }
        }
        return this;
    }

    /** Applies the facing when the block has a horizontal or full facing property. */
    public static BlockState facing(Block block, Direction direction) {
        // HORIZONTAL_FACING is tried before FACING, and blocks with neither come back in their
        // default state.
        BlockState state = block.defaultBlockState();
        if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            return state.setValue(BlockStateProperties.HORIZONTAL_FACING, direction);
        }
        if (state.hasProperty(BlockStateProperties.FACING)) {
            return state.setValue(BlockStateProperties.FACING, direction);
        }
        return state;
    }

    public BlueprintBuilder facing(int x, int y, int z, Block block, Direction direction) {
        return set(x, y, z, facing(block, direction));
    }

    /** Stairs with explicit facing and half (bottom = upright step). */
    public static BlockState stairs(Block stairs, Direction direction, boolean upsideDown) {
        // Unlike facing, log or leaves, this does not check first that the block has a HALF
        // property, so the block passed must be a stairs-like block; slab likewise needs
        // SLAB_TYPE.
        return facing(stairs, direction)
                .setValue(BlockStateProperties.HALF, upsideDown ? Half.TOP : Half.BOTTOM);
    }

    public BlueprintBuilder stairs(int x, int y, int z, Block stairs, Direction direction, boolean upsideDown) {
        return set(x, y, z, stairs(stairs, direction, upsideDown));
    }

    public static BlockState slab(Block slab, boolean top) {
        return slab.defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE,
                top ? SlabType.TOP : SlabType.BOTTOM);
    }

    public static BlockState log(Block log, Direction.Axis axis) {
        BlockState state = log.defaultBlockState();
        return state.hasProperty(BlockStateProperties.AXIS)
                ? state.setValue(BlockStateProperties.AXIS, axis) : state;
    }

    public static BlockState leaves(Block leaves) {
        BlockState state = leaves.defaultBlockState();
        return state.hasProperty(BlockStateProperties.PERSISTENT)
                ? state.setValue(BlockStateProperties.PERSISTENT, true) : state;
    }

    public static BlockState lit(Block block, boolean lit) {
        BlockState state = block.defaultBlockState();
        return state.hasProperty(BlockStateProperties.LIT)
                ? state.setValue(BlockStateProperties.LIT, lit) : state;
    }

    public static BlockState hanging(Block lantern) {
        BlockState state = lantern.defaultBlockState();
        return state.hasProperty(BlockStateProperties.HANGING)
                ? state.setValue(BlockStateProperties.HANGING, true) : state;
    }

    /** Two-block tall door; {@code facing} is the side the door faces toward. */
    public BlueprintBuilder door(int x, int y, int z, Block door, Direction facing) {
        // The upper half copies every other property of the lower one, so both halves share facing
        // and hinge; if y + 1 is outside the grid, only the lower half is kept.
        BlockState lower = facing(door, facing)
                .setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER);
        set(x, y, z, lower);
        set(x, y + 1, z, lower.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER));
        return this;
    }

    /**
     * Two doors side by side: the first at {@code x, z}, the second one step
     * clockwise of {@code facing}, with mirrored hinge sides.
     */
    public BlueprintBuilder doubleDoor(int x, int y, int z, Block door, Direction facing) {
        // The second door goes one step clockwise of facing; facing SOUTH gives WEST, so it sits
        // at x - 1.
        Direction step = facing.getClockWise();
        door(x, y, z, door, facing);
        door(x + step.getStepX(), y, z + step.getStepZ(), door, facing);
        // Hinges are set after both doors are placed because hinge reads the cells just written; a
        // door that fell outside the grid reads as null and is skipped.
        hinge(x, y, z, DoorHingeSide.RIGHT);
        hinge(x + step.getStepX(), y, z + step.getStepZ(), DoorHingeSide.LEFT);
        return this;
    }

    /** Sets the hinge side of both halves of a two-block tall door. */
    private void hinge(int x, int y, int z, DoorHingeSide side) {
        for (int dy = 0; dy <= 1; dy++) {
            BlockState state = get(x, y + dy, z);
            if (state != null && state.hasProperty(BlockStateProperties.DOOR_HINGE)) {
                set(x, y + dy, z, state.setValue(BlockStateProperties.DOOR_HINGE, side));
            }
        }
    }

    /** Two-block bed; {@code facing} is where the head points. */
    public BlueprintBuilder bed(int x, int y, int z, DyeColor color, Direction facing) {
        // The head goes one step toward facing; facing NORTH steps z by -1, so the foot is at z
        // and the head at z - 1.
        BlockState foot = facing(Blocks.BED.pick(color), facing)
                .setValue(BlockStateProperties.BED_PART, BedPart.FOOT);
        set(x, y, z, foot);
        set(x + facing.getStepX(), y, z + facing.getStepZ(),
                foot.setValue(BlockStateProperties.BED_PART, BedPart.HEAD));
        return this;
    }

    /** Two-block tall flower (lower + upper double-block half). */
    public BlueprintBuilder tallFlower(int x, int y, int z, Block flower) {
        BlockState lower = flower.defaultBlockState();
        if (lower.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
            set(x, y, z, lower.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER));
            set(x, y + 1, z, lower.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER));
        } else {
            set(x, y, z, lower);
        }
        return this;
    }

    /**
     * Gable roof with its ridge running along x. Stair rows climb from the
     * north and south edges toward the centre, one level per row; when
     * {@code gable} is set, the columns {@code gableX0} and {@code gableX1}
     * are filled between the stair rows to close the gable ends. A single
     * middle row is capped with a bottom slab.
     */
    public BlueprintBuilder gableRoofX(int x0, int x1, int z0, int z1, int baseY,
                                       Block stairs, Block slab, BlockState gable, int gableX0, int gableX1) {
        // With z0 = 0, z1 = 4 and baseY 5, the stairs sit at z 0 and 4 on y 5 with gable fill at z
        // 1..3, then at z 1 and 3 on y 6 with gable at z 2, and a slab at z 2 on y 7. An even span
        // such as 0..3 ends with the two centre stair rows meeting on y 6, with no slab.
        int za = z0;
        int zb = z1;
        int y = baseY;
        while (za <= zb) {
            if (za == zb) {
                fill(x0, y, za, x1, y, za, slab(slab, false));
                break;
            }
            for (int x = x0; x <= x1; x++) {
                stairs(x, y, za, stairs, Direction.SOUTH, false);
                stairs(x, y, zb, stairs, Direction.NORTH, false);
            }
            // When the stair rows are adjacent there is no gap between them, so no gable fill is
            // placed.
            if (gable != null && zb - za > 1) {
                fill(gableX0, y, za + 1, gableX0, y, zb - 1, gable);
                fill(gableX1, y, za + 1, gableX1, y, zb - 1, gable);
            }
            za++;
            zb--;
            y++;
        }
        return this;
    }

    /** Gable roof with its ridge running along z (gable ends at {@code gableZ0}/{@code gableZ1}). */
    public BlueprintBuilder gableRoofZ(int z0, int z1, int x0, int x1, int baseY,
                                       Block stairs, Block slab, BlockState gable, int gableZ0, int gableZ1) {
        // Mirror of gableRoofX with x and z swapped; the rows step inward along x, and the gable
        // fill runs along x at the two gable z columns.
        int xa = x0;
        int xb = x1;
        int y = baseY;
        while (xa <= xb) {
            if (xa == xb) {
                fill(xa, y, z0, xa, y, z1, slab(slab, false));
                break;
            }
            for (int z = z0; z <= z1; z++) {
                stairs(xa, y, z, stairs, Direction.EAST, false);
                stairs(xb, y, z, stairs, Direction.WEST, false);
            }
            if (gable != null && xb - xa > 1) {
                fill(xa + 1, y, gableZ0, xb - 1, y, gableZ0, gable);
                fill(xa + 1, y, gableZ1, xb - 1, y, gableZ1, gable);
            }
            xa++;
            xb--;
            y++;
        }
        return this;
    }

    /**
     * Hip roof: stairs on all four sides climbing inward until a single row
     * or column is left, which is capped with a bottom slab.
     */
    public BlueprintBuilder hipRoof(int x0, int x1, int z0, int z1, int baseY, Block stairs, Block slab) {
        int xa = x0;
        int xb = x1;
        int za = z0;
        int zb = z1;
        int y = baseY;
        // The loop shrinks the rectangle by one on every side per level. A 5x5 base gives two
        // stair rings and a single capping slab. A 5x3 base gives one ring, then a capped row x
        // 1..3 on the next level. A 6x4 base gives stairs on two levels and no cap, because the
        // bounds cross before a single row remains.
        while (xa <= xb && za <= zb) {
            if (xa == xb || za == zb) {
                fill(xa, y, za, xb, y, zb, slab(slab, false));
                break;
            }
            for (int x = xa; x <= xb; x++) {
                stairs(x, y, za, stairs, Direction.SOUTH, false);
                stairs(x, y, zb, stairs, Direction.NORTH, false);
            }
            // The z range stops short of za and zb, so the corner cells keep the SOUTH or NORTH
            // stairs set by the x rows.
            for (int z = za + 1; z <= zb - 1; z++) {
                stairs(xa, y, z, stairs, Direction.EAST, false);
                stairs(xb, y, z, stairs, Direction.WEST, false);
            }
            xa++;
            xb--;
            za++;
            zb--;
            y++;
        }
        return this;
    }

    /** Flat roof layer with an optional one-block rim ring above its edge. */
    public BlueprintBuilder flatRoof(int x0, int z0, int x1, int z1, int y, BlockState roof, BlockState rim) {
        fill(x0, y, z0, x1, y, z1, roof);
        if (rim != null) {
            // The rim goes one level above the roof and follows its outer edge only.
            walls(x0, y + 1, z0, x1, y + 1, z1, rim);
        }
        return this;
    }

    /** Vertical glass columns along a wall line at a fixed step (windows). */
    public BlueprintBuilder windowsX(int x0, int x1, int z, int y0, int y1, BlockState glass, int step) {
        // The end x1 is excluded so no window lands on the far wall column; x0 = 0, x1 = 10 and
        // step 3 put windows at 2, 5 and 8, with a gap of 2 at each end.
        for (int x = firstWindow(x0, x1, step); x < x1; x += step) {
            fill(x, y0, z, x, y1, z, glass);
        }
        return this;
    }

    public BlueprintBuilder windowsZ(int z0, int z1, int x, int y0, int y1, BlockState glass, int step) {
        for (int z = firstWindow(z0, z1, step); z < z1; z += step) {
            fill(x, y0, z, x, y1, z, glass);
        }
        return this;
    }

    /** First window position, shifted to centre the windows between the wall ends. */
    private static int firstWindow(int a0, int a1, int step) {
        // span counts the cells strictly between the two wall ends minus one; half of what is left
        // after the last full step becomes the starting offset that centres the windows.
        int span = (a1 - a0) - 2;
        if (span <= 0 || step <= 0) {
            return a0 + 1;
        }
        return a0 + 1 + (span % step) / 2;
    }
}
