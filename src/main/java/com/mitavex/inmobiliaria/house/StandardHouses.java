/*
 * Generates house blueprints procedurally from a palette, a wall-to-wall footprint, a storey
 * count, a roof style and a bit mask of extras. house sizes a BlueprintBuilder around the
 * footprint. It then writes the plot, shell, per-storey windows, ceilings and lights, the door,
 * the furniture and the roof in a fixed order, and runs the feature helpers last. Because later
 * writes land on top of earlier ones, that order decides which block wins where two writes
 * overlap. The porch, balcony, garden and tree helpers only write into the builder passed to them.
 */
package com.mitavex.inmobiliaria.house;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Parametric house factory: every house is a {@link Palette} (the look) combined with a footprint,
 * a storey count, a roof style and a set of optional features.
 */
public final class StandardHouses {

    /**
     * FLAT gives a fixed roofRise of 2, while GABLE and HIP rise with the shorter side of the
     * footprint.
     */
    public enum Roof { GABLE, HIP, FLAT }

    // --- Features (bit flags) -------------------------------------------------------------------
    public static final int PORCH = 1;      // front deck + posts + roof slab + path
    /**
     * The flag values are distinct powers of two so they can be ORed together, e.g. PORCH |
     * CHIMNEY | GARDEN = 11; house tests each one with a bitwise AND, and BALCONY only takes
     * effect when floors > 1.
     */
    public static final int CHIMNEY = 2;    // brick stack topped by a lit campfire
    public static final int FENCE = 4;      // low fence perimeter with a gate
    public static final int GARDEN = 8;     // flower border + shrubs along the front
    public static final int BALCONY = 16;   // upper-storey balcony over the entrance
    public static final int TREE = 32;      // accent tree in a front corner of the plot

    /**
     * Height of one storey in blocks: the floor layer at f, wall rows f + 1 to f + 3, and the next
     * ceiling at f + 4, so topY = floors * STOREY.
     */
    private static final int STOREY = 4;

    private StandardHouses() {}

