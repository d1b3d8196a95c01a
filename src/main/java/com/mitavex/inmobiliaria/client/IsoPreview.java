/*
 * Paints a 256-pixel isometric icon of a house blueprint into a NativeImage and registers it as a
 * dynamic texture. texture() is the entry point: it caches one identifier per design id and view,
 * and on a miss render() picks a scale, walks every cell through cell() for the chosen quarter
 * turn, picks a base color and draws a shaded cube per block with drawCube(), which writes through
 * plot(). Entries live until releaseAll() frees all the textures.
 */
package com.mitavex.inmobiliaria.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mitavex.inmobiliaria.InmobiliariaMod;
import com.mitavex.inmobiliaria.house.Blueprint;
import com.mitavex.inmobiliaria.house.HouseDesign;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/**
 * Renders an isometric pixel-art icon of a house from its blueprint:
 *
 * <pre>
 * screen = ((x - z) * s + cx,  (x + z) * s / 2 + cy - y * s)
 * top face   = the block's flat color
 * left face  = base color * 0.78
 * right face = base color * 0.60
 * blocks without collision shrink to a small cube in the cell
 * glass draws at 43% alpha over whatever drew below it
 * </pre>
 *
 * Colors come from the block's map color, with fixed colors for fluids,
 * leaves, grass, glass and lights. The view can be rotated in quarter turns.
 * Textures are generated lazily per design and view and cached until
 * {@link #releaseAll()}.
 */
public final class IsoPreview {

    /** Square icon resolution in pixels. */
    public static final int SIZE = 256;

    /**
     * Maps design id plus view to its registered texture identifier; releaseAll() releases and
     * forgets all of them together.
     */
    private static final Map<String, Identifier> CACHE = new HashMap<>();

    private IsoPreview() {}

    public static Identifier texture(HouseDesign design, int view) {
        // view & 3 folds any int into 0..3, e.g. 5 becomes 1 and -1 becomes 3, so equal quarter
        // turns share one cache entry.
        String key = design.id() + "_" + (view & 3);
        Identifier id = CACHE.get(key);
        if (id == null) {
            id = InmobiliariaMod.id("preview/" + key);
            NativeImage image = render(design.blueprint(), view & 3);
            Minecraft.getInstance().getTextureManager()
                    .register(id, new DynamicTexture(() -> "inmobiliaria preview " + key, image));
            CACHE.put(key, id);
        }
        return id;
    }

    /** Frees every cached preview texture. */
    public static void releaseAll() {
        for (Identifier id : CACHE.values()) {
            Minecraft.getInstance().getTextureManager().release(id);
        }
        CACHE.clear();
    }

