/*
 * Describes one fixed office building and hands it out as a shared Blueprint that is built on the
 * first get call and reused afterwards. build drives a BlueprintBuilder sized 11 by 11 by 13
 * through layered calls: ground and path, a white concrete shell with a dark-oak ceiling and
 * corner logs, windows, and a south-facing door in the z=8 wall. It then adds an awning, a hip
 * roof, furniture, entrance lanterns and a garden from StandardHouses. NPC_LOCAL (5,1,3) is a
 * floor tile between the bookshelf row at z=2 and the desk row at z=4.
 */
package com.mitavex.inmobiliaria.house;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Estructura procedural de la oficina de Migue: una cabaña-oficina de madera
 * oscura con paredes de concreto blanco y ventanas de cristal. Migue se planta
 * en {@link #NPC_LOCAL}.
 */
public final class OfficeBlueprint {

    /** local tile for Migue: behind the desk. */
    public static final BlockPos NPC_LOCAL = new BlockPos(5, 1, 3);

    /**
     * Holds the cached result; volatile makes a blueprint written by one thread visible to other
     * threads reading it in get.
     */
    private static volatile Blueprint blueprint;

    private OfficeBlueprint() {}

    /** lazily-built, cached blueprint. */
    public static Blueprint get() {
        // Reads the field once into a local so the null check and the return see the same
        // reference; two threads racing here may each run build, and whichever writes last is the
        // one later calls return.
        Blueprint b = blueprint;
        if (b == null) {
            b = build();
            blueprint = b;
        }
        return b;
    }

    private static Blueprint build() {
        // The explicit coordinates below run x 0–10, y 0–10 and z 0–12, matching these three
        // sizes.
        BlueprintBuilder b = new BlueprintBuilder(11, 11, 13);

        BlockState wall = Blocks.CONCRETE.pick(DyeColor.WHITE).defaultBlockState();
        BlockState corner = BlueprintBuilder.log(Blocks.DARK_OAK_LOG, Direction.Axis.Y);

        // ── suelo y cimiento ──
        b.fill(0, 0, 0, 10, 0, 12, Blocks.GRASS_BLOCK); // base de césped
        // The terrace rectangle x 1–9, z 1–8 lies inside the grass one, and the plank floor x 2–8,
        // z 2–7 lies one block in from each side of the terrace.
        b.fill(1, 0, 1, 9, 0, 8, Blocks.POLISHED_ANDESITE); // terraza de piedra
        b.fill(2, 0, 2, 8, 0, 7, Blocks.DARK_OAK_PLANKS); // piso

        // ── sendero de piedra que lleva a la puerta ──
        b.fill(4, 0, 9, 6, 0, 11, Blocks.STONE_BRICKS);
        // Extends the three-wide path with one block at x=5 on z=12, the last row of the 13-deep
        // grid, in line with the door column.
        b.fill(5, 0, 12, 5, 0, 12, Blocks.STONE_BRICKS);

        // ── cáscara 9×8 × altura 4 ──
        b.walls(1, 1, 1, 9, 4, 8, wall);
        // The ceiling sits at y=5, one above the wall tops at y=4; the corner call also reaches
        // y=5 so the logs meet it.
        b.fill(1, 5, 1, 9, 5, 8, Blocks.DARK_OAK_PLANKS); // techo interior plano
        b.corners(1, 1, 1, 9, 5, 8, corner); // esquinas de troncos oscuros

        // ventanas
        b.fill(5, 1, 1, 5, 4, 1, corner); // parteluz central
        // The two front panes flank the door at x=5 on the z=8 wall, each two wide and two high at
        // y 2–3.
        b.fill(2, 2, 8, 3, 3, 8, Blocks.GLASS_PANE);
        b.fill(7, 2, 8, 8, 3, 8, Blocks.GLASS_PANE);
        b.fill(1, 2, 3, 1, 3, 6, Blocks.GLASS_PANE); // miradores laterales
        b.fill(9, 2, 3, 9, 3, 6, Blocks.GLASS_PANE);

        // ── puerta frontal ──
        b.door(5, 1, 8, Blocks.DARK_OAK_DOOR, Direction.SOUTH);

        // ── toldo sobre la puerta ──
        b.fill(2, 4, 9, 8, 4, 9, BlueprintBuilder.slab(Blocks.DARK_OAK_SLAB, true));
        // Green wool at x 3, 5 and 7 alternates with the slab strip x 2–8 on the same y=4, z=9
        // row, with the middle block over the door column.
        b.set(3, 4, 9, Blocks.WOOL.pick(DyeColor.GREEN));
        b.set(5, 4, 9, Blocks.WOOL.pick(DyeColor.GREEN));
        b.set(7, 4, 9, Blocks.WOOL.pick(DyeColor.GREEN));
        // ── tejado a cuatro aguas ──
        b.hipRoof(0, 10, 0, 9, 5,
                Blocks.DEEPSLATE_TILE_STAIRS, Blocks.DEEPSLATE_TILE_SLAB);
        // Both finial blocks sit at y=10, the top layer of the 11-high grid.
        b.set(5, 10, 4, Blocks.EMERALD_BLOCK); // remate
        b.set(5, 10, 5, Blocks.GOLD_BLOCK);

        // ── interior ──
        b.fill(3, 1, 4, 7, 1, 4, BlueprintBuilder.log(Blocks.STRIPPED_DARK_OAK_LOG, Direction.Axis.X));
        // The tulip, candle and emerald rest at y=2 on the desk log row x 3–7, z=4.
        b.set(3, 2, 4, Blocks.POTTED_RED_TULIP);
        b.set(7, 2, 4, Blocks.EMERALD_BLOCK);
        b.set(6, 2, 4, Blocks.CANDLE);
        // The two shelf runs at z=2 leave x=5 open, in line with NPC_LOCAL.
        b.fill(2, 1, 2, 4, 2, 2, Blocks.BOOKSHELF);
        b.fill(6, 1, 2, 8, 2, 2, Blocks.BOOKSHELF);
        b.facing(2, 1, 3, Blocks.CHEST, Direction.EAST); // despensa
        b.facing(8, 1, 3, Blocks.BARREL, Direction.UP);

        b.fill(3, 1, 6, 7, 1, 7, Blocks.CARPET.pick(DyeColor.RED));
        b.stairs(2, 1, 6, Blocks.DARK_OAK_STAIRS, Direction.WEST, false);
        b.stairs(2, 1, 7, Blocks.DARK_OAK_STAIRS, Direction.WEST, false);
        b.stairs(8, 1, 6, Blocks.DARK_OAK_STAIRS, Direction.EAST, false);
        b.set(8, 1, 7, Blocks.POTTED_FERN);

        // Lanterns hang at y=4, just under the ceiling at y=5.
        b.set(5, 4, 3, BlueprintBuilder.hanging(Blocks.LANTERN));
        b.set(5, 4, 6, BlueprintBuilder.hanging(Blocks.LANTERN));

        // ── postes y faroles de entrada ──
        b.fill(2, 1, 11, 2, 2, 11, Blocks.DARK_OAK_FENCE);
        // Each lantern tops a two-high fence post at z=11, beside the path that spans x 4–6.
        b.set(2, 3, 11, Blocks.LANTERN);
        b.fill(8, 1, 11, 8, 2, 11, Blocks.DARK_OAK_FENCE);
        b.set(8, 3, 11, Blocks.LANTERN);

        // ── patio frontal ──
        StandardHouses.garden(b, 5, 1, 9, 10, 11);

        return b.build();
    }
}