    /** Builds a house on a grass plot at {@code y = 0}. */
    public static Blueprint house(Palette p, int width, int depth, int floors, Roof roof, int features) {
        // The walls occupy x0..x1 and z0..z1, so width and depth count the wall blocks
        // too; e.g. width = 7 puts the walls at x = 2 and x = 8, with five floor blocks
        // between them.
        final int ox = 2, oz = 2;
        final int x0 = ox, z0 = oz, x1 = x0 + width - 1, z1 = z0 + depth - 1;
        // Two-block margin around the walls, with two extra rows in front for the path and porch.
        final int sx = width + 2 * ox;
        // Worked example for 7 x 7: sx = 11 (x 0..10, two free columns each side) and sz = 13
        // (walls at z 2..8, four front rows at z 9..12).
        final int sz = depth + 2 * oz + 2;
        final int topY = floors * STOREY;
        // Pitched roofs rise with the shorter side: a minimum of 7 gives (7 + 3) / 2 + 1 = 6; sy
        // adds three more rows so the chimney stack, which reaches topY + roofRise, still fits
        // with its campfire one above it, e.g. two floors: 8 + 6 + 3 = 17.
        final int roofRise = roof == Roof.FLAT ? 2 : (Math.min(width, depth) + 3) / 2 + 1;
        final int sy = topY + roofRise + 3;

        BlueprintBuilder b = new BlueprintBuilder(sx, sy, sz);
        final int mx = (x0 + x1) / 2;
        final int mz = (z0 + z1) / 2;
        // An even footprint width has no single centre column, so the door becomes two wide:
        // width = 8 gives x1 - x0 = 7, mx = 5 and dR = 6; an odd width keeps dR == mx and a
        // single door.
        final boolean wideDoor = (x1 - x0) % 2 == 1;
        final int dR = wideDoor ? mx + 1 : mx;

        // Grass plot, foundation ring under the walls, floor inside and a path from the door to the edge.
        b.fill(0, 0, 0, sx - 1, 0, sz - 1, Blocks.GRASS_BLOCK);
        // The foundation covers the whole footprint, then the floor overwrites everything but its
        // outer ring, leaving that ring under the walls.
        b.fill(x0, 0, z0, x1, 0, z1, p.foundation());
        b.fill(x0 + 1, 0, z0 + 1, x1 - 1, 0, z1 - 1, p.floor());
        // The path spans columns mx..dR, matching the door width, from just outside the front wall
        // to the plot's front edge.
        b.fill(mx, 0, z1 + 1, dR, 0, sz - 1, Blocks.DIRT_PATH);

        // Outer walls for all storeys.
        b.walls(x0, 1, z0, x1, topY - 1, z1, p.wall());

        // f is the storey's floor level, and the windows sit two above it; the ceiling at f +
        // STOREY is also the next storey's floor, so the top storey's ceiling lands at topY, where
        // the roof starts.
        for (int s = 0; s < floors; s++) {
            final int f = s * STOREY;
            final int win = f + 2;
            // Windows on all four walls.
            b.windowsX(x0, x1, z0, win, win, p.glass(), 2);
            b.windowsX(x0, x1, z1, win, win, p.glass(), 2);
            b.windowsZ(z0, z1, x0, win, win, p.glass(), 2);
            b.windowsZ(z0, z1, x1, win, win, p.glass(), 2);
            b.fill(x0 + 1, f + STOREY, z0 + 1, x1 - 1, f + STOREY, z1 - 1, p.floor());
            // Beam ring along the walls at each ceiling.
            b.fill(x0, f + STOREY, z0, x1, f + STOREY, z0, p.pillarState(Direction.Axis.X));
            b.fill(x0, f + STOREY, z1, x1, f + STOREY, z1, p.pillarState(Direction.Axis.X));
            b.fill(x0, f + STOREY, z0 + 1, x0, f + STOREY, z1 - 1, p.pillarState(Direction.Axis.Z));
            b.fill(x1, f + STOREY, z0 + 1, x1, f + STOREY, z1 - 1, p.pillarState(Direction.Axis.Z));
            // A hanging lantern mid-ceiling lights the room.
            b.set(mx, f + STOREY - 1, mz, BlueprintBuilder.hanging(Blocks.LANTERN));
        }

        // Corner pillars up to the roofline.
        b.corners(x0, 1, z0, x1, topY, z1, p.pillarState(Direction.Axis.Y));

        // Solid wall around the doorway (built after the windows so no glass is left there), then the door.
        b.fill(mx - 1, 1, z1, dR + 1, STOREY - 1, z1, p.wall());
        // Either way the doorway is flanked by a wall block on each side, since columns mx - 1..dR
        // + 1 were just rewritten as wall for y 1..3.
        if (wideDoor) {
            b.doubleDoor(dR, 1, z1, p.door(), Direction.SOUTH);
        } else {
            b.door(mx, 1, z1, p.door(), Direction.SOUTH);
        }

        // A ladder on the back wall connects the storeys.
        if (floors > 1) {
            // The ladder sits in the back-right interior corner and climbs from y 1 to the top
            // storey's floor, e.g. 1..4 for two floors. Because it is placed after the ceiling
            // fills, its upper rungs take the place of the floor blocks there and open a hatch
            // through each ceiling.
            final int lx = x1 - 1, lz = z0 + 1;
            for (int y = 1; y <= (floors - 1) * STOREY; y++) {
                b.facing(lx, y, lz, Blocks.LADDER, Direction.SOUTH);
            }
        }

        // Ground storey: work corner at the back wall, living area up front.
        b.set(x0 + 1, 1, z0 + 1, Blocks.CRAFTING_TABLE);
        b.facing(x0 + 2, 1, z0 + 1, Blocks.FURNACE, Direction.SOUTH);
        // The chest and the bookshelf column appear only when that side measures at least 7 blocks
        // from wall to wall.
        if (width >= 7) b.facing(x0 + 3, 1, z0 + 1, Blocks.CHEST, Direction.SOUTH);
        if (depth >= 7) b.fill(x0 + 1, 1, z0 + 3, x0 + 1, 2, z0 + 4, Blocks.BOOKSHELF);
        b.set(x1 - 1, 1, z1 - 1, Blocks.POTTED_FERN);

        // Bedroom on the top storey.
        int bedY = (floors - 1) * STOREY + 1;
        // bedY is one above the top storey's floor, so a single-storey house gets its bed on the
        // ground floor; the bed sits just inside the front wall at z1 - 1 and faces north.
        b.bed(x0 + 1, bedY, z1 - 1, p.bedColor(), Direction.NORTH);
        if (width >= 7) b.bed(x0 + 2, bedY, z1 - 1, p.bedColor(), Direction.NORTH);
        // With more than one storey, the upper room also gets a chest in its back-left corner and
        // a carpet in the centre column, under the lantern hanging from its ceiling.
        if (floors > 1) {
            b.facing(x0 + 1, bedY, z0 + 1, Blocks.CHEST, Direction.SOUTH);
            // Carpet in the bed color in the middle of the upper room.
            b.set(mx, bedY, mz, Blocks.CARPET.pick(p.bedColor()));
        }

        switch (roof) {
            case GABLE -> {
                // The ridge runs along the longer side, and along X on a tie; both variants
                // overhang the walls by one block on every side and are also given the wall block
                // and the wall span along the ridge axis.
                if (width >= depth) {
                    b.gableRoofX(x0 - 1, x1 + 1, z0 - 1, z1 + 1, topY,
                            p.roofStairs(), p.roofSlab(), p.wall(), x0, x1);
                } else {
                    b.gableRoofZ(z0 - 1, z1 + 1, x0 - 1, x1 + 1, topY,
                            p.roofStairs(), p.roofSlab(), p.wall(), z0, z1);
                }
                // Corner pillars at the roofline under the gable.
                b.corners(x0, topY, z0, x1, topY, z1, p.pillarState(Direction.Axis.Y));
            }
            // A hip roof gets no extra corner pillars and uses the same one-block overhang.
            case HIP -> b.hipRoof(x0 - 1, x1 + 1, z0 - 1, z1 + 1, topY, p.roofStairs(), p.roofSlab());
            case FLAT -> {
                // Unlike the pitched roofs, the flat roof stays within the wall footprint, and its
                // corner caps and lanterns sit one block above topY.
                b.flatRoof(x0, z0, x1, z1, topY, p.roofBlock(), p.fence());
                // Pillar caps over the corners and two rooftop lanterns.
                b.corners(x0, topY + 1, z0, x1, topY + 1, z1, p.pillarState(Direction.Axis.Y));
                b.set(x0 + 1, topY + 1, z0 + 1, Blocks.LANTERN);
                b.set(x1 - 1, topY + 1, z1 - 1, Blocks.LANTERN);
            }
        }

        // Features run after the shell, so the balcony's door patch and the chimney's bricks
        // replace wall blocks already placed; with both PORCH and BALCONY set, the balcony's slabs
        // at y 4 are written after the porch roof at the same height.
        if ((features & PORCH) != 0) porch(b, p, x0, x1, z1, mx);
        if ((features & BALCONY) != 0 && floors > 1) balcony(b, p, mx, z1);
        if ((features & CHIMNEY) != 0) {
            int cx = x0 + 1, cz = z0;       // in the back wall
            // The stack rises to topY + roofRise, the roof's full rise, with the campfire one
            // above it; sy reserves room for both.
            int ty = topY + roofRise;
            b.fill(cx, 1, cz, cx, ty, cz, Blocks.BRICKS);
            b.set(cx, ty + 1, cz, BlueprintBuilder.lit(Blocks.CAMPFIRE, true));  // smoke on top of the stack
            b.facing(cx, 1, cz + 1, Blocks.FURNACE, Direction.SOUTH);
        }
        if ((features & FENCE) != 0) {
            // walls drawn at y = 1 only traces the plot's outer edge as a fence one block high;
            // the gate replaces the fence where the path meets the front edge.
            b.walls(0, 1, 0, sx - 1, 1, sz - 1, p.fence());
            b.facing(mx, 1, sz - 1, p.fenceGate(), Direction.SOUTH);
        }
        // z1 + 3 is the row just inside the front fence: with sz = depth + 6 and z1 =
        // depth + 1, it equals sz - 2.
        if ((features & GARDEN) != 0) garden(b, mx, x0, x1, z1 + 3, sx);
        if ((features & TREE) != 0) tree(b, 1, 1, sz - 3, Blocks.OAK_LOG, Blocks.OAK_LEAVES);

        return b.build();
    }

