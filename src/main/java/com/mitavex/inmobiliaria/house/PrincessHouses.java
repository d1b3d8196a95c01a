/*
 * Builds two fixed presets, a quartz castle and a round braid tower, by issuing placement calls on
 * a fresh BlueprintBuilder and returning its built Blueprint. Each preset lays the ground first,
 * then the shell, roofs, furniture and garden. Clears, doors and windows are issued after the
 * walls they cut into. The private cone helper builds every conical cap from stacked layers, and
 * StandardHouses.tree supplies the garden trees. The class keeps no state between calls.
 */
package com.mitavex.inmobiliaria.house;

import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Princess house presets, hand-authored block by block so every room reads
 * clearly.
 */
public final class PrincessHouses {

    private PrincessHouses() {}

    private static BlockState state(Block block) {
        return block.defaultBlockState();
    }

    /** A cone that narrows to a point (solid at the center, no hole). */
    private static void cone(BlueprintBuilder builder, double cx, int y, double cz, double radius, int height,
            BlockState infill) {
        for (int i = 0; i < height; i++) {
            // Radius shrinks linearly from the full value at the bottom layer to radius/height at
            // the top; with radius 3.0 and height 7 the layers run 3.0, 2.57, 2.14 … 0.86, 0.43.
            double r = radius * (height - i) / height;
            // Below 0.75 the layer becomes one block on the truncated axis instead of a disc,
            // which forms the tip; for the turret caps only the last layer (0.43) takes this
            // branch.
            if (r < 0.75) {
                builder.set((int) cx, y + i, (int) cz, infill);
            } else {
                builder.disc(cx, y + i, cz, r, infill);
            }
        }
    }