    private static NativeImage render(Blueprint bp, int view) {
        int w = bp.sizeX(), h = bp.sizeY(), d = bp.sizeZ();
        // Odd views turn the footprint a quarter, swapping which blueprint axis runs along view x
        // and which along view z.
        int vw = view % 2 == 0 ? w : d, vd = view % 2 == 0 ? d : w;
        // Largest even scale that fits into the icon with a 4-pixel margin.
        int scale = 2;
        for (int s = 12; s >= 2; s -= 2) {
            // Tries even scales from 12 down, taking the first whose width and height both fit in
            // 248 pixels; e.g. a 16x10x16 blueprint has vw+vd = 32, fails at 12, 10 and 8 (256
            // wide) and fits at 6 with 192 wide and 96+60 = 156 high. If none fits, scale stays 2
            // and plot() clips what falls outside.
            if ((vw + vd) * s <= 248 && (vw + vd) * s / 2 + h * s <= 248) { scale = s; break; }
        }
        int totalW = (vw + vd) * scale;
        int totalH = (vw + vd) * scale / 2 + h * scale;
        // Centres the drawing: in the 16x10x16 case offX = (256-192)/2 + 16*6 = 128 and offY =
        // (256-156)/2 + 60 = 110, shifted right by the depth span and down by the height.
        int offX = (SIZE - totalW) / 2 + vd * scale;
        int offY = (SIZE - totalH) / 2 + h * scale;

        NativeImage image = new NativeImage(SIZE, SIZE, true);

        // Cells are drawn in loop order and later cubes overwrite earlier pixels; only glass
        // blends with what is already there.
        for (int x = 0; x < vw; x++)
            for (int z = 0; z < vd; z++)
                for (int y = 0; y < h; y++) {
                    BlockState state = cell(bp, view, x, y, z, vw, vd);
                    if (state == null || state.isAir()) continue;
                    int rgb = color(state);
                    if (rgb < 0) continue;
                    boolean transparent = isGlass(state);
                    boolean small = isSmall(state);

                    int cx = offX + (x - z) * scale;
                    int cy = offY + (x + z) * scale / 2 - y * scale;

                    // Subtle deterministic texture variation (coordinate hash) so
                    // flat walls aren't dead single-value.
                    int noise = ((x * 73856093) ^ (y * 19349663) ^ (z * 83492791)) & 15;
                    // The hash keeps only 4 bits, so the brightness factor stays between 0.94 and
                    // 0.94 + 15/150 = 1.04.
                    rgb = tint(rgb, 0.94f + noise / 150f);

                    // A face is drawn only when the neighbour on its side (above for the top, +z
                    // for the left, +x for the right) does not occlude; neighbours outside the
                    // footprint read as null and leave the face open.
                    boolean topOpen = !occludes(cell(bp, view, x, y + 1, z, vw, vd));
                    boolean leftOpen = !occludes(cell(bp, view, x, y, z + 1, vw, vd));
                    boolean rightOpen = !occludes(cell(bp, view, x + 1, y, z, vw, vd));
                    if (small) {
                        // Half-size cube lowered into the cell, all faces drawn.
                        drawCube(image, cx, cy + scale / 2, Math.max(2, scale / 2),
                                rgb, transparent, true, true, true);
                    } else {
                        drawCube(image, cx, cy, scale, rgb, transparent,
                                topOpen, leftOpen, rightOpen);
                    }
                }
        return image;
    }

    /** Samples the blueprint through the quarter-turn view rotation. */
    private static BlockState cell(Blueprint bp, int view, int x, int y, int z, int vw, int vd) {
        if (x < 0 || z < 0 || x >= vw || z >= vd) return null;
        // Views 1 to 3 map view coordinates back to blueprint coordinates; e.g. in view 2 view
        // cell (0, y, 0) reads the blueprint's far corner (vw-1, y, vd-1).
        return switch (view) {
            case 1 -> bp.get(z, y, vw - 1 - x);
            case 2 -> bp.get(vw - 1 - x, y, vd - 1 - z);
            case 3 -> bp.get(vd - 1 - z, y, x);
            default -> bp.get(x, y, z);
        };
    }

    private static boolean occludes(BlockState state) {
        // Non-air, occluding, non-glass blocks hide a neighbour's face; glass is excluded because
        // it is drawn see-through.
        return state != null && !state.isAir() && state.canOcclude() && !isGlass(state);
    }

    /** Glass draws at partial opacity, so it never occludes. */
    private static boolean isGlass(BlockState state) {
        return state.is(BlockTags.IMPERMEABLE) || state.is(Blocks.GLASS_PANE) || state.is(Blocks.ICE)
                || state.is(Blocks.IRON_BARS) || state.getBlock().getDescriptionId().contains("glass_pane");
    }