    /** Front porch: deck, corner posts, slab roof and two hanging lanterns. */
    private static void porch(BlueprintBuilder b, Palette p, int x0, int x1, int z1, int mx) {
        // The deck covers the two rows in front of the wall, z1 + 1 and z1 + 2, across the full
        // front and replaces the path at y 0 there; afterwards only the centre column of the outer
        // row is turned back into path.
        int pz = z1 + 2;
        b.fill(x0, 0, z1 + 1, x1, 0, pz, p.floor());        // deck
        b.fill(x0, 1, pz, x0, 3, pz, p.fence());            // corner posts
        b.fill(x1, 1, pz, x1, 3, pz, p.fence());
        // The bottom-half slab at y 4 is level with the ground storey's ceiling, and the posts
        // spanning y 1 to 3 end just below it.
        b.fill(x0, 4, z1 + 1, x1, 4, pz, BlueprintBuilder.slab(p.roofSlab(), false));  // porch roof
        b.set(x0 + 1, 3, pz, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.set(x1 - 1, 3, pz, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.stairs(x0 + 1, 1, z1 + 1, p.roofStairs(), Direction.WEST, false); // stair seat
        b.set(mx, 0, pz, Blocks.DIRT_PATH);                 // out to the street
    }

    /** A second-storey balcony over the entrance with a railing and a door back into the house. */
    private static void balcony(BlueprintBuilder b, Palette p, int mx, int z1) {
        // y is fixed at 4, the first ceiling, so the balcony always hangs over the ground-floor
        // door whatever the storey count; its top-half slabs form a deck flush with the upper
        // floor.
        int y = 4;
        b.fill(mx - 2, y, z1 + 1, mx + 2, y, z1 + 2, BlueprintBuilder.slab(p.roofSlab(), true));
        // The railing runs along the outer row and the two ends of the inner row, which leaves the
        // middle of the inner row open against the wall.
        b.fill(mx - 2, y + 1, z1 + 2, mx + 2, y + 1, z1 + 2, p.fence());
        b.fill(mx - 2, y + 1, z1 + 1, mx - 2, y + 1, z1 + 1, p.fence());
        b.fill(mx + 2, y + 1, z1 + 1, mx + 2, y + 1, z1 + 1, p.fence());
        // Door back through the upper front wall, with a potted flower on the balcony.
        b.fill(mx - 1, y + 1, z1, mx + 1, y + 3, z1, p.wall());
        b.door(mx, y + 1, z1, p.door(), Direction.SOUTH);
        b.set(mx - 1, y + 1, z1 + 1, Blocks.POTTED_RED_TULIP);
    }

    /** A flower border along the front with shrubs at both ends. */
    static void garden(BlueprintBuilder b, int mx, int x0, int x1, int z, int sx) {
        Block[] flowers = {Blocks.POPPY, Blocks.DANDELION, Blocks.AZURE_BLUET,
                Blocks.OXEYE_DAISY, Blocks.CORNFLOWER, Blocks.ALLIUM};
        int i = 0;
        // The range is clamped to x 1..sx - 2 and skips mx - 1..mx + 1, which also covers the
        // second path column of a double door; i only advances on planted spots, so the six
        // flowers cycle without gaps.
        for (int x = Math.max(1, x0); x <= Math.min(sx - 2, x1); x++) {
            if (Math.abs(x - mx) <= 1) continue;            // keep the walkway clear
            b.set(x, 1, z, flowers[i++ % flowers.length]);
        }
        // The shrubs go one column beyond each end wall, clamped to the same range; with x0 = 2
        // they land at x = 1 and x = sx - 2.
        b.set(Math.max(1, x0 - 1), 1, z, BlueprintBuilder.leaves(Blocks.AZALEA_LEAVES));
        b.set(Math.min(sx - 2, x1 + 1), 1, z, BlueprintBuilder.leaves(Blocks.FLOWERING_AZALEA_LEAVES));
    }

    /** Small tree with the given log and leaves, trunk base at (x, y, z). */
    static void tree(BlueprintBuilder b, int x, int y, int z, Block log, Block leaves) {
        BlockState leaf = BlueprintBuilder.leaves(leaves);
        for (int ly = y + 2; ly <= y + 4; ly++) {
            // Two layers at y + 2 and y + 3 have radius 2 with their four outer corners cut, 21
            // leaves each, then y + 4 is a full 3 x 3 layer, and a single leaf caps y + 5.
            int r = (ly == y + 4) ? 1 : 2;
            for (int dz = -r; dz <= r; dz++)
                for (int dx = -r; dx <= r; dx++)
                    if (!(Math.abs(dx) == r && Math.abs(dz) == r && r == 2)) b.set(x + dx, ly, z + dz, leaf);
        }
        b.set(x, y + 5, z, leaf);
        // The trunk is filled last, so it replaces the leaves already set in its own column in the
        // two lower layers.
        b.fill(x, y, z, x, y + 3, z, BlueprintBuilder.log(log, Direction.Axis.Y));
    }
}
