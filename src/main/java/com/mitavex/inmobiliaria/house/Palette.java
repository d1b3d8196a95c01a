/*
 * Bundles the twelve material choices of one house theme into an immutable record and defines
 * eighteen ready-made themes as static constants. Pillar, stair, slab, door and gate are kept as
 * plain Block values, while wall, floor, foundation, roof deck, glass and fence are finished
 * BlockState values taken from defaultBlockState, with dye-coloured blocks chosen through pick.
 * The fence slot is not always a fence: STONE, SANDSTONE, TUFF and DEEPSLATE put a wall block
 * there, and MODERN a glass pane. Bed colours repeat across themes, for example ORANGE in both
 * ACACIA and SANDSTONE, so a colour alone does not identify a theme.
 */
package com.mitavex.inmobiliaria.house;

import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * the small palette of materials one house theme is built from.
 *
 * @param wall       main wall material
 * @param pillar     corner-pillar block
 * @param floor      interior floor plank
 * @param foundation fascia around the base
 * @param roofStairs roof slope material
 * @param roofSlab   slab for the roof caps / eave edges
 * @param roofBlock  roof deck fill
 * @param glass      window pane
 * @param door       door block
 * @param fence      garden fence / railings
 * @param fenceGate  garden fence gate
 * @param bedColor   colour for the beds
 */