    /** Non-fluid blocks without collision (torches and the like) draw as a small cube. */
    private static boolean isSmall(BlockState state) {
        return state.getCollisionShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO).isEmpty()
                && state.getFluidState().isEmpty();
    }

    /** Base color of a block, or -1 to skip it. */
    private static int color(BlockState state) {
        // Checks run in priority order and any fluid wins first, so a waterlogged block is drawn
        // as water blue.
        if (!state.getFluidState().isEmpty()) return 0x3F76E4;
        if (state.is(BlockTags.LEAVES)) {
            return state.is(Blocks.CHERRY_LEAVES) ? 0xF2A8C8 : 0x4E9A2E;
        }
        if (state.is(Blocks.GRASS_BLOCK)) return 0x6FAA3E;
        if (isGlass(state)) {
            MapColor mc = state.getMapColor(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
            return mc == MapColor.NONE ? 0xCDE7F5 : mc.col;
        }
        MapColor mapColor = state.getMapColor(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
        if (mapColor == MapColor.NONE) {
            // Lanterns and torches have no map color; give lights a warm flat mark.
            if (state.is(Blocks.LANTERN) || state.is(Blocks.SOUL_LANTERN)
                    || state.is(Blocks.TORCH) || state.is(Blocks.WALL_TORCH)) return 0xFFD36B;
            // -1 tells render() to skip the block, so blocks with no map color that are not one of
            // these lights leave no pixels.
            return -1;
        }
        return mapColor.col;
    }

    /** Brightness multiplier clamped to byte channels. */
    private static int tint(int rgb, float factor) {
        int r = Math.min(255, Math.round(((rgb >> 16) & 0xFF) * factor));
        int g = Math.min(255, Math.round(((rgb >> 8) & 0xFF) * factor));
        int b = Math.min(255, Math.round((rgb & 0xFF) * factor));
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Draws one iso cube with the given anchor (top corner on screen). Only the
     * requested faces are drawn: left = rgb*0.78, right = rgb*0.60, top =
     * flat. Glass draws at 43% alpha so it never hides what is behind it.
     */
    private static void drawCube(NativeImage image, int cx, int cy, int s, int rgb,
                                 boolean transparent, boolean drawTop, boolean drawLeft,
                                 boolean drawRight) {
        int half = s / 2;
        // 0x6E is 110/255, about 43% opacity for see-through blocks.
        int alpha = transparent ? 0x6E : 255;

        // Left face: parallelogram rising to the upper-left.
        if (drawLeft) {
            int shade = tint(rgb, 0.78f);
            for (int px = cx - s; px < cx; px++) {
                // Each column starts one pixel lower per two columns moved right, giving the 2:1
                // iso slope; the column is s pixels tall and its bottom pixel is darkened as an
                // edge.
                int edgeTop = cy + (px - (cx - s)) / 2;
                for (int py = edgeTop; py < edgeTop + s; py++) {
                    plot(image, px, py, shade, alpha, py == edgeTop + s - 1);
                }
            }
        }
        if (drawRight) {
            int shade = tint(rgb, 0.60f);
            for (int px = cx; px < cx + s; px++) {
                // Mirrors the left face: the first column starts at cy + half - 1 and each column
                // rises one pixel per two columns to the right.
                int edgeTop = cy + half - (px - cx) / 2 - 1;
                for (int py = edgeTop; py < edgeTop + s; py++) {
                    plot(image, px, py, shade, alpha, py == edgeTop + s - 1);
                }
            }
        }
        if (drawTop) {
            for (int px = cx - s; px < cx + s; px++) {
                int t = px < cx ? (cx - 1 - px) : (px - cx); // 0..s-1 toward the corners
                // t counts columns out from the centre line, so the diamond is tallest at cx and
                // narrows to two rows at the tips; the top and bottom pixel of each column are
                // edges.
                int row = Math.max(0, (s - 1 - t) / 2);
                for (int py = cy - row - 1; py <= cy + row; py++) {
                    boolean edge = py == cy - row - 1 || py == cy + row;
                    plot(image, px, py, rgb, alpha, edge);
                }
            }
        }
    }

    private static void plot(NativeImage image, int x, int y, int rgb, int alpha, boolean edge) {
        if (x < 0 || y < 0 || x >= SIZE || y >= SIZE) return;
        int color = edge ? tint(rgb, 0.88f) : rgb;
        if (alpha >= 255) {
            image.setPixel(x, y, 0xFF000000 | color);
            return;
        }
        // Alpha-over against whatever was drawn below.
        int below = image.getPixel(x, y);
        int belowA = (below >>> 24) & 0xFF;
        float t = alpha / 255f;
        // The pixel below is weighted by its own alpha and the sum divided by the combined alpha,
        // so over an empty pixel glass keeps its own color at 43%; over an opaque pixel the two
        // mix about 43:57.
        float belowT = (1 - t) * (belowA / 255f);
        float outT = t + belowT;
        int r = Math.round((((color >> 16) & 0xFF) * t + ((below >> 16) & 0xFF) * belowT) / outT);
        int g = Math.round((((color >> 8) & 0xFF) * t + ((below >> 8) & 0xFF) * belowT) / outT);
        int b = Math.round(((color & 0xFF) * t + (below & 0xFF) * belowT) / outT);
        // Stacked glass builds up opacity: 43% over 43% gives about 68%.
        int a = Math.round(outT * 255);
        image.setPixel(x, y, (a << 24) | (Math.min(255, r) << 16) | (Math.min(255, g) << 8) | Math.min(255, b));
    }
}
