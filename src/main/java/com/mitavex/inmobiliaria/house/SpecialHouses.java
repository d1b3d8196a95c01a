/*
 * Builds the fixed landmark Blueprints. Each public method creates its own BlueprintBuilder sized
 * to its plot, lays the ground at y=0, draws the shell, openings and roof, places furnishings, and
 * returns build(). The code relies on a later call at the same coordinate replacing an earlier
 * one, so order matters: openings are cleared after walls, ladders run through floors drawn before
 * them, and trunks and poles are redrawn after roofs and canopies. Coordinates are x, y, z with y
 * up, and front doors face SOUTH on the high-z side. No state is shared; volume and sq are private
 * helpers, and StandardHouses supplies a tree and a garden.
 */
package com.mitavex.inmobiliaria.house;

import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Iconic landmark structures.
 * Each one has a distinctive shape and a handful of functional rooms:
 * a wizard tower, a lighthouse, a japanese house, a modern villa, a medieval
 * castle, a windmill, a treehouse, an igloo, a hobbit hole, a stilt house on
 * water, a mushroom house, and a small mansion.
 */
public final class SpecialHouses {

    /**
     * The class holds only static factory methods and helpers, so the constructor is private and
     * the class is not instantiated.
     */
    private SpecialHouses() {}

    /**
     * Returns the block's default state. Calls that take a BlockState (ring, disc, walls, fill
     * with a state) get plain blocks through this, while set and fill are also called directly
     * with a Block.
     */
    private static BlockState s(Block b) { return b.defaultBlockState(); }

    // ---- wizard tower -------------------------------------------------------

    public static Blueprint wizardTower() {
        // The plot is 13 x 31 x 13 with the tower axis at x=z=6 (c), 6 blocks from each edge; the
        // 5.5 moss disc and balcony ring are the widest shapes drawn around it.
        BlueprintBuilder b = new BlueprintBuilder(13, 31, 13);
        double c = 6;
        b.fill(0, 0, 0, 12, 0, 12, Blocks.GRASS_BLOCK);
        b.disc(c, 0, c, 5.5, s(Blocks.MOSSY_COBBLESTONE));
        // The 3.5 plank disc overwrites the middle of the 5.5 moss disc, which leaves a
        // cobblestone apron outside the tower floor.
        b.disc(c, 0, c, 3.5, s(Blocks.DARK_OAK_PLANKS));
        // stone wall with chiselled and mossy bands
        for (int y = 1; y <= 20; y++) {
            // Band choice for y=1..20: y divisible by 5 (5, 10, 15, 20) gives chiselled bricks.
            // That test comes first, so y=15 is chiselled even though it is also divisible by 3.
            // Otherwise y divisible by 3 (3, 6, 9, 12, 18) gives mossy bricks, and every other
            // level gets plain stone bricks.
            b.ring(c, y, c, 4.5,
                    s(y % 5 == 0 ? Blocks.CHISELED_STONE_BRICKS
                            : y % 3 == 0 ? Blocks.MOSSY_STONE_BRICKS : Blocks.STONE_BRICKS));
        }
        // interior floor levels
        for (int floor = 5; floor <= 15; floor += 5) b.disc(c, floor, c, 3.5, s(Blocks.DARK_OAK_PLANKS));
        // tall narrow windows on opposite sides of the tower
        for (int y = 2; y <= 17; y += 5) {
            // x=2 and x=10 lie 4 blocks either side of the axis at z=6. The loop runs y=2, 7, 12,
            // 17 and also fills y+1, so each side gets two-high windows at 2-3, 7-8, 12-13 and
            // 17-18, one pair per storey.
            b.set(2, y, 6, Blocks.STAINED_GLASS_PANE.pick(DyeColor.PURPLE));
            b.set(10, y, 6, Blocks.STAINED_GLASS_PANE.pick(DyeColor.PURPLE));
            b.set(2, y + 1, 6, Blocks.STAINED_GLASS_PANE.pick(DyeColor.PURPLE));
            b.set(10, y + 1, 6, Blocks.STAINED_GLASS_PANE.pick(DyeColor.PURPLE));
        }
        // balcony ring
        b.ring(c, 15, c, 5.5, BlueprintBuilder.slab(Blocks.DARK_OAK_SLAB, true));
        // The fence ring uses the same 5.5 radius one level above the slab ring at y=15, so it
        // stands on the balcony's outer edge.
        b.ring(c, 16, c, 5.5, s(Blocks.DARK_OAK_FENCE));
        // The upper door sits at z=10, 4 south of the axis, and opens from the top storey onto the
        // balcony.
        b.door(6, 16, 10, Blocks.DARK_OAK_DOOR, Direction.SOUTH);
        // tapered cone roof
        BlockState roof = s(Blocks.DYED_TERRACOTTA.pick(DyeColor.PURPLE));
        double r = 5.5;
        int y = 21;
        // The cone loop draws one ring per level from y=21, shrinking the radius by 0.7 each time:
        // 5.5, 4.8, 4.1, 3.4, 2.7, 2.0, 1.3, 0.6. That is eight rings over y=21..28; the next
        // radius, about -0.1, fails the 0.4 test.
        while (r > 0.4) {
            b.ring(c, y, c, r, roof);
            y++;
            r -= 0.7;
        }
        // roof finial: dark pole, end-rod tip, hanging lantern under the roof
        b.fill(6, 21, 6, 6, 28, 6, Blocks.DARK_OAK_FENCE);
        b.set(6, 29, 6, BlueprintBuilder.facing(Blocks.END_ROD, Direction.UP));
        // The soul lantern at y=20 is one level under the first roof ring at y=21, at the top of
        // the wall.
        b.set(6, 20, 6, BlueprintBuilder.hanging(Blocks.SOUL_LANTERN));
        // ---- interior walkthrough: door on the south, ladder up the north wall ----
        b.door(6, 1, 10, Blocks.DARK_OAK_DOOR, Direction.SOUTH);
        // The stair goes at z=11, just outside the door at z=10, and at y=0, so it steps up to the
        // door sill at y=1.
        b.stairs(6, 0, 11, Blocks.STONE_BRICK_STAIRS, Direction.NORTH, false);   // step in from outside
        // The ladder at z=3 lies 3 north of the axis, inside the 3.5 floor discs. It runs through
        // the floors at y=5, 10 and 15, which are drawn before it, giving one climb to the balcony
        // level.
        for (int y1 = 1; y1 <= 15; y1++) b.facing(6, y1, 3, Blocks.LADDER, Direction.SOUTH);
        // ---- helpful rooms, layered up floor to floor ----
        // GROUND floor (y=1): study / library room
        b.set(6, 1, 6, Blocks.ENCHANTING_TABLE);                  // the wizard's centrepiece spellwork desk
        // Two bookshelf walls, three high at x=3 and x=9 over z=5..7, flank the enchanting table
        // at the axis.
        b.fill(3, 1, 5, 3, 3, 7, Blocks.BOOKSHELF);
        b.fill(9, 1, 5, 9, 3, 7, Blocks.BOOKSHELF);
        b.set(6, 4, 6, BlueprintBuilder.hanging(Blocks.LANTERN));
        // 2ND floor (y=6): bedroom
        b.bed(4, 6, 7, DyeColor.PURPLE, Direction.NORTH);
        b.facing(8, 6, 7, Blocks.CHEST, Direction.WEST);
        b.set(6, 9, 6, BlueprintBuilder.hanging(Blocks.LANTERN));
        // 3RD floor (y=11): potions laboratory
        b.set(4, 11, 6, Blocks.BREWING_STAND);
        b.set(8, 11, 6, Blocks.CAULDRON);
        b.facing(6, 11, 8, Blocks.BARREL, Direction.UP);
        b.set(6, 14, 6, BlueprintBuilder.hanging(Blocks.LANTERN));
        // 4TH floor (y=16): observatory on the balcony level
        b.set(6, 16, 6, Blocks.LECTERN);
        b.set(4, 16, 5, Blocks.AMETHYST_BLOCK);
        b.set(4, 17, 5, Blocks.AMETHYST_CLUSTER);
        return b.build();
    }

    // ---- lighthouse ---------------------------------------------------------