    /**
     * A pink/white quartz castle with four corner turrets, a round central
     * turret and a flat battlemented main roof. The front faces +Z. 25x32x27.
     */
    public static Blueprint princessCastle() {
        // The corner caps of radius 3 span x 3..21 and z 3..19, and the central end rod at y=30 is
        // the highest placement, so everything stays inside the 25x32x27 plot.
        BlueprintBuilder b = new BlueprintBuilder(25, 32, 27);
        // The hall footprint runs from (6,6) to (18,16), 13 by 11; the portico and path extend
        // toward +Z from z1.
        final int x0 = 6;
        final int x1 = 18;
        final int z0 = 6;
        final int z1 = 16;
        final int cx = 12; // center x (turret axis)
        final int cz = 11; // center z

        BlockState quartz = state(Blocks.QUARTZ_BRICKS);
        BlockState smoothQ = state(Blocks.SMOOTH_QUARTZ);
        BlockState pink = state(Blocks.CONCRETE.pick(DyeColor.PINK));
        BlockState pinkRoof = state(Blocks.DYED_TERRACOTTA.pick(DyeColor.MAGENTA));
        BlockState glassPink = state(Blocks.STAINED_GLASS_PANE.pick(DyeColor.PINK));
        BlockState carpetPink = state(Blocks.CARPET.pick(DyeColor.PINK));

        // Garden plot and stone path.
        b.fill(0, 0, 0, 24, 0, 26, Blocks.GRASS_BLOCK);
        // Issued after the grass fill, so the hall's floor replaces the grass under it.
        b.fill(x0, 0, z0, x1, 0, z1, Blocks.SMOOTH_QUARTZ);
        // The path is three blocks wide, from z=17 just outside the front wall to the plot edge at
        // z=26.
        b.fill(cx - 1, 0, z1 + 1, cx + 1, 0, 26, Blocks.SMOOTH_QUARTZ);

        // Main hall: quartz walls, an upper floor and a pink band.
        b.walls(x0, 1, z0, x1, 9, z1, quartz);
        // The upper floor covers only the inside (x 7..17, z 7..15), leaving the wall ring at y=5
        // for the pink band.
        b.fill(x0 + 1, 5, z0 + 1, x1 - 1, 5, z1 - 1, Blocks.CHERRY_PLANKS);
        // Two window bands on every wall.
        for (int y0 : new int[] {0, 4}) {
            // With y0 of 0 and 4 the panes sit at y 2–3 and 6–7, one band per storey, clear of the
            // floor and band layer at y=5.
            b.windowsX(x0, x1, z0, y0 + 2, y0 + 3, glassPink, 2);
            b.windowsX(x0, x1, z1, y0 + 2, y0 + 3, glassPink, 2);
            b.windowsZ(z0, z1, x0, y0 + 2, y0 + 3, glassPink, 2);
            b.windowsZ(z0, z1, x1, y0 + 2, y0 + 3, glassPink, 2);
        }
        // Recolours the wall layer at y=5; no window pane reaches this layer.
        b.walls(x0, 5, z0, x1, 5, z1, pink);
        b.flatRoof(x0, z0, x1, z1, 10, smoothQ, quartz);
        // Battlement gaps along the roof edge.
        for (int x = x0 + 1; x < x1; x += 2) {
            // x runs 7, 9 … 17, so gaps alternate with solid blocks and the corner columns at x0
            // and x1 are never cleared.
            b.clear(x, 11, z0).clear(x, 11, z1);
        }
        for (int z = z0 + 1; z < z1; z += 2) {
            b.clear(x0, 11, z).clear(x1, 11, z);
        }

        // Entrance portico toward the path.
        b.fill(cx - 2, 1, z1, cx + 2, 4, z1, quartz);
        // Set after the quartz fill, so the door takes the centre of the portico wall at x=12.
        b.door(cx, 1, z1, Blocks.CHERRY_DOOR, Direction.SOUTH);
        // Pillars stand at x=10 and x=14, one block in front of the wall, and the slab row at y=5
        // bridges them.
        b.fill(cx - 2, 1, z1 + 1, cx - 2, 4, z1 + 1, state(Blocks.QUARTZ_PILLAR));
        b.fill(cx + 2, 1, z1 + 1, cx + 2, 4, z1 + 1, state(Blocks.QUARTZ_PILLAR));
        b.fill(cx - 2, 5, z1 + 1, cx + 2, 5, z1 + 1, BlueprintBuilder.slab(Blocks.QUARTZ_SLAB, false));
        b.set(cx - 1, 3, z1 + 1, BlueprintBuilder.facing(Blocks.WALL_TORCH, Direction.SOUTH));
        b.set(cx + 1, 3, z1 + 1, BlueprintBuilder.facing(Blocks.WALL_TORCH, Direction.SOUTH));

        // Four corner turrets with conical caps.
        int[][] towers = {{x0, z0}, {x1, z0}, {x0, z1}, {x1, z1}};
        // Each turret is centred on a hall corner, so its ring overlaps the two walls meeting
        // there.
        for (int[] t : towers) {
            for (int y = 1; y <= 14; y++) {
                b.ring(t[0], y, t[1], 2.5, quartz);
            }
            // Recolours the top quartz layer of the column, which the loop above has already
            // placed.
            b.ring(t[0], 14, t[1], 2.5, pink);
            // The offset puts the panes on the outer face: the north pair (z0=6 < 11) get z=4 and
            // the south pair get z=18.
            b.set(t[0], 7, t[1] + (t[1] < cz ? -2 : 2), glassPink);
            b.set(t[0], 12, t[1] + (t[1] < cz ? -2 : 2), glassPink);
            // Seven layers from y=15 put the single-block tip at y=21, with the gold block at 22
            // and the rod at 23.
            cone(b, t[0], 15, t[1], 3.0, 7, pinkRoof);
            b.set(t[0], 22, t[1], Blocks.GOLD_BLOCK);
            b.set(t[0], 23, t[1], Blocks.END_ROD);
        }

        // Central round turret with a tall spire.
        for (int y = 11; y <= 19; y++) {
            // The column starts at y=11, directly on the flat roof at y=10.
            b.ring(cx, y, cz, 3.0, smoothQ); // a true round column
        }
        // Hollows a 5x5 interior from y=11 to 18, leaving the outer ring and the layer at y=19.
        b.clearBox(cx - 2, 11, cz - 2, cx + 2, 18, cz + 2);
        // Windows in the round turret.
        b.set(cx, 15, cz + 3, glassPink);
        b.set(cx, 16, cz + 3, glassPink);
        b.set(cx + 3, 15, cz, glassPink);
        b.set(cx - 3, 15, cz, glassPink);
        // A single slim battlement ring, then a continuous taper to a point.
        b.ring(cx, 19, cz, 3.0, pink);
        // The nine layers shrink from 4.0 to 0.44 at y=28, the only single-block layer, so the
        // gold block at 29 and the rod at 30 finish the spire.
        cone(b, cx, 20, cz, 4.0, 9, pink);
        b.set(cx, 29, cz, Blocks.GOLD_BLOCK);
        b.set(cx, 30, cz, Blocks.END_ROD);
        b.set(cx, 18, cz, BlueprintBuilder.hanging(Blocks.LANTERN));
        // The door sits in the turret's south face at y=11, so it opens from the roof, not from
        // the hall.
        b.door(cx, 11, cz + 3, Blocks.CHERRY_DOOR, Direction.SOUTH);

        // ---- Interior furniture ----
        // Carpeted central aisle up to a quartz step flanked by gold and tulips.
        b.fill(cx, 1, z0 + 2, cx, 1, z1 - 1, carpetPink);
        // The step sits at z=7, just inside the north wall at z=6.
        b.stairs(cx, 1, z0 + 1, Blocks.QUARTZ_STAIRS, Direction.NORTH, false);
        b.set(cx - 1, 1, z0 + 1, Blocks.GOLD_BLOCK);
        b.set(cx + 1, 1, z0 + 1, Blocks.GOLD_BLOCK);
        b.set(cx - 1, 2, z0 + 1, Blocks.POTTED_PINK_TULIP);
        b.set(cx + 1, 2, z0 + 1, Blocks.POTTED_PINK_TULIP);

        // Three chandeliers strung from the ceiling.
        b.set(cx, 4, cz, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.set(x0 + 3, 4, cz, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.set(x1 - 3, 4, cz, BlueprintBuilder.hanging(Blocks.LANTERN));

        // Library in the north-west corner.
        b.fill(x0 + 1, 1, z0 + 1, x0 + 1, 2, z0 + 3, Blocks.BOOKSHELF);
        // Treasure chest in the north-east corner.
        b.facing(x1 - 1, 1, z0 + 1, Blocks.CHEST, Direction.SOUTH);
        // A cake beside the chest.
        b.set(x1 - 2, 1, z0 + 1, Blocks.CAKE);

        // Ladder up to the upper floor and the roof.
        for (int y = 1; y <= 10; y++) {
            // The ladder stands at (16, y, 15); its rungs at y=5 and y=10 occupy the floor and
            // roof layers in that column.
            b.facing(x1 - 2, y, z1 - 1, Blocks.LADDER, Direction.NORTH);
        }

        // Pink bedroom in the north-west corner of the upper floor.
        b.bed(x0 + 2, 6, z0 + 2, DyeColor.PINK, Direction.NORTH);
        b.bed(x0 + 3, 6, z0 + 2, DyeColor.PINK, Direction.NORTH);
        b.fill(x0 + 1, 6, z0 + 4, x0 + 5, 6, z0 + 7, carpetPink);
        b.facing(x0 + 1, 6, z0 + 2, Blocks.CHEST, Direction.SOUTH); // dress-up chest
        b.set(x0 + 4, 6, z0 + 1, Blocks.POTTED_ALLIUM);
        b.set(x1 - 1, 6, z0 + 1, Blocks.POTTED_CHERRY_SAPLING);

        // Crafting corner in the east.
        b.set(cx, 8, cz, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.set(cx + 3, 6, z0 + 1, Blocks.CRAFTING_TABLE);
        b.set(cx + 4, 6, z0 + 1, Blocks.ENCHANTING_TABLE);

        // Two cherry trees in the corners of the garden.
        StandardHouses.tree(b, 2, 1, 22, Blocks.CHERRY_LOG, Blocks.CHERRY_LEAVES);
        StandardHouses.tree(b, 22, 1, 22, Blocks.CHERRY_LOG, Blocks.CHERRY_LEAVES);

        // Flower rows along the path, leaving the centre clear for the well.
        for (int z = z1 + 3; z <= 25; z++) {
            b.set(cx - 3, 1, z, Blocks.PINK_TULIP);
            b.set(cx + 3, 1, z, Blocks.PINK_TULIP);
            b.set(cx - 4, 1, z, Blocks.ALLIUM);
            b.set(cx + 4, 1, z, Blocks.ALLIUM);
        }
        // Clears x 8..16 at y=1 for z 20..24, leaving flowers only at z=19 and z=25 around the
        // well.
        b.clearBox(cx - 4, 1, 20, cx + 4, 1, 24);

        // Garden well centred on the path.
        b.fill(cx - 3, 0, 20, cx + 3, 0, 24, Blocks.SMOOTH_QUARTZ);
        b.ring(cx, 1, 22.0, 2.5, BlueprintBuilder.slab(Blocks.QUARTZ_SLAB, false));
        b.disc(cx, 1, 22.0, 1.6, state(Blocks.WATER));
        // Issued after the water disc, so the pillar takes the centre column and carries the sea
        // lantern at y=3.
        b.fill(cx, 1, 22, cx, 2, 22, Blocks.QUARTZ_PILLAR);
        b.set(cx, 3, 22, Blocks.SEA_LANTERN);

        return b.build();
    }

    /**
     * A tall round stone tower with Rapunzel's golden braid hanging from its
     * balcony. 17x32x19.
     */
    public static Blueprint braidTower() {
        // The gold tip at y=31 uses the top layer of the 32-high plot.
        BlueprintBuilder b = new BlueprintBuilder(17, 32, 19);
        final double cx = 8;
        final double cz = 8;

        BlockState stone = state(Blocks.STONE_BRICKS);
        BlockState mossy = state(Blocks.MOSSY_STONE_BRICKS);
        BlockState purpleCone = state(Blocks.DYED_TERRACOTTA.pick(DyeColor.PURPLE));
        BlockState glassPanel = state(Blocks.STAINED_GLASS_PANE.pick(DyeColor.MAGENTA));

        // Ground and small garden.
        b.fill(0, 0, 0, 16, 0, 18, Blocks.GRASS_BLOCK);
        // The landing is centred at (8,8), under the tower.
        b.disc(cx, 0, cz, 3.5, state(Blocks.CHERRY_PLANKS)); // base landing
        // The dirt path runs along x=8 from the door side at z=13 to the plot edge at z=18.
        b.fill(8, 0, 13, 8, 0, 18, Blocks.DIRT_PATH);

        // Tall round tower, radius 4.5.
        for (int y = 1; y <= 22; y++) {
            // Moss appears where 7y+3 is divisible by 5, which gives y = 1, 6, 11, 16 and 21:
            // every fifth layer.
            b.ring(cx, y, cz, 4.5, (y * 7 + 3) % 5 == 0 ? mossy : stone);
        }
        // Interior floors at 8 and 16.
        b.disc(cx, 8, cz, 3.6, state(Blocks.CHERRY_PLANKS));
        b.disc(cx, 16, cz, 3.6, state(Blocks.CHERRY_PLANKS));

        // Narrow windows up the tower.
        for (int y : new int[] {3, 11}) {
            // The panes sit 4 blocks north (z=4), west (x=4) and east (x=12) of the centre at y
            // 3–4 and 11–12; the south face at z=12 is left for the door and balcony.
            b.fill(8, y, 4, 8, y + 1, 4, glassPanel);
            b.fill(4, y, 8, 4, y + 1, 8, glassPanel);
            b.fill(12, y, 8, 12, y + 1, 8, glassPanel);
        }
        // Top-storey windows, and an opening in the south wall for the balcony.
        b.fill(8, 18, 4, 8, 19, 4, glassPanel);
        b.fill(4, 18, 8, 4, 19, 8, glassPanel);
        b.fill(12, 18, 8, 12, 19, 8, glassPanel);
        // Opens a 3-wide, 3-high gap in the south wall above the top floor for the balcony.
        b.clearBox(7, 17, 12, 9, 19, 12);
        // A small balcony with a rail.
        b.fill(7, 16, 13, 9, 16, 13, BlueprintBuilder.slab(Blocks.STONE_BRICK_SLAB, true));
        b.fill(7, 17, 13, 9, 17, 13, state(Blocks.CHERRY_FENCE));
        // The golden braid: a column of hay bales down from the balcony.
        for (int y = 1; y <= 15; y++) {
            // The hay column at (10,13) rises from y=1 to 15, ending just below the balcony's
            // level; the Y axis makes the bales stand upright.
            b.set(10, y, 13, BlueprintBuilder.log(Blocks.HAY_BLOCK, Direction.Axis.Y));
        }

        // Conical roof capped with gold.
        b.ring(cx, 22, cz, 4.5, purpleCone);
        // Radius 5.5 overhangs the wall by one block; the eighth layer has radius 0.69, under
        // 0.75, so the tip is one block at y=30 and the gold block at 31.
        cone(b, cx, 23, cz, 5.5, 8, purpleCone);
        b.set(8, 31, 8, Blocks.GOLD_BLOCK);

        // Door on the south side.
        b.door(8, 1, 12, Blocks.CHERRY_DOOR, Direction.SOUTH);

        // Interior stairwell: a ladder up through every storey.
        for (int y = 1; y <= 16; y++) {
            // The ladder hugs the north wall at (9, y, 5) from y=1 to 16, passing through both
            // floors.
            b.facing(9, y, 5, Blocks.LADDER, Direction.SOUTH);
        }

        // Furnishings per storey.
        // Ground: crafting table and furnace.
        b.set(6, 1, 7, Blocks.CRAFTING_TABLE);
        b.facing(6, 1, 9, Blocks.FURNACE, Direction.EAST);
        b.set(8, 6, 8, BlueprintBuilder.hanging(Blocks.LANTERN));
        // Library floor.
        b.fill(5, 9, 7, 5, 10, 9, Blocks.BOOKSHELF);
        b.fill(11, 9, 7, 11, 10, 9, Blocks.BOOKSHELF);
        b.set(9, 9, 9, Blocks.ENCHANTING_TABLE);
        b.set(8, 14, 8, BlueprintBuilder.hanging(Blocks.LANTERN));
        // Top-storey bedroom with the purple bed.
        b.bed(6, 17, 9, DyeColor.PURPLE, Direction.NORTH);
        b.facing(10, 17, 7, Blocks.CHEST, Direction.SOUTH);
        b.fill(6, 17, 10, 7, 17, 11, Blocks.CARPET.pick(DyeColor.MAGENTA));
        b.set(10, 17, 9, Blocks.POTTED_ALLIUM);
        b.set(8, 21, 8, BlueprintBuilder.hanging(Blocks.LANTERN));

        // Cottage garden: two cherry trees and a row of tall flowers.
        StandardHouses.tree(b, 2, 1, 2, Blocks.CHERRY_LOG, Blocks.CHERRY_LEAVES);
        StandardHouses.tree(b, 14, 1, 2, Blocks.CHERRY_LOG, Blocks.CHERRY_LEAVES);
        Block[] tall = {Blocks.LILAC, Blocks.PEONY, Blocks.ROSE_BUSH};
        int flowers = 0;
        for (int x = 1; x <= 15; x += 2) {
            if (x != 7 && x != 9) {
                // x takes 1, 3, 5, 11, 13 and 15, because 7 and 9 flank the x=8 path; the counter
                // cycles lilac, peony, rose twice.
                b.tallFlower(x, 1, 17, tall[flowers++ % tall.length]);
            }
        }

        return b.build();
    }
}