public record Palette(
    BlockState wall,
    Block pillar,
    BlockState floor,
    BlockState foundation,
    Block roofStairs,
    Block roofSlab,
    BlockState roofBlock,
    BlockState glass,
    Block door,
    BlockState fence,
    Block fenceGate,
    DyeColor bedColor
) {
    /** the pillar block oriented along the given axis. */
    public BlockState pillarState(Direction.Axis axis) {
        // Passes the axis straight to BlueprintBuilder.log, the same helper OfficeBlueprint uses
        // for its upright corner logs with Axis.Y and for its desk log laid along Axis.X. Every
        // pillar in the constants below is a log, a stripped log, a quartz pillar or a stripped
        // bamboo block, and each of these has an axis in the game. Because the record stores only
        // the Block, each call builds its state from the given axis rather than reading a stored
        // orientation.
        return BlueprintBuilder.log(pillar, axis);
    }

    /** Oak — fairy tale cottage */
    public static final Palette OAK = new Palette(
        Blocks.OAK_PLANKS.defaultBlockState(), Blocks.OAK_LOG,
        Blocks.SPRUCE_PLANKS.defaultBlockState(), Blocks.COBBLESTONE.defaultBlockState(),
        Blocks.DARK_OAK_STAIRS, Blocks.DARK_OAK_SLAB,
        Blocks.DARK_OAK_PLANKS.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.OAK_DOOR, Blocks.OAK_FENCE.defaultBlockState(), Blocks.OAK_FENCE_GATE,
        DyeColor.RED);

    /** Spruce — alpine barn / cabin */
    public static final Palette SPRUCE = new Palette(
        Blocks.SPRUCE_PLANKS.defaultBlockState(), Blocks.SPRUCE_LOG,
        Blocks.OAK_PLANKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(),
        Blocks.DEEPSLATE_TILE_STAIRS, Blocks.DEEPSLATE_TILE_SLAB,
        Blocks.DEEPSLATE_TILES.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.SPRUCE_DOOR, Blocks.SPRUCE_FENCE.defaultBlockState(), Blocks.SPRUCE_FENCE_GATE,
        DyeColor.GREEN);

    /** Birch — bright spring cottage */
    public static final Palette BIRCH = new Palette(
        Blocks.BIRCH_PLANKS.defaultBlockState(), Blocks.STRIPPED_BIRCH_LOG,
        Blocks.OAK_PLANKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(),
        Blocks.SPRUCE_STAIRS, Blocks.SPRUCE_SLAB,
        Blocks.SPRUCE_PLANKS.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.BIRCH_DOOR, Blocks.BIRCH_FENCE.defaultBlockState(), Blocks.BIRCH_FENCE_GATE,
        DyeColor.YELLOW);

    /** Dark oak — moody manor */
    public static final Palette DARK_OAK = new Palette(
        Blocks.DARK_OAK_PLANKS.defaultBlockState(), Blocks.DARK_OAK_LOG,
        Blocks.OAK_PLANKS.defaultBlockState(), Blocks.DEEPSLATE_BRICKS.defaultBlockState(),
        Blocks.DEEPSLATE_BRICK_STAIRS, Blocks.DEEPSLATE_BRICK_SLAB,
        Blocks.DEEPSLATE_BRICKS.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.DARK_OAK_DOOR, Blocks.DARK_OAK_FENCE.defaultBlockState(), Blocks.DARK_OAK_FENCE_GATE,
        DyeColor.PURPLE);

    /** Acacia — desert villa */
    public static final Palette ACACIA = new Palette(
        Blocks.ACACIA_PLANKS.defaultBlockState(), Blocks.ACACIA_LOG,
        Blocks.SMOOTH_SANDSTONE.defaultBlockState(), Blocks.TERRACOTTA.defaultBlockState(),
        Blocks.BRICK_STAIRS, Blocks.BRICK_SLAB,
        Blocks.BRICKS.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.ACACIA_DOOR, Blocks.ACACIA_FENCE.defaultBlockState(), Blocks.ACACIA_FENCE_GATE,
        DyeColor.ORANGE);

    /** Jungle — tropical treehouse */
    public static final Palette JUNGLE = new Palette(
        Blocks.JUNGLE_PLANKS.defaultBlockState(), Blocks.JUNGLE_LOG,
        Blocks.BAMBOO_PLANKS.defaultBlockState(), Blocks.MOSSY_COBBLESTONE.defaultBlockState(),
        Blocks.MANGROVE_STAIRS, Blocks.MANGROVE_SLAB,
        Blocks.MANGROVE_PLANKS.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.JUNGLE_DOOR, Blocks.JUNGLE_FENCE.defaultBlockState(), Blocks.JUNGLE_FENCE_GATE,
        DyeColor.LIME);

    /** Cherry — blossom retreat (pink roof, stripped cherry pillars) */
    public static final Palette CHERRY = new Palette(
        Blocks.CHERRY_PLANKS.defaultBlockState(), Blocks.STRIPPED_CHERRY_LOG,
        Blocks.BIRCH_PLANKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(),
        Blocks.CHERRY_STAIRS, Blocks.CHERRY_SLAB,
        Blocks.CHERRY_PLANKS.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.CHERRY_DOOR, Blocks.CHERRY_FENCE.defaultBlockState(), Blocks.CHERRY_FENCE_GATE,
        DyeColor.PINK);

    /** Stone — castle keep (cobblestone wall as fence) */
    public static final Palette STONE = new Palette(
        Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STRIPPED_SPRUCE_LOG,
        Blocks.SPRUCE_PLANKS.defaultBlockState(), Blocks.COBBLESTONE.defaultBlockState(),
        Blocks.SPRUCE_STAIRS, Blocks.SPRUCE_SLAB,
        Blocks.SPRUCE_PLANKS.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.SPRUCE_DOOR, Blocks.COBBLESTONE_WALL.defaultBlockState(), Blocks.SPRUCE_FENCE_GATE,
        DyeColor.GRAY);

    /** Sandstone — oasis villa */
    public static final Palette SANDSTONE = new Palette(
        Blocks.SANDSTONE.defaultBlockState(), Blocks.STRIPPED_ACACIA_LOG,
        Blocks.CUT_SANDSTONE.defaultBlockState(), Blocks.SMOOTH_SANDSTONE.defaultBlockState(),
        Blocks.SMOOTH_SANDSTONE_STAIRS, Blocks.SMOOTH_SANDSTONE_SLAB,
        Blocks.SMOOTH_SANDSTONE.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.ACACIA_DOOR, Blocks.SANDSTONE_WALL.defaultBlockState(), Blocks.ACACIA_FENCE_GATE,
        DyeColor.ORANGE);

    /** Brick — cozy red-brick townhouse */
    public static final Palette BRICK = new Palette(
        Blocks.BRICKS.defaultBlockState(), Blocks.STRIPPED_DARK_OAK_LOG,
        Blocks.OAK_PLANKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(),
        Blocks.DEEPSLATE_TILE_STAIRS, Blocks.DEEPSLATE_TILE_SLAB,
        Blocks.DEEPSLATE_TILES.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.DARK_OAK_DOOR, Blocks.DARK_OAK_FENCE.defaultBlockState(), Blocks.DARK_OAK_FENCE_GATE,
        DyeColor.BLUE);

    /** Mud — jungle / mangrove hut */
    public static final Palette MUD = new Palette(
        Blocks.MUD_BRICKS.defaultBlockState(), Blocks.STRIPPED_MANGROVE_LOG,
        Blocks.PACKED_MUD.defaultBlockState(), Blocks.PACKED_MUD.defaultBlockState(),
        Blocks.MANGROVE_STAIRS, Blocks.MANGROVE_SLAB,
        Blocks.MANGROVE_PLANKS.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.MANGROVE_DOOR, Blocks.MANGROVE_FENCE.defaultBlockState(), Blocks.MANGROVE_FENCE_GATE,
        DyeColor.BROWN);

    /** Pale — haunted pale-oak house */
    public static final Palette PALE = new Palette(
        Blocks.PALE_OAK_PLANKS.defaultBlockState(), Blocks.PALE_OAK_LOG,
        Blocks.DARK_OAK_PLANKS.defaultBlockState(), Blocks.COBBLED_DEEPSLATE.defaultBlockState(),
        Blocks.PALE_OAK_STAIRS, Blocks.PALE_OAK_SLAB,
        Blocks.PALE_OAK_PLANKS.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.PALE_OAK_DOOR, Blocks.PALE_OAK_FENCE.defaultBlockState(), Blocks.PALE_OAK_FENCE_GATE,
        DyeColor.LIGHT_GRAY);

    /** Bamboo — zen pavilion (mosaic, stripped-bamboo pillars) */
    public static final Palette BAMBOO = new Palette(
        Blocks.BAMBOO_PLANKS.defaultBlockState(), Blocks.STRIPPED_BAMBOO_BLOCK,
        Blocks.BAMBOO_MOSAIC.defaultBlockState(), Blocks.MUD_BRICKS.defaultBlockState(),
        Blocks.BAMBOO_MOSAIC_STAIRS, Blocks.BAMBOO_MOSAIC_SLAB,
        Blocks.BAMBOO_MOSAIC.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.BAMBOO_DOOR, Blocks.BAMBOO_FENCE.defaultBlockState(), Blocks.BAMBOO_FENCE_GATE,
        DyeColor.LIME);

    /** Tuff — arid cliff-side dwelling */
    public static final Palette TUFF = new Palette(
        Blocks.TUFF_BRICKS.defaultBlockState(), Blocks.STRIPPED_SPRUCE_LOG,
        Blocks.POLISHED_TUFF.defaultBlockState(), Blocks.POLISHED_TUFF.defaultBlockState(),
        Blocks.TUFF_BRICK_STAIRS, Blocks.TUFF_BRICK_SLAB,
        Blocks.CHISELED_TUFF_BRICKS.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.SPRUCE_DOOR, Blocks.TUFF_BRICK_WALL.defaultBlockState(), Blocks.SPRUCE_FENCE_GATE,
        DyeColor.CYAN);

    /** Modern — white concrete and quartz contemporary home */
    public static final Palette MODERN = new Palette(
        Blocks.CONCRETE.pick(DyeColor.WHITE).defaultBlockState(), Blocks.QUARTZ_PILLAR,
        Blocks.SMOOTH_QUARTZ.defaultBlockState(), Blocks.SMOOTH_STONE.defaultBlockState(),
        Blocks.SMOOTH_QUARTZ_STAIRS, Blocks.SMOOTH_QUARTZ_SLAB,
        Blocks.CONCRETE.pick(DyeColor.GRAY).defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.BIRCH_DOOR, Blocks.GLASS_PANE.defaultBlockState(), Blocks.BIRCH_FENCE_GATE,
        DyeColor.BLACK);

    /** Deepslate — subterranean vault estate */
    public static final Palette DEEPSLATE = new Palette(
        Blocks.POLISHED_DEEPSLATE.defaultBlockState(), Blocks.STRIPPED_DARK_OAK_LOG,
        Blocks.DARK_OAK_PLANKS.defaultBlockState(), Blocks.DEEPSLATE_BRICKS.defaultBlockState(),
        Blocks.DEEPSLATE_TILE_STAIRS, Blocks.DEEPSLATE_TILE_SLAB,
        Blocks.DEEPSLATE_TILES.defaultBlockState(), Blocks.GLASS_PANE.defaultBlockState(),
        Blocks.DARK_OAK_DOOR, Blocks.DEEPSLATE_BRICK_WALL.defaultBlockState(), Blocks.DARK_OAK_FENCE_GATE,
        DyeColor.RED);

    /** Dollhouse — bubblegum pink shell, quartz roof, cherry trim. */
    public static final Palette DOLLHOUSE = new Palette(
        Blocks.CONCRETE.pick(DyeColor.PINK).defaultBlockState(), Blocks.QUARTZ_PILLAR,
        Blocks.CHERRY_PLANKS.defaultBlockState(), Blocks.SMOOTH_QUARTZ.defaultBlockState(),
        Blocks.QUARTZ_STAIRS, Blocks.QUARTZ_SLAB,
        Blocks.QUARTZ_BLOCK.defaultBlockState(), Blocks.STAINED_GLASS_PANE.pick(DyeColor.WHITE).defaultBlockState(),
        Blocks.CHERRY_DOOR, Blocks.CHERRY_FENCE.defaultBlockState(), Blocks.CHERRY_FENCE_GATE,
        DyeColor.PINK);

    /** Fairy — white terracotta shell, purpur roof, mossy base, magenta windows. */
    public static final Palette FAIRY = new Palette(
        Blocks.DYED_TERRACOTTA.pick(DyeColor.WHITE).defaultBlockState(), Blocks.STRIPPED_CHERRY_LOG,
        Blocks.BIRCH_PLANKS.defaultBlockState(), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(),
        Blocks.PURPUR_STAIRS, Blocks.PURPUR_SLAB,
        Blocks.PURPUR_BLOCK.defaultBlockState(), Blocks.STAINED_GLASS_PANE.pick(DyeColor.MAGENTA).defaultBlockState(),
        Blocks.CHERRY_DOOR, Blocks.CHERRY_FENCE.defaultBlockState(), Blocks.CHERRY_FENCE_GATE,
        DyeColor.MAGENTA);
}