    public static Blueprint lighthouse() {
        // The plot is 11 x 26 x 11 with the axis at x=z=5; the 5.0 stone disc reaches the plot
        // edges.
        BlueprintBuilder b = new BlueprintBuilder(11, 26, 11);
        double c = 5;
        b.fill(0, 0, 0, 10, 0, 10, Blocks.SAND);
        b.disc(c, 0, c, 5.0, s(Blocks.STONE));
        b.disc(c, 0, c, 2.5, s(Blocks.SPRUCE_PLANKS));
        // striped tower shaft, red and white bands of three blocks
        for (int y = 1; y <= 18; y++) {
            // Integer division groups levels in threes: y=1..3 gives 0 (white), 4..6 gives 1
            // (red), 7..9 gives 2 (white), and so on. The shaft therefore shows six bands, white
            // first, ending red at 16..18.
            boolean red = ((y - 1) / 3) % 2 == 1;
            b.ring(c, y, c, 3.5, s(Blocks.CONCRETE.pick(red ? DyeColor.RED : DyeColor.WHITE)));
        }
        // The loop places floors at y=6 and 12 only. The gallery disc at y=18 acts as the third
        // floor.
        for (int floor = 6; floor <= 12; floor += 6) b.disc(c, floor, c, 2.5, s(Blocks.SPRUCE_PLANKS));
        // lantern room
        b.disc(c, 18, c, 4.5, s(Blocks.SMOOTH_STONE));
        b.ring(c, 19, c, 4.5, s(Blocks.IRON_BARS));
        b.ring(c, 19, c, 2.5, s(Blocks.GLASS));
        b.ring(c, 20, c, 2.5, s(Blocks.GLASS));
        b.ring(c, 21, c, 2.5, s(Blocks.GLASS));
        // Two sea lanterns stack on the axis at y=19 and 20, inside the glass rings.
        b.fill(5, 19, 5, 5, 20, 5, Blocks.SEA_LANTERN);
        // lantern room roof
        b.disc(c, 22, c, 2.5, s(Blocks.CONCRETE.pick(DyeColor.RED)));
        b.disc(c, 23, c, 1.5, s(Blocks.CONCRETE.pick(DyeColor.RED)));
        // The end rod at y=24 caps the two red roof discs at y=22 (2.5) and y=23 (1.5).
        b.set(5, 24, 5, BlueprintBuilder.facing(Blocks.END_ROD, Direction.UP));
        // The door at z=8 lies 3 south of the axis, matching the shaft wall radius.
        b.door(5, 1, 8, Blocks.SPRUCE_DOOR, Direction.SOUTH);
        // ---- climbable interior: a ladder running the full height of the shaft ----
        b.set(3, 3, 8, Blocks.GLASS_PANE);                        // a sight-line out toward the sea
        b.set(7, 9, 8, Blocks.GLASS_PANE);
        b.set(3, 15, 8, Blocks.GLASS_PANE);
        for (int y1 = 1; y1 <= 18; y1++) b.facing(5, y1, 3, Blocks.LADDER, Direction.SOUTH);
        // The ladder column (5, 3) lies 2 from the axis, within the 2.5 glass ring drawn at y=19.
        // That block is cleared, then the ladder is extended one more level into the lantern room.
        b.clear(5, 19, 3);                                        // open a gap into the lantern room
        b.facing(5, 19, 3, Blocks.LADDER, Direction.SOUTH);
        // ---- interior rooms ----
        // GROUND (y=1): supply store
        b.set(6, 1, 5, Blocks.BARREL);
        b.set(4, 1, 5, Blocks.CRAFTING_TABLE);
        // Lanterns at y=5, 11 and 17 each hang just under the floors at 6, 12 and 18.
        b.set(5, 5, 5, BlueprintBuilder.hanging(Blocks.LANTERN));
        // 2ND (y=6): keeper's bedroom
        b.bed(4, 7, 7, DyeColor.BLUE, Direction.NORTH);
        b.facing(6, 7, 6, Blocks.CHEST, Direction.WEST);
        b.set(5, 11, 5, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.set(5, 17, 5, BlueprintBuilder.hanging(Blocks.LANTERN));
        return b.build();
    }

    // ---- japanese house -----------------------------------------------------

    public static Blueprint japaneseHouse() {
        // The plot is 15 x 13 x 15. The stone plinth spans x=2..12 and z=2..11, and the y=1 plank
        // deck on it puts the walls' base at y=2.
        BlueprintBuilder b = new BlueprintBuilder(15, 13, 15);
        b.fill(0, 0, 0, 14, 0, 14, Blocks.GRASS_BLOCK);
        b.fill(2, 0, 2, 12, 0, 11, Blocks.STONE_BRICKS);          // raised stone plinth
        b.fill(2, 1, 2, 12, 1, 11, Blocks.SPRUCE_PLANKS);
        // white shoji walls on dark-wood frame
        BlockState paper = s(Blocks.CONCRETE.pick(DyeColor.WHITE));
        b.walls(3, 2, 3, 11, 4, 9, paper);
        // Dark-oak posts stand at odd x (3..11) on the back and front walls and at odd z (3..9) on
        // the sides, three blocks tall over y=2..4. The corners get a post from both loops.
        for (int x = 3; x <= 11; x += 2) {
            b.fill(x, 2, 3, x, 4, 3, BlueprintBuilder.log(Blocks.DARK_OAK_LOG, Direction.Axis.Y));
            b.fill(x, 2, 9, x, 4, 9, BlueprintBuilder.log(Blocks.DARK_OAK_LOG, Direction.Axis.Y));
        }
        for (int z = 3; z <= 9; z += 2) {
            b.fill(3, 2, z, 3, 4, z, BlueprintBuilder.log(Blocks.DARK_OAK_LOG, Direction.Axis.Y));
            b.fill(11, 2, z, 11, 4, z, BlueprintBuilder.log(Blocks.DARK_OAK_LOG, Direction.Axis.Y));
        }
        // The y=5 beam ring uses X-axis logs along the front and back. The side runs cover only
        // z=4..8 with Z-axis logs, so the corners keep their X logs.
        b.fill(3, 5, 3, 11, 5, 3, BlueprintBuilder.log(Blocks.DARK_OAK_LOG, Direction.Axis.X));
        b.fill(3, 5, 9, 11, 5, 9, BlueprintBuilder.log(Blocks.DARK_OAK_LOG, Direction.Axis.X));
        b.fill(3, 5, 4, 3, 5, 8, BlueprintBuilder.log(Blocks.DARK_OAK_LOG, Direction.Axis.Z));
        b.fill(11, 5, 4, 11, 5, 8, BlueprintBuilder.log(Blocks.DARK_OAK_LOG, Direction.Axis.Z));
        b.fill(4, 5, 4, 10, 5, 8, Blocks.DARK_OAK_PLANKS);        // ceiling
        // Windows go at even x and even z, so each pane falls between two odd-coordinate posts.
        for (int x = 4; x <= 10; x += 2) b.set(x, 3, 3, Blocks.GLASS_PANE);
        for (int z = 4; z <= 8; z += 2) { b.set(3, 3, z, Blocks.GLASS_PANE); b.set(11, 3, z, Blocks.GLASS_PANE); }
        // This paper fill overwrites the post that the odd-x loop put at (7, 2..4, 9) before the
        // door goes there. The panes at x=6 and x=8 then flank the door.
        b.fill(6, 2, 9, 8, 4, 9, paper);
        b.door(7, 2, 9, Blocks.SPRUCE_DOOR, Direction.SOUTH);
        b.set(6, 3, 9, Blocks.GLASS_PANE);
        b.set(8, 3, 9, Blocks.GLASS_PANE);
        // corner posts and eaves roof with upturned tips
        for (int[] post : new int[][]{{2, 2}, {12, 2}, {2, 11}, {12, 11}}) {
            b.fill(post[0], 2, post[1], post[0], 5, post[1], Blocks.DARK_OAK_FENCE);
        }
        // The hip roof spans x and z from 1 to 13 at base y=6, overhanging the plinth. The four
        // top slabs then sit at its corners, at y=6.
        b.hipRoof(1, 13, 1, 12, 6, Blocks.DEEPSLATE_TILE_STAIRS, Blocks.DEEPSLATE_TILE_SLAB);
        for (int[] tip : new int[][]{{1, 1}, {13, 1}, {1, 12}, {13, 12}}) {
            b.set(tip[0], 6, tip[1], BlueprintBuilder.slab(Blocks.DEEPSLATE_TILE_SLAB, true));
        }
        // The step at z=12 is one block beyond the plinth edge (z=11), facing north onto the deck.
        // Gravel continues from it to the plot edge at z=14.
        b.stairs(7, 1, 12, Blocks.SPRUCE_STAIRS, Direction.NORTH, false); // front step
        b.fill(7, 0, 13, 7, 0, 14, Blocks.GRAVEL);                         // gravel path to the step

        // ---- living quarters: red futon (sleep), low writing table, tokonoma alcove, storage ----
        b.bed(5, 2, 8, DyeColor.RED, Direction.NORTH);                              // sleeping alcove (futon)
        // Two bottom slabs at y=2 form a knee-high table.
        b.set(8, 2, 5, BlueprintBuilder.slab(Blocks.SPRUCE_SLAB, false));
        b.set(9, 2, 5, BlueprintBuilder.slab(Blocks.SPRUCE_SLAB, false));            // low writing desk
        b.set(10, 2, 4, Blocks.POTTED_BAMBOO);                                     // tokonoma accent
        b.set(7, 4, 6, BlueprintBuilder.hanging(Blocks.LANTERN));                  // paper lamp
        b.fill(4, 2, 4, 5, 2, 4, Blocks.BARREL);                                   // storage alcove
        // cherry-blossom tree + koi pond by the front
        StandardHouses.tree(b, 2, 1, 13, Blocks.CHERRY_LOG, Blocks.CHERRY_LEAVES);
        // The pond replaces grass at y=0 over x=10..12, z=12..13. The lily pad sits on the water
        // at y=1.
        b.fill(10, 0, 12, 12, 0, 13, Blocks.WATER);
        b.set(11, 1, 12, Blocks.LILY_PAD);
        // garden lantern (tōrō) + bamboo screen framing
        b.set(5, 1, 13, Blocks.STONE_BRICK_WALL);
        b.set(5, 2, 13, Blocks.LANTERN);
        // The bamboo stalks are set at the plot edges x=13 and x=0, outside the walls.
        b.fill(13, 1, 3, 13, 3, 3, Blocks.BAMBOO);
        b.fill(13, 1, 5, 13, 4, 5, Blocks.BAMBOO);
        b.fill(0, 1, 7, 0, 3, 7, Blocks.BAMBOO);
        return b.build();
    }

    // ---- modern villa -------------------------------------------------------

    public static Blueprint modernVilla() {
        // The plot is 21 x 12 x 19. The smooth-stone pad leaves a one-block grass border.
        BlueprintBuilder b = new BlueprintBuilder(21, 12, 19);
        BlockState white = s(Blocks.CONCRETE.pick(DyeColor.WHITE));
        BlockState gray = s(Blocks.CONCRETE.pick(DyeColor.GRAY));
        b.fill(0, 0, 0, 20, 0, 18, Blocks.GRASS_BLOCK);
        b.fill(1, 0, 1, 19, 0, 17, Blocks.SMOOTH_STONE);
        // lower cubic volume (lounge)
        b.walls(2, 1, 2, 12, 4, 10, white);
        b.fill(3, 1, 10, 11, 3, 10, Blocks.GLASS);           // front floor-to-ceiling glazing
        b.fill(3, 2, 2, 11, 3, 2, Blocks.GLASS);              // back glazing
        b.fill(2, 2, 4, 2, 3, 8, Blocks.GLASS);
        b.fill(4, 1, 10, 6, 4, 10, white);
        b.door(5, 1, 10, Blocks.BIRCH_DOOR, Direction.SOUTH);
        // The gray slab at y=5 roofs the lounge (x=2..12, z=2..10) and is also the floor of the
        // upper cube.
        b.fill(2, 5, 2, 12, 5, 10, gray);                     // roof slab
        b.set(5, 5, 6, Blocks.SEA_LANTERN);
        b.set(9, 5, 6, Blocks.SEA_LANTERN);
        // upper cube (bedroom) offset to the right, cantilevered over the glazing
        b.fill(13, 5, 4, 16, 5, 12, gray);                    // cantilever deck slab
        b.fill(6, 5, 11, 12, 5, 12, gray);
        b.walls(6, 6, 4, 16, 8, 12, white);
        // The front wall of the upper cube (z=12) is glazed across x=7..15. The side walls get a
        // one-high band at y=7 only.
        b.fill(7, 6, 12, 15, 8, 12, Blocks.GLASS);
        b.fill(16, 7, 5, 16, 7, 11, Blocks.GLASS);
        b.fill(6, 7, 5, 6, 7, 11, Blocks.GLASS);
        b.fill(6, 9, 4, 16, 9, 12, gray);                    // upper roof
        b.fill(16, 1, 4, 16, 4, 4, Blocks.QUARTZ_PILLAR);    // deck supports
        b.fill(16, 1, 10, 16, 4, 10, Blocks.QUARTZ_PILLAR);
        // upper door, roof terrace balustrade and a ladder up from the lounge
        b.door(8, 6, 4, Blocks.BIRCH_DOOR, Direction.NORTH);
        // The glass balustrade rails the exposed lounge-roof edges along z=2, x=2 and the short
        // front stretch z=10, x=3..5.
        b.fill(2, 6, 2, 12, 6, 2, Blocks.GLASS_PANE);         // upper balustrade
        b.fill(2, 6, 3, 2, 6, 10, Blocks.GLASS_PANE);
        b.fill(3, 6, 10, 5, 6, 10, Blocks.GLASS_PANE);
        // The ladder at (11, y, 3) runs y=1..5 inside the lounge's back wall, so its top block
        // replaces the roof slab and opens a hatch onto the terrace.
        for (int y = 1; y <= 5; y++) b.facing(11, y, 3, Blocks.LADDER, Direction.SOUTH);
        b.set(4, 6, 4, Blocks.POTTED_AZALEA);
        b.stairs(4, 6, 6, Blocks.BIRCH_STAIRS, Direction.EAST, false);
        // ---- living room + kitchen in the lounge cube (entry y=1) ----
        b.fill(6, 1, 5, 8, 1, 7, Blocks.CARPET.pick(DyeColor.GRAY)); // gray rug
        // Two quartz stairs facing west stand as a counter beside the rug.
        b.stairs(5, 1, 6, Blocks.SMOOTH_QUARTZ_STAIRS, Direction.WEST, false); // white counter
        b.stairs(5, 1, 5, Blocks.SMOOTH_QUARTZ_STAIRS, Direction.WEST, false);
        b.set(3, 1, 3, Blocks.POTTED_BAMBOO);
        // The smoker replaces the middle of the three quartz blocks laid at z=3, so the worktop
        // reads quartz, smoker, quartz.
        b.fill(8, 1, 3, 10, 1, 3, Blocks.SMOOTH_QUARTZ);
        b.facing(9, 1, 3, Blocks.SMOKER, Direction.SOUTH);
        // ---- bedroom in the upper cube (y=6) ----
        b.bed(14, 6, 10, DyeColor.BLACK, Direction.NORTH);
        b.bed(13, 6, 10, DyeColor.BLACK, Direction.NORTH);
        b.facing(15, 6, 7, Blocks.CHEST, Direction.WEST);
        b.fill(10, 6, 6, 12, 6, 8, Blocks.CARPET.pick(DyeColor.LIGHT_GRAY));
        b.set(11, 8, 7, BlueprintBuilder.hanging(Blocks.LANTERN));
        // landscaped front garden + reflecting pool
        b.fill(9, 0, 11, 18, 0, 17, Blocks.SMOOTH_QUARTZ);    // terrace
        b.fill(10, 0, 12, 17, 0, 16, Blocks.WATER);           // pool
        // Two east-facing stairs at z=13 and z=15 are seats on either side of the parasol pole at
        // z=14.
        b.stairs(3, 1, 13, Blocks.BIRCH_STAIRS, Direction.EAST, false);
        b.stairs(3, 1, 15, Blocks.BIRCH_STAIRS, Direction.EAST, false);
        b.fill(2, 1, 14, 2, 3, 14, Blocks.BIRCH_FENCE);       // parasol pole
        // The red wool disc of radius 1.3 at y=4 caps the three-high fence pole as the parasol
        // top.
        b.disc(2, 4, 14, 1.3, s(Blocks.WOOL.pick(DyeColor.RED)));
        b.fill(5, 0, 11, 5, 0, 18, Blocks.SMOOTH_STONE);      // garden paving
        // hedges at the corners of the plot
        b.set(19, 1, 1, BlueprintBuilder.leaves(Blocks.FLOWERING_AZALEA_LEAVES));
        b.set(1, 1, 1, BlueprintBuilder.leaves(Blocks.AZALEA_LEAVES));
        b.set(19, 1, 17, BlueprintBuilder.leaves(Blocks.AZALEA_LEAVES));
        return b.build();
    }

    // ---- medieval castle ----------------------------------------------------

    public static Blueprint castle() {
        // The plot is 23 x 16 x 23. The curtain walls enclose x and z from 3 to 19, and the gravel
        // path at x=11 runs from the keep's front (z=13) to the plot edge.
        BlueprintBuilder b = new BlueprintBuilder(23, 16, 23);
        BlockState brick = s(Blocks.STONE_BRICKS);
        b.fill(0, 0, 0, 22, 0, 22, Blocks.GRASS_BLOCK);
        b.fill(3, 0, 3, 19, 0, 19, Blocks.COBBLESTONE);       // inner ward (bailey)
        b.fill(11, 0, 13, 11, 0, 22, Blocks.GRAVEL);          // path to gatehouse
        // outer curtain walls with battlements
        b.walls(3, 1, 3, 19, 6, 19, brick);
        // The loop sets merlons on the y=7 wall tops at odd coordinates 3..19, nine per side. The
        // gaps at even coordinates are the crenels.
        for (int i = 3; i <= 19; i += 2) {
            b.set(i, 7, 3, brick); b.set(i, 7, 19, brick); b.set(3, 7, i, brick); b.set(19, 7, i, brick);
        }
        // gatehouse arch on south wall
        b.clearBox(10, 1, 19, 12, 4, 19);
        b.stairs(10, 4, 19, Blocks.STONE_BRICK_STAIRS, Direction.EAST, true);
        b.stairs(12, 4, 19, Blocks.STONE_BRICK_STAIRS, Direction.WEST, true);
        // The torches are at z=20, on the outside face of the gate wall at z=19.
        b.set(9, 3, 20, BlueprintBuilder.facing(Blocks.WALL_TORCH, Direction.SOUTH));
        b.set(13, 3, 20, BlueprintBuilder.facing(Blocks.WALL_TORCH, Direction.SOUTH));
        // corner towers
        for (int[] t : new int[][]{{3, 3}, {19, 3}, {3, 19}, {19, 19}}) {
            // Each corner tower is a 2.5 ring from y=1 to 9, centred on a curtain-wall corner, so
            // it straddles both walls. A plank disc at y=9 floors the top, a wall ring at y=10
            // forms its parapet, and a lantern stands in the middle.
            for (int y = 1; y <= 9; y++) b.ring(t[0], y, t[1], 2.5, brick);
            b.disc(t[0], 9, t[1], 1.5, s(Blocks.SPRUCE_PLANKS));
            b.ring(t[0], 10, t[1], 2.5, s(Blocks.STONE_BRICK_WALL));
            b.set(t[0], 10, t[1], Blocks.LANTERN);
            // arrow slit on the outer side
            b.set(t[0], 5, t[1] + (t[1] < 11 ? -2 : 2), Blocks.IRON_BARS);
        }
        // keep (great hall) in the middle-back
        b.walls(7, 1, 5, 15, 8, 12, brick);
        b.fill(8, 5, 6, 14, 5, 11, Blocks.SPRUCE_PLANKS);     // first floor
        b.fill(7, 9, 5, 15, 9, 12, Blocks.STONE_BRICK_SLAB);  // keep roof
        for (int i = 7; i <= 15; i += 2) { b.set(i, 10, 5, brick); b.set(i, 10, 12, brick); }
        for (int i = 5; i <= 12; i += 2) { b.set(7, 10, i, brick); b.set(15, 10, i, brick); }
        // Single-block fills like these act as sets. Bars at y=3 (x=9 and 13) light the throne
        // hall, and the y=7 run over x=9..13 lights the bedchamber on the front wall z=12.
        b.fill(9, 3, 12, 9, 3, 12, Blocks.IRON_BARS);
        b.fill(13, 3, 12, 13, 3, 12, Blocks.IRON_BARS);
        b.fill(9, 7, 12, 13, 7, 12, Blocks.IRON_BARS);
        // windows into the keep
        b.fill(7, 3, 7, 7, 3, 10, Blocks.IRON_BARS);
        b.fill(15, 3, 7, 15, 3, 10, Blocks.IRON_BARS);
        // The keep door at (11, 1, 12) lines up with the gate gap (x=10..12) and the gravel path
        // at x=11.
        b.door(11, 1, 12, Blocks.SPRUCE_DOOR, Direction.SOUTH);

        // ---- keep interior: throne room below, bedchamber above, courtyard outside ----
        // ladder climbing the north wall to the upper floor
        for (int y = 1; y <= 8; y++) b.facing(14, y, 6, Blocks.LADDER, Direction.SOUTH);
        // ground floor: throne hall
        b.fill(11, 1, 7, 11, 1, 11, Blocks.CARPET.pick(DyeColor.RED));   // red carpet to the dais
        b.stairs(11, 1, 6, Blocks.QUARTZ_STAIRS, Direction.NORTH, false); // dais step
        // set returns the builder here, which allows the two gold blocks to be chained.
        b.set(10, 1, 6, Blocks.GOLD_BLOCK).set(12, 1, 6, Blocks.GOLD_BLOCK);
        b.set(11, 4, 9, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.facing(8, 1, 6, Blocks.CHEST, Direction.SOUTH);
        // first floor: bedchamber
        b.bed(9, 6, 10, DyeColor.RED, Direction.NORTH);
        b.bed(10, 6, 10, DyeColor.RED, Direction.NORTH);
        b.fill(12, 6, 8, 13, 6, 10, Blocks.CARPET.pick(DyeColor.BLUE));
        b.set(11, 8, 8, BlueprintBuilder.hanging(Blocks.LANTERN));
        // inner-ward courtyard: well + hay
        b.walls(15, 1, 14, 17, 1, 16, s(Blocks.COBBLESTONE_WALL));       // the well's stone rim
        b.set(16, 0, 15, Blocks.WATER);
        b.fill(5, 1, 14, 6, 1, 15, Blocks.HAY_BLOCK);                    // hay stack
        b.set(5, 2, 14, Blocks.HAY_BLOCK);
        return b.build();
    }

    // ---- windmill -----------------------------------------------------------

    public static Blueprint windmill() {
        // The plot is 13 x 22 x 13 with the axis at x=z=6. The shaft ring (3.5) is stone bricks up
        // to y=4 and planks from 5 to 12.
        BlueprintBuilder b = new BlueprintBuilder(13, 22, 13);
        double c = 6;
        b.fill(0, 0, 0, 12, 0, 12, Blocks.GRASS_BLOCK);
        b.disc(c, 0, c, 3.5, s(Blocks.SPRUCE_PLANKS));
        for (int y = 1; y <= 12; y++)
            b.ring(c, y, c, 3.5, s(y <= 4 ? Blocks.STONE_BRICKS : Blocks.SPRUCE_PLANKS));
        // Interior floors at y=5 and 9 use radius 2.5, inside the 3.5 shell ring.
        b.disc(c, 5, c, 2.5, s(Blocks.SPRUCE_PLANKS));        // room floor (accessed by ladder)
        b.disc(c, 9, c, 2.5, s(Blocks.SPRUCE_PLANKS));
        // tapered cap
        int y = 13;
        // The cap starts at y=13 with radius 4.0, a half block wider than the shaft, and each
        // level steps in by 0.9 (4.0, 3.1, 2.2, 1.3, ...) while rising one block, ending near
        // radius 0.4.
        for (double r = 4.0; r > 0.4; r -= 0.9) {
            b.ring(c, y, c, r, s(Blocks.DARK_OAK_PLANKS));
            y++;
        }
        b.door(6, 1, 9, Blocks.SPRUCE_DOOR, Direction.SOUTH);
        // The ladder at (6, y, 4) lies 2 north of the axis and climbs y=1..9. It passes the floors
        // at 5 and 9, which are drawn before it.
        for (int y1 = 1; y1 <= 9; y1++) b.facing(6, y1, 4, Blocks.LADDER, Direction.SOUTH);
        b.set(3, 7, 6, Blocks.GLASS_PANE).set(9, 7, 6, Blocks.GLASS_PANE).set(6, 11, 3, Blocks.GLASS_PANE);
        // blades: oak-log axle and four fence arms with white cloth
        b.set(6, 11, 10, BlueprintBuilder.log(Blocks.OAK_LOG, Direction.Axis.Z));
        b.set(6, 11, 11, BlueprintBuilder.log(Blocks.OAK_LOG, Direction.Axis.Z));
        BlockState cloth = s(Blocks.WOOL.pick(DyeColor.WHITE));
        // Each cloth strip sits on the same turning side of its arm. The top arm's cloth is at +x,
        // the right arm's below at y=10, the bottom arm's at -x, and the left arm's above at y=12,
        // so the four sails trail one way round.
        b.fill(6, 12, 11, 6, 16, 11, Blocks.OAK_FENCE);      // top arm outer
        b.fill(7, 13, 11, 7, 16, 11, cloth);
        b.fill(6, 6, 11, 6, 10, 11, Blocks.OAK_FENCE);       // bottom arm outer
        b.fill(5, 6, 11, 5, 9, 11, cloth);
        b.fill(1, 11, 11, 5, 11, 11, Blocks.OAK_FENCE);      // left arm outer
        b.fill(1, 12, 11, 4, 12, 11, cloth);
        b.fill(7, 11, 11, 11, 11, 11, Blocks.OAK_FENCE);     // right arm outer
        b.fill(8, 10, 11, 11, 10, 11, cloth);
        // storage
        b.fill(4, 1, 5, 4, 2, 5, Blocks.HAY_BLOCK);
        b.facing(8, 1, 6, Blocks.BARREL, Direction.UP);
        b.set(8, 1, 7, Blocks.CRAFTING_TABLE);

        // ---- upper floors: miller's bedroom and grain store, grinder on the top floor ----
        b.bed(5, 6, 7, DyeColor.YELLOW, Direction.NORTH);
        b.facing(8, 6, 6, Blocks.CHEST, Direction.WEST);        // grain store
        b.facing(7, 10, 7, Blocks.GRINDSTONE, Direction.NORTH); // flour grinder
        // Lanterns at y=4 and 8 each hang just below the floors at 5 and 9.
        b.set(6, 4, 6, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.set(6, 8, 6, BlueprintBuilder.hanging(Blocks.LANTERN));
        // ---- beside the windmill: a patch of farmland with a water source ----
        b.fill(10, 0, 0, 12, 0, 6, Blocks.FARMLAND);
        BlockState wheat = s(Blocks.WHEAT);
        // The age is set to 7 only when the state has AGE_7. If the property is missing, the
        // default state is used unchanged.
        if (wheat.hasProperty(BlockStateProperties.AGE_7)) wheat = wheat.setValue(BlockStateProperties.AGE_7, 7);
        b.fill(10, 1, 0, 12, 1, 6, wheat);                       // grown ready to harvest
        // The water source replaces farmland at (11, 0, 3). The crop placed above it at y=1 is
        // cleared, since a crop cannot stand on water.
        b.set(11, 0, 3, Blocks.WATER).clear(11, 1, 3);           // water source for the farmland
        return b.build();
    }

    // ---- treehouse ----------------------------------------------------------

    public static Blueprint treehouse() {
        // The plot is 15 x 25 x 15. The 3 x 3 trunk (x and z 6..8) stands at the plot centre and
        // rises to y=20.
        BlueprintBuilder b = new BlueprintBuilder(15, 25, 15);
        b.fill(0, 0, 0, 14, 0, 14, Blocks.GRASS_BLOCK);
        // massive trunk
        b.fill(6, 1, 6, 8, 20, 8, BlueprintBuilder.log(Blocks.JUNGLE_LOG, Direction.Axis.Y));
        // buttress roots
        b.set(5, 1, 7, BlueprintBuilder.log(Blocks.JUNGLE_LOG, Direction.Axis.X));
        b.set(9, 1, 7, BlueprintBuilder.log(Blocks.JUNGLE_LOG, Direction.Axis.X));
        b.set(7, 1, 5, BlueprintBuilder.log(Blocks.JUNGLE_LOG, Direction.Axis.Z));
        // platform
        b.disc(7, 10, 7, 6, s(Blocks.SPRUCE_PLANKS));
        b.ring(7, 11, 7, 6, s(Blocks.SPRUCE_FENCE));
        // The platform disc at y=10 overwrites the trunk there, so this refill puts the logs back
        // through the platform.
        b.fill(6, 10, 6, 8, 10, 8, BlueprintBuilder.log(Blocks.JUNGLE_LOG, Direction.Axis.Y));
        // hut
        b.walls(4, 11, 4, 10, 14, 10, s(Blocks.SPRUCE_PLANKS));
        b.corners(4, 11, 4, 10, 14, 10, BlueprintBuilder.log(Blocks.SPRUCE_LOG, Direction.Axis.Y));
        // Windows go on the back wall (z=4) and both side walls (x=4 and x=10) at y=12..13. The
        // front wall z=10 gets the doorway instead.
        b.windowsX(4, 10, 4, 12, 13, s(Blocks.GLASS_PANE), 3);
        b.windowsZ(4, 10, 4, 12, 13, s(Blocks.GLASS_PANE), 3);
        b.windowsZ(4, 10, 10, 12, 13, s(Blocks.GLASS_PANE), 3);
        // The trunk is refilled up to y=18 inside the hut after the walls and windows, so nothing
        // placed inside the hut replaces it.
        b.fill(6, 11, 6, 8, 18, 8, BlueprintBuilder.log(Blocks.JUNGLE_LOG, Direction.Axis.Y));
        b.gableRoofX(3, 11, 3, 11, 15, Blocks.SPRUCE_STAIRS, Blocks.SPRUCE_SLAB, s(Blocks.SPRUCE_PLANKS), 4, 10);
        // trunk continues up through the roof
        b.fill(7, 15, 7, 7, 20, 7, BlueprintBuilder.log(Blocks.JUNGLE_LOG, Direction.Axis.Y));
        // The doorway row y=12 (x=6..8) is cleared. Panes go back at x=6 and 8, and the door goes
        // at x=7, y=11, between them.
        b.clearBox(6, 12, 10, 8, 12, 10);                        // doorway opening
        b.set(6, 12, 10, Blocks.GLASS_PANE).set(8, 12, 10, Blocks.GLASS_PANE);
        b.door(7, 11, 10, Blocks.SPRUCE_DOOR, Direction.SOUTH);
        // The ladder is on the trunk's south face at z=9, running y=1..10. At y=10 it replaces a
        // platform plank, so the climb comes up through the floor just inside the door.
        for (int y = 1; y <= 10; y++) b.facing(7, y, 9, Blocks.LADDER, Direction.SOUTH); // ladder to door

        // ---- interior rooms on the platform (hut y=11..13) ----
        b.bed(5, 11, 9, DyeColor.GREEN, Direction.NORTH);
        b.set(9, 11, 5, Blocks.CRAFTING_TABLE);
        b.facing(9, 11, 9, Blocks.CHEST, Direction.WEST);
        b.facing(5, 11, 5, Blocks.BARREL, Direction.UP);
        b.set(9, 14, 7, BlueprintBuilder.hanging(Blocks.LANTERN));       // chain hangs from the roof
        // The lanterns at y=9 hang under the y=10 platform, 4 blocks either side of the trunk.
        b.set(3, 9, 7, BlueprintBuilder.hanging(Blocks.LANTERN));        // lanterns under the platform edge
        b.set(11, 9, 7, BlueprintBuilder.hanging(Blocks.LANTERN));

        // leaf canopy around the trunk top
        BlockState leaf = BlueprintBuilder.leaves(Blocks.JUNGLE_LEAVES);
        b.disc(7, 20, 7, 5.5, leaf);
        b.disc(7, 21, 7, 5, leaf);
        b.disc(7, 22, 7, 3.5, leaf);
        b.disc(7, 23, 7, 2, leaf);
        // The canopy discs at y=20 and 21 cover the trunk's centre. This refill over y=15..21
        // keeps the log visible through those two layers, while y=22..23 stay solid leaves on top.
        b.fill(7, 15, 7, 7, 21, 7, BlueprintBuilder.log(Blocks.JUNGLE_LOG, Direction.Axis.Y));
        return b.build();
    }

    // ---- igloo --------------------------------------------------------------

    public static Blueprint igloo() {
        // The plot is 11 x 8 x 12 with the dome axis at x=z=5. The extra depth in z holds the
        // entrance tunnel.
        BlueprintBuilder b = new BlueprintBuilder(11, 8, 12);
        double c = 5;
        b.fill(0, 0, 0, 10, 0, 11, Blocks.SNOW_BLOCK);
        // dome (radius squared ~ 4.6^2)
        for (int y = 1; y <= 5; y++) {
            // r is sqrt(4.6² - (y-1)²), a sphere of radius 4.6 centred at y=1. The rings come out
            // as y=1: 4.6, y=2: about 4.49, y=3: about 4.14, y=4: about 3.49, y=5: about 2.27. The
            // y=6 disc of 1.5 then closes the top.
            double r = Math.sqrt(4.6 * 4.6 - (y - 1) * (y - 1));
            b.ring(c, y, c, r, s(Blocks.SNOW_BLOCK));
        }
        b.disc(c, 6, c, 1.5, s(Blocks.SNOW_BLOCK));
        // entrance tunnel
        b.walls(4, 1, 9, 6, 2, 10, s(Blocks.SNOW_BLOCK));
        b.fill(4, 3, 9, 6, 3, 10, Blocks.SNOW_BLOCK);
        // The tunnel shell covers x=4..6 and z=9..10, two high and roofed at y=3. Clearing x=5
        // from z=8 to 10 opens a passage from the plot edge through the dome wall.
        b.clearBox(5, 1, 8, 5, 2, 10);
        // ice windows
        b.set(1, 2, 5, Blocks.ICE).set(9, 2, 5, Blocks.ICE).set(5, 3, 1, Blocks.ICE);
        // The plank floor disc (3.5) is laid over the snow ground at y=0, after the ground fill.
        b.disc(c, 0, c, 3.5, s(Blocks.SPRUCE_PLANKS));
        b.bed(3, 1, 5, DyeColor.LIGHT_BLUE, Direction.NORTH);
        b.facing(7, 1, 3, Blocks.FURNACE, Direction.SOUTH);  // warm your hands
        b.facing(7, 1, 5, Blocks.CHEST, Direction.WEST);
        b.set(5, 1, 3, Blocks.CRAFTING_TABLE);
        b.set(5, 1, 5, Blocks.CARPET.pick(DyeColor.WHITE));
        b.set(5, 5, 5, BlueprintBuilder.hanging(Blocks.LANTERN));
        return b.build();
    }

    // ---- hobbit hole --------------------------------------------------------

    public static Blueprint hobbitHole() {
        // The plot is 15 x 9 x 13. The mound fills z=0..10, and z=11..12 is the front garden.
        BlueprintBuilder b = new BlueprintBuilder(15, 9, 13);
        b.fill(0, 0, 0, 14, 0, 12, Blocks.GRASS_BLOCK);
        // the round mound: an ellipsoid bulging toward +z (the garden/front side)
        double cx = 7, cz = 5, rx = 6.8, ry = 6.2, rz = 5.8;
        int front = 10;                                    // front face of the mound
        for (int y = 0; y <= 7; y++) {
            for (int z = 0; z <= front; z++) {
                for (int x = 0; x <= 14; x++) {
                    // v is the normalised ellipsoid value, and points with v > 1 are outside the
                    // mound and left untouched. The inner (radii minus 2) and plank (radii minus
                    // 1) ellipsoids nest inside it: air inside the inner one, planks in the layer
                    // between, and earth in the outer layer.
                    double v = sq((x - cx) / rx) + sq(y / ry) + sq((z - cz) / rz);
                    if (v > 1) continue;
                    // a shell of dirt/turf over a hollowed insulated interior (leaves thickness on the sides)
                    double vi = sq((x - cx) / (rx - 2)) + sq(y / (ry - 2)) + sq((z - cz) / (rz - 2));
                    double vp = sq((x - cx) / (rx - 1)) + sq(y / (ry - 1)) + sq((z - cz) / (rz - 1));
                    if (y >= 1 && vi <= 1 && z < front) b.clear(x, y, z);    // round room, open to the front
                    else if (y >= 1 && vp <= 1) b.set(x, y, z, Blocks.SPRUCE_PLANKS);   // insulated shell
                    else b.set(x, y, z, sq((x - cx) / rx) + sq((y + 1) / ry) + sq((z - cz) / rz) > 1
                            ? Blocks.GRASS_BLOCK : Blocks.DIRT);
                }
            }
        }
        // the dug-out floor under the living space
        b.fill(2, 0, 1, 12, 0, 9, Blocks.SPRUCE_PLANKS);
        // timber frame around the front doorway + a pointed eave above it
        b.fill(6, 1, front, 6, 2, front, BlueprintBuilder.log(Blocks.STRIPPED_OAK_LOG, Direction.Axis.Y));
        b.fill(8, 1, front, 8, 2, front, BlueprintBuilder.log(Blocks.STRIPPED_OAK_LOG, Direction.Axis.Y));
        // Inverted stairs at x=6 and 8 with a log between form the pointed head over the door
        // frame.
        b.stairs(6, 3, front, Blocks.OAK_STAIRS, Direction.EAST, true);
        b.set(7, 3, front, BlueprintBuilder.log(Blocks.STRIPPED_OAK_LOG, Direction.Axis.X));
        b.stairs(8, 3, front, Blocks.OAK_STAIRS, Direction.WEST, true);
        b.door(7, 1, front, Blocks.SPRUCE_DOOR, Direction.SOUTH);        // the front door
        b.clearBox(7, 1, front - 1, 7, 2, front - 1);  // the room stops short of z=9: open the way in
        b.fill(3, 1, front, 4, 2, front, Blocks.GLASS_PANE);             // flanking windows
        b.fill(10, 1, front, 11, 2, front, Blocks.GLASS_PANE);
        // a chimneystack rising out of the turf
        b.fill(10, 3, 4, 10, 7, 4, Blocks.COBBLESTONE);
        b.set(10, 8, 4, BlueprintBuilder.lit(Blocks.CAMPFIRE, true));
        // snug interior in the round
        b.bed(4, 1, 4, DyeColor.GREEN, Direction.NORTH);
        b.fill(5, 1, 2, 6, 2, 2, Blocks.BOOKSHELF);
        b.facing(10, 1, 5, Blocks.FURNACE, Direction.WEST);
        b.set(9, 1, 3, Blocks.CRAFTING_TABLE);
        b.facing(11, 1, 7, Blocks.CHEST, Direction.WEST);
        b.set(7, 1, 6, BlueprintBuilder.slab(Blocks.SPRUCE_SLAB, true));
        b.set(7, 4, 5, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.fill(6, 1, 5, 8, 1, 5, Blocks.CARPET.pick(DyeColor.GREEN));
        // dirt path + a little garden patch, fenced at the front
        b.fill(7, 0, front + 1, 7, 0, 12, Blocks.DIRT_PATH);
        // StandardHouses.garden lays out the front patch.
        StandardHouses.garden(b, 7, 2, 12, 11, 15);
        // The fence spans the full width at z=12, and the gate then replaces the fence block at
        // x=7 where the dirt path meets it.
        b.fill(0, 1, 12, 14, 1, 12, Blocks.OAK_FENCE);
        b.facing(7, 1, 12, Blocks.OAK_FENCE_GATE, Direction.SOUTH);
        return b.build();
    }

    // ---- stilt house on a lake ---------------------------------------------

    public static Blueprint stiltHouse() {
        // The plot is 13 x 14 x 14. The lake (x=3..9, z=3..8) replaces sand at y=0.
        BlueprintBuilder b = new BlueprintBuilder(13, 14, 14);
        b.fill(0, 0, 0, 12, 0, 13, Blocks.SAND);
        b.fill(3, 0, 3, 9, 0, 8, Blocks.WATER);               // lake
        // a grid of stilts from the ground to the platform
        for (int x = 2; x <= 10; x += 4)
            for (int z = 2; z <= 10; z += 4)
                b.fill(x, 0, z, x, 4, z, BlueprintBuilder.log(Blocks.MANGROVE_LOG, Direction.Axis.Y));
        // The platform covers z=1..12. The cabin uses z=2..8, so z=9..12 in front of it is an open
        // deck.
        b.fill(1, 5, 1, 11, 5, 12, Blocks.MANGROVE_PLANKS);   // platform
        b.walls(2, 6, 2, 10, 9, 8, s(Blocks.BAMBOO_PLANKS));
        b.corners(2, 6, 2, 10, 9, 8, BlueprintBuilder.log(Blocks.MANGROVE_LOG, Direction.Axis.Y));
        b.windowsX(2, 10, 2, 7, 8, s(Blocks.GLASS_PANE), 2);
        b.windowsZ(2, 8, 2, 7, 7, s(Blocks.GLASS_PANE), 2);
        b.windowsZ(2, 8, 10, 7, 7, s(Blocks.GLASS_PANE), 2);
        // The plank fill at y=9 over x=3..9, z=3..7 ceils the cabin and forms the attic floor
        // under the gable roof.
        b.fill(3, 9, 3, 9, 9, 7, Blocks.BAMBOO_PLANKS);       // attic
        b.gableRoofX(1, 11, 1, 9, 10, Blocks.BAMBOO_MOSAIC_STAIRS, Blocks.BAMBOO_MOSAIC_SLAB, s(Blocks.HAY_BLOCK), 2, 10);
        // Panes at x=5 and 7 flank the door at x=6 on the cabin front, z=8.
        b.set(5, 7, 8, Blocks.GLASS_PANE).set(7, 7, 8, Blocks.GLASS_PANE);
        b.door(6, 6, 8, Blocks.BAMBOO_DOOR, Direction.SOUTH);
        // deck railing + ladder down from the deck
        b.fill(1, 6, 12, 11, 6, 12, Blocks.BAMBOO_FENCE);
        b.fill(1, 6, 9, 1, 6, 12, Blocks.BAMBOO_FENCE);
        b.fill(11, 6, 9, 11, 6, 12, Blocks.BAMBOO_FENCE);
        // The ladder at (6, y, 11) runs y=1..5. Its top block replaces a platform plank, making a
        // hatch in the deck inside the railing.
        for (int y = 1; y <= 5; y++) b.facing(6, y, 11, Blocks.LADDER, Direction.SOUTH);
        b.set(2, 6, 11, Blocks.BAMBOO_FENCE); b.set(2, 7, 11, Blocks.LANTERN); // lantern post on the deck
        b.stairs(9, 6, 10, Blocks.BAMBOO_STAIRS, Direction.EAST, false);       // deck seat

        // interior rooms (inside the cabin y=6..8)
        b.bed(3, 6, 7, DyeColor.CYAN, Direction.NORTH);
        b.facing(9, 6, 3, Blocks.BARREL, Direction.UP);
        b.facing(9, 6, 5, Blocks.CHEST, Direction.WEST);
        b.set(6, 6, 3, Blocks.COMPOSTER);                     // kitchen corner
        b.set(6, 8, 5, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.set(3, 6, 3, Blocks.POTTED_FERN);
        // The reeds at x=10..11, z=12..13 stand on sand partly under the platform's edge at z=12.
        b.fill(10, 1, 12, 11, 1, 13, Blocks.SUGAR_CANE);      // reeds below the deck
        b.set(0, 1, 13, Blocks.SUGAR_CANE);
        return b.build();
    }

    // ---- mushroom house -----------------------------------------------------

    public static Blueprint mushroomHouse() {
        // The plot is 13 x 15 x 13 with the axis at x=z=6. The stem is a 3.3 ring from y=1 to 7
        // around a 2.5 plank floor.
        BlueprintBuilder b = new BlueprintBuilder(13, 15, 13);
        double c = 6;
        b.fill(0, 0, 0, 12, 0, 12, Blocks.PODZOL);
        // giant red mushroom: stem below, cap above
        b.disc(c, 0, c, 2.5, s(Blocks.SPRUCE_PLANKS));       // floor
        for (int y = 1; y <= 7; y++) b.ring(c, y, c, 3.3, s(Blocks.MUSHROOM_STEM));
        BlockState cap = s(Blocks.RED_MUSHROOM_BLOCK);
        // The cap is layered discs that narrow upward: 6 at y=8, then 5, 5, 4 and 2.5 at y=9..12.
        // The extra radius-6 ring at y=9 turns down the outer edge.
        b.disc(c, 8, c, 6, cap);
        b.ring(c, 9, c, 6, cap);
        b.disc(c, 9, c, 5, cap);
        b.disc(c, 10, c, 5, cap);
        b.disc(c, 11, c, 4, cap);
        b.disc(c, 12, c, 2.5, cap);
        // spots (stems poking through)
        for (int[] s : new int[][]{{2, 10, 6}, {10, 10, 6}, {6, 11, 2}, {6, 12, 6}, {4, 11, 9}, {8, 10, 11}})
            b.set(s[0], s[1], s[2], Blocks.MUSHROOM_STEM);
        // The slab ring at y=7 (radius 6) sits right under the cap's widest disc, forming an eave
        // around the stem.
        b.ring(c, 7, c, 6, BlueprintBuilder.slab(Blocks.SPRUCE_SLAB, true));
        b.door(6, 1, 9, Blocks.SPRUCE_DOOR, Direction.SOUTH);
        // The windows are 3 blocks from the axis, on the stem ring, at y=3..4 on the west and east
        // sides and y=4 on the north.
        b.set(3, 4, 6, Blocks.GLASS_PANE).set(9, 4, 6, Blocks.GLASS_PANE).set(6, 4, 3, Blocks.GLASS_PANE);
        b.set(3, 3, 6, Blocks.GLASS_PANE).set(9, 3, 6, Blocks.GLASS_PANE);
        b.bed(5, 1, 7, DyeColor.RED, Direction.NORTH);
        b.facing(7, 1, 4, Blocks.CHEST, Direction.SOUTH);
        b.set(5, 1, 4, Blocks.CRAFTING_TABLE);
        b.set(8, 1, 6, Blocks.POTTED_RED_MUSHROOM);
        b.set(6, 7, 6, BlueprintBuilder.hanging(Blocks.LANTERN));
        // mushrooms scattered in the yard
        for (int[] m : new int[][]{{1, 1}, {11, 2}, {2, 11}, {10, 10}, {3, 1}})
            b.set(m[0], 1, m[1], (m[0] + m[1]) % 2 == 0 ? Blocks.RED_MUSHROOM : Blocks.BROWN_MUSHROOM);
        b.fill(6, 0, 10, 6, 0, 12, Blocks.DIRT_PATH);         // path to the door
        return b.build();
    }

    // ---- small mansion ------------------------------------------------------

    public static Blueprint mansion() {
        // The plot is 27 x 20 x 21. The house spans x=2..24 and z=3..13, leaving the south strip
        // z=14..20 for the porch, gardens and hedges.
        BlueprintBuilder b = new BlueprintBuilder(27, 20, 21);
        BlockState wall = s(Blocks.CONCRETE.pick(DyeColor.WHITE));
        b.fill(0, 0, 0, 26, 0, 20, Blocks.GRASS_BLOCK);
        // two wings flanking a taller central tower, each with a hipped roof
        volume(b, 2, 5, 8, 13, 2, wall, Blocks.DARK_OAK_LOG, s(Blocks.DARK_OAK_PLANKS));   // left wing (2-storey)
        volume(b, 18, 5, 24, 13, 2, wall, Blocks.DARK_OAK_LOG, s(Blocks.DARK_OAK_PLANKS));  // right wing (2-storey)
        // The hip roofs' last argument matches each volume's height, floors*4: 8 for the
        // two-storey wings and 12 for the three-storey tower. Each roof's x and z range is one
        // block wider than its volume.
        b.hipRoof(1, 9, 4, 14, 8, Blocks.DEEPSLATE_TILE_STAIRS, Blocks.DEEPSLATE_TILE_SLAB);
        b.hipRoof(17, 25, 4, 14, 8, Blocks.DEEPSLATE_TILE_STAIRS, Blocks.DEEPSLATE_TILE_SLAB);
        // central three-storey tower (x 9..17), rising above the wings
        volume(b, 9, 3, 17, 13, 3, wall, Blocks.DARK_OAK_LOG, s(Blocks.DARK_OAK_PLANKS));
        b.hipRoof(8, 18, 2, 14, 12, Blocks.DEEPSLATE_TILE_STAIRS, Blocks.DEEPSLATE_TILE_SLAB);
        // doorways from the tower into each wing, on both wing floors
        b.door(9, 1, 9, Blocks.DARK_OAK_DOOR, Direction.WEST);
        b.door(17, 1, 9, Blocks.DARK_OAK_DOOR, Direction.EAST);
        b.door(9, 5, 9, Blocks.DARK_OAK_DOOR, Direction.WEST);
        b.door(17, 5, 9, Blocks.DARK_OAK_DOOR, Direction.EAST);
        // The wings' own walls stand right behind the tower's, at x=8 and x=18: cut through them too.
        b.clearBox(8, 1, 9, 8, 2, 9).clearBox(18, 1, 9, 18, 2, 9).clearBox(8, 5, 9, 8, 6, 9).clearBox(18, 5, 9, 18, 6, 9);
        // front entrance (south side, toward +z)
        b.fill(12, 1, 13, 14, 3, 13, wall);
        b.door(13, 1, 13, Blocks.DARK_OAK_DOOR, Direction.SOUTH);
        b.set(12, 2, 13, Blocks.GLASS_PANE).set(14, 2, 13, Blocks.GLASS_PANE);
        // grand symmetric two-storey portico porch: columns, steps and a balustrade spanning the facade
        b.fill(10, 0, 14, 16, 0, 15, Blocks.POLISHED_ANDESITE);          // porch slab
        // Columns stand at x=10, 12, 14 and 16 along z=15, seven high. The slab entablature at y=8
        // spans x=9..17, z=14..15 over them.
        for (int x = 10; x <= 16; x += 2) b.fill(x, 1, 15, x, 7, 15, Blocks.QUARTZ_PILLAR); // front colonnade
        b.fill(9, 8, 14, 17, 8, 15, Blocks.SMOOTH_QUARTZ_SLAB);          // portico entablature
        b.fill(10, 9, 15, 16, 9, 15, Blocks.QUARTZ_BLOCK);               // parapet over the balcony
        // The steps at z=16 lead down from the porch slab, and the path runs on to the plot edge
        // at z=20 through the gap left in the south hedge.
        b.stairs(13, 0, 16, Blocks.QUARTZ_STAIRS, Direction.NORTH, false); // broad central steps
        b.fill(13, 0, 17, 13, 0, 20, Blocks.POLISHED_ANDESITE);          // path down to the drive
        b.set(11, 7, 14, BlueprintBuilder.hanging(Blocks.LANTERN))
                .set(15, 7, 14, BlueprintBuilder.hanging(Blocks.LANTERN)); // porch lanterns

        // ---- interior: tower floors and wing rooms ----
        // ladder up the east side of the tower
        for (int y = 1; y <= 8; y++) b.facing(16, y, 4, Blocks.LADDER, Direction.SOUTH);
        // ground floor (y=1): entrance hall + study (bookshelves) in the left wing
        b.fill(13, 1, 5, 13, 1, 12, Blocks.CARPET.pick(DyeColor.RED));
        // The 2 x 4 plank block at y=1 acts as a hall table.
        b.fill(10, 1, 6, 11, 1, 9, Blocks.DARK_OAK_PLANKS);   // table
        b.set(13, 3, 8, BlueprintBuilder.hanging(Blocks.LANTERN));
        // The bookshelves line the left wing's west wall (x=3) and north side (z=6) to three high,
        // forming the study.
        b.fill(3, 1, 6, 3, 3, 12, Blocks.BOOKSHELF);
        b.fill(4, 1, 6, 7, 3, 6, Blocks.BOOKSHELF);
        b.set(6, 1, 9, Blocks.LECTERN);
        b.set(5, 3, 9, BlueprintBuilder.hanging(Blocks.LANTERN));
        // upper wing floors (y=5): a bedroom in each wing
        b.bed(4, 5, 12, DyeColor.BLUE, Direction.NORTH);
        b.bed(5, 5, 12, DyeColor.BLUE, Direction.NORTH);
        b.bed(21, 5, 12, DyeColor.PINK, Direction.NORTH);
        b.bed(22, 5, 12, DyeColor.PINK, Direction.NORTH);
        b.set(5, 7, 9, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.set(21, 7, 9, BlueprintBuilder.hanging(Blocks.LANTERN));
        // kitchen in the right wing (y=1)
        b.facing(23, 1, 7, Blocks.SMOKER, Direction.WEST);
        b.facing(23, 1, 8, Blocks.FURNACE, Direction.WEST);
        b.facing(23, 1, 9, Blocks.BARREL, Direction.WEST);
        b.set(23, 1, 10, Blocks.CRAFTING_TABLE);
        b.set(21, 3, 9, BlueprintBuilder.hanging(Blocks.LANTERN));
        // tower top floor (y=9): bedroom + storage
        b.bed(11, 9, 12, DyeColor.PURPLE, Direction.NORTH);
        b.bed(12, 9, 12, DyeColor.PURPLE, Direction.NORTH);
        b.facing(10, 9, 5, Blocks.CHEST, Direction.SOUTH);
        b.facing(11, 9, 5, Blocks.CHEST, Direction.SOUTH);
        b.set(13, 11, 8, BlueprintBuilder.hanging(Blocks.LANTERN));

        // symmetric formal gardens: a reflecting pool on each side of the entrance court, facing the house
        for (int fx : new int[]{5, 21}) {
            // For each garden (x=5 and x=21, z=17), a slab rim of radius 2.5 surrounds a 1.6
            // quartz basin floor at y=0 and a 1.6 water disc at y=1. The pillar then replaces the
            // centre water, and a sea lantern tops it at y=3.
            b.ring(fx, 1, 17, 2.5, BlueprintBuilder.slab(Blocks.SMOOTH_QUARTZ_SLAB, false)); // basin rim
            b.disc(fx, 0, 17, 1.6, s(Blocks.SMOOTH_QUARTZ));
            b.disc(fx, 1, 17, 1.6, s(Blocks.WATER));                       // reflecting pool
            b.fill(fx, 1, 17, fx, 2, 17, Blocks.QUARTZ_PILLAR);            // central fountain jet
            b.set(fx, 3, 17, Blocks.SEA_LANTERN);
        }

        // manicured, symmetric hedge borders framing the grounds
        BlockState hedge = BlueprintBuilder.leaves(Blocks.AZALEA_LEAVES);
        // The south hedge stops at x=11 and restarts at x=15, which leaves x=12..14 open for the
        // path at x=13.
        b.fill(0, 1, 20, 11, 1, 20, hedge);                  // south hedge, left of the drive
        b.fill(15, 1, 20, 26, 1, 20, hedge);                 // south hedge, right of the drive
        b.fill(0, 1, 0, 0, 1, 19, hedge);                    // flank wall, left side
        b.fill(26, 1, 0, 26, 1, 19, hedge);                  // flank wall, right side
        b.fill(0, 1, 0, 26, 1, 0, hedge);                    // rear hedge
        return b.build();
    }

    /** A hollow multi-storey block: deepslate plinth, four walls, window rows on every side per floor,
     *  a floor deck and stripped-log band every four blocks, and log corner pillars. */
    private static void volume(BlueprintBuilder b, int x0, int z0, int x1, int z1, int floors, BlockState wall, Block pillar, BlockState floor) {
        // The height is four blocks per floor, so floors=2 gives top=8. The plinth sits at y=0,
        // the interior is cleared and walled over y=1..7, and the final deck at y=8 becomes the
        // roof surface.
        int top = floors * 4;                     // total height, four blocks per floor
        b.fill(x0, 0, z0, x1, 0, z1, Blocks.DEEPSLATE_BRICKS);           // plinth
        b.fill(x0 + 1, 0, z0 + 1, x1 - 1, 0, z1 - 1, floor);             // foundation
        // The interior is cleared, inset one block on every side, before the walls are drawn, so
        // blocks placed there earlier are removed and the perimeter comes out solid.
        b.clearBox(x0 + 1, 1, z0 + 1, x1 - 1, top - 1, z1 - 1);          // hollow the interior
        b.walls(x0, 1, z0, x1, top - 1, z1, wall);                       // all four walls
        for (int k = 0; k < floors; k++) {
            // Storey k spans base+1..base+3. Its windows are at base+2..base+3, and its ceiling
            // deck at base+4 also floors the next storey. For k=0 that means windows at y=2..3 and
            // a deck at 4; for k=1, windows at 6..7 and a deck at 8.
            int base = k * 4;
            b.windowsX(x0, x1, z0, base + 2, base + 3, s(Blocks.GLASS_PANE), 2);   // front + back
            b.windowsX(x0, x1, z1, base + 2, base + 3, s(Blocks.GLASS_PANE), 2);
            b.windowsZ(z0, z1, x0, base + 2, base + 3, s(Blocks.GLASS_PANE), 2);   // left + right
            b.windowsZ(z0, z1, x1, base + 2, base + 3, s(Blocks.GLASS_PANE), 2);
            b.fill(x0 + 1, base + 4, z0 + 1, x1 - 1, base + 4, z1 - 1, floor);    // upper-floor deck
            // The stripped-log band rings the perimeter at each deck height, while the plank deck
            // fills only the inset interior.
            b.walls(x0, base + 4, z0, x1, base + 4, z1, BlueprintBuilder.log(Blocks.STRIPPED_DARK_OAK_LOG, Direction.Axis.Y));
        }
        // The corner pillars are placed last, from y=1 to top, so they replace the log bands and
        // any window panes that fall on the corners.
        b.corners(x0, 1, z0, x1, top, z1, BlueprintBuilder.log(pillar, Direction.Axis.Y));   // strong vertical timbers
    }

    /**
     * Squares its argument. hobbitHole uses it to build the normalised ellipsoid terms.
     */
    private static double sq(double v) { return v * v; }
}
