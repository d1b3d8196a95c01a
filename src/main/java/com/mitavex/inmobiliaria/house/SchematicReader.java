/*
 * Loads a compressed NBT house design into a Blueprint. read picks the Sponge or vanilla-structure
 * parser by file extension. Each parser checks the size, resolves its palette through fixAndRead
 * and writes blocks into a BlueprintBuilder, which orient then rotates to the requested front.
 * fixAndRead upgrades entries with the game's data fixers when the file is older and collects
 * names that still resolve to air. Air-like and marker blocks leave their cells unset, and bad
 * sizes or malformed data raise IOException.
 */
package com.mitavex.inmobiliaria.house;

import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.SharedConstants;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.util.datafix.DataFixers;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Parses Minecraft house designs from .schem (Sponge Schematic v1/v2/v3) and
 * .nbt (vanilla structure) files into a {@link Blueprint}. Both are GZIP'd
 * NBT. Block states are normalized to the running world's data version with
 * the vanilla data fixers before {@link NbtUtils#readBlockState} resolves them,
 * so designs saved on older worlds still load.
 */
public final class SchematicReader {

    /** Horizontal/vertical maxima for an imported design. */
    public static final int MAX_HORIZONTAL = 128;

    public static final int MAX_HEIGHT = 128;
    /**
     * 128 cubed exceeds 512,000, so the volume cap can reject a design whose axes all fit:
     * 100x60x100 is 600,000 and fails.
     */
    public static final int MAX_VOLUME = 512_000;

    /** A parsed design plus the names of blocks it used that could not load. */
    public record Result(Blueprint blueprint, Set<String> unknownBlocks) {}

    private SchematicReader() {}

    /**
     * Reads the file and orients it so its {@code front} side faces +Z. Throws IOException
     * with a player-friendly message on unreadable or oversized designs.
     */
    public static Result read(Path file, Direction front) throws IOException {
        // The accounter caps NBT reading at 0x1000_0000 bytes, so an oversized tree fails while
        // being read.
        CompoundTag root = NbtIo.readCompressed(file, NbtAccounter.create(0x1000_0000L));
        // Lowercased so ".NBT" also matches; every other name, .schem included, goes to the Sponge
        // parser.
        String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
        Set<String> unknown = new LinkedHashSet<>();
        BlueprintBuilder builder = name.endsWith(".nbt") ? readStructure(root, unknown) : readSponge(root, unknown);
        return new Result(orient(builder, front), unknown);
    }

    // ---- Sponge Schematic v1/v2/v3 ----

    private static BlueprintBuilder readSponge(CompoundTag root, Set<String> unknown) throws IOException {
        // Version 3 wraps everything in a "Schematic" compound; older versions keep the fields at
        // the root.
        CompoundTag schematic = root.contains("Schematic") ? root.getCompoundOrEmpty("Schematic") : root;
        // NBT shorts are signed, so the mask reads them unsigned: a stored -1 becomes 65535 and
        // fails checkSize instead of giving a negative size.
        int width = schematic.getShortOr("Width", (short) 0) & 0xffff;
        int height = schematic.getShortOr("Height", (short) 0) & 0xffff;
        int length = schematic.getShortOr("Length", (short) 0) & 0xffff;
        checkSize(width, height, length);
        // Files without a DataVersion are fixed as if saved at 1343.
        int dataVersion = schematic.getIntOr("DataVersion", 1343);

        // V3 nests blocks inside "Blocks"; v1/v2 keep them directly.
        CompoundTag paletteTag;
        byte[] data;
        if (schematic.contains("Blocks")) {
            CompoundTag blocks = schematic.getCompoundOrEmpty("Blocks");
            paletteTag = blocks.getCompoundOrEmpty("Palette");
            // A missing data array becomes empty, so the loop below never runs and an empty design
            // of the declared size results.
            data = blocks.getByteArray("Data").orElse(new byte[0]);
        } else {
            paletteTag = schematic.getCompoundOrEmpty("Palette");
            data = schematic.getByteArray("BlockData").orElse(new byte[0]);
        }

        Map<Integer, BlockState> palette = new HashMap<>();
        // The tag maps state string to index, and this loop inverts it; negative indices are
        // skipped, and when two keys share an index, the one iterated last wins.
        for (String state : paletteTag.keySet()) {
            int paletteIndex = paletteTag.getIntOr(state, 0);
            if (paletteIndex < 0) continue;
            palette.put(paletteIndex, parseStateString(state, dataVersion, unknown));
        }

        BlueprintBuilder builder = new BlueprintBuilder(width, height, length);
        int pos = 0;
        int volume = width * height * length;
        // The loop stops at the declared volume or the end of the data, so short data leaves
        // trailing cells empty and surplus bytes are ignored.
        for (int index = 0; index < volume && pos < data.length; index++) {
            // "Data" holds varint-encoded palette indices, y-major order.
            int value = 0;
            int shift = 0;
            byte b;
            do {
                if (pos >= data.length) throw new IOException("Truncated block data");
                b = data[pos++];
                // Each byte adds its low 7 bits, least significant first, and a set high bit means
                // more follow: bytes 0x81 0x01 give 1 + (1 << 7) = 129.
                value |= (b & 127) << shift;
                shift += 7;
                // A sixth byte pushes shift to 42 and throws, so each index uses at most five
                // bytes.
                if (shift > 35) throw new IOException("Invalid block data");
            } while ((b & 128) != 0);
            // Negative results from a five-byte value, and indices missing from the palette, both
            // leave the cell unset.
            BlockState block = value < 0 ? null : palette.get(value);
            if (block == null) continue; // air
            // With width 4 and length 3, index 17 gives y = 17/12 = 1, rest = 5, x = 1 and z = 1.
            int y = index / (width * length);
            int rest = index % (width * length);
            builder.set(rest % width, y, rest / width, block);
        }
        return builder;
    }

    /** Parses a palette key like {@code minecraft:oak_stairs[facing=north]}. */
    private static BlockState parseStateString(String text, int dataVersion, Set<String> unknown) {
        CompoundTag state = new CompoundTag();
        String id = text;
        int bracket = text.indexOf('[');
        if (bracket >= 0) {
            id = text.substring(0, bracket);
            CompoundTag properties = new CompoundTag();
            // A trailing ']' is dropped when present, and a missing one is tolerated.
            String props = text.substring(bracket + 1, text.endsWith("]") ? text.length() - 1 : text.length());
            for (String pair : props.split(",")) {
                int eq = pair.indexOf('=');
                // eq > 0 skips pairs without '=' or with an empty key, such as "waterlogged" or
                // "=x".
                if (eq > 0) {
                    properties.putString(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
            state.put("Properties", properties);
        }
        // Bare ids get the minecraft namespace: "oak_stairs[facing=north]" becomes Name
        // minecraft:oak_stairs with Properties {facing: north}.
        state.putString("Name", id.contains(":") ? id : "minecraft:" + id);
        return fixAndRead(state, dataVersion, unknown);
    }

    // ---- Vanilla structure .nbt ----

    private static BlueprintBuilder readStructure(CompoundTag root, Set<String> unknown) throws IOException {
        int dataVersion = root.getIntOr("DataVersion", 500);
        ListTag size = root.getListOrEmpty("size");
        // Missing size entries read as 0, which checkSize rejects.
        int width = size.getIntOr(0, 0);
        int height = size.getIntOr(1, 0);
        int length = size.getIntOr(2, 0);
        checkSize(width, height, length);

        // Multi-palette saves nest their palettes; single-palette is a flat list.
        ListTag paletteTag = root.contains("palettes")
                ? root.getListOrEmpty("palettes").getListOrEmpty(0)
                : root.getListOrEmpty("palette");
        BlockState[] palette = new BlockState[paletteTag.size()];
        for (int i = 0; i < paletteTag.size(); i++) {
            // The copy gives the fixer a detached tag rather than part of the parsed file tree.
            palette[i] = fixAndRead(paletteTag.getCompoundOrEmpty(i).copy(), dataVersion, unknown);
        }

        BlueprintBuilder builder = new BlueprintBuilder(width, height, length);
        ListTag blocks = root.getListOrEmpty("blocks");
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag entry = blocks.getCompoundOrEmpty(i);
            ListTag pos = entry.getListOrEmpty("pos");
            // A missing state reads as -1; it, out-of-range indices and unresolved palette entries
            // are all skipped. Only "pos" and "state" are read from each entry.
            int state = entry.getIntOr("state", -1);
            if (state < 0 || state >= palette.length || palette[state] == null) continue;
            builder.set(pos.getIntOr(0, 0), pos.getIntOr(1, 0), pos.getIntOr(2, 0), palette[state]);
        }
        return builder;
    }

    // ---- Shared: data-fix and resolve one palette state ----

    private static BlockState fixAndRead(CompoundTag state, int dataVersion, Set<String> unknown) {
        // The name is captured before fixing, so the unknown list reports what the file itself
        // said.
        String originalName = state.getStringOr("Name", "minecraft:air");
        int current = SharedConstants.getCurrentVersion().dataVersion().version();
        // Only older files are fixed; a file at or above the running version passes through
        // unchanged.
        if (dataVersion < current) {
            DataFixer fixer = DataFixers.getDataFixer();
            Dynamic<?> fixed = fixer.update(
                    References.BLOCK_STATE, new Dynamic<>(NbtOps.INSTANCE, state), dataVersion, current);
            state = (CompoundTag) fixed.getValue();
        }
        String name = state.getStringOr("Name", "minecraft:air");
        // The check uses the fixed name, so an entry renamed into an air-like block is dropped
        // without being reported.
        if (isEmptyBlock(name)) return null;
        BlockState block = NbtUtils.readBlockState(BuiltInRegistries.BLOCK, state);
        // NbtUtils.readBlockState gives air for a name missing from the registry, so such entries
        // are reported; the LinkedHashSet keeps one copy of each name in first-seen order.
        if (block.isAir()) {
            unknown.add(originalName); // Resolved to air while clearly not intended as air.
            return null;
        }
        return block;
    }

    /**
     * Returning true makes fixAndRead yield null, so air variants, structure voids, jigsaw blocks
     * and barriers are never placed.
     */
    private static boolean isEmptyBlock(String name) {
        return name.equals("minecraft:air")
                || name.equals("minecraft:cave_air")
                || name.equals("minecraft:void_air")
                || name.equals("minecraft:structure_void")
                || name.equals("minecraft:jigsaw")
                || name.equals("minecraft:barrier");
    }

    private static void checkSize(int width, int height, int length) throws IOException {
        // Zero or negative sizes, such as from missing tags, are rejected before any builder is
        // allocated.
        if (width <= 0 || height <= 0 || length <= 0) {
            throw new IOException("Empty or invalid size " + width + "x" + height + "x" + length);
        }
        if (width > MAX_HORIZONTAL || length > MAX_HORIZONTAL || height > MAX_HEIGHT
                || (long) width * height * length > MAX_VOLUME) {
            throw new IOException("Too big: " + width + "x" + height + "x" + length
                    + " (max " + MAX_HORIZONTAL + "x" + MAX_HEIGHT + "x" + MAX_HORIZONTAL + ", " + MAX_VOLUME + " blocks)");
        }
    }

    // ---- Orientation ----

    /**
     * Re-expresses the whole plan so the design's {@code front} side (where
     * its entrance is) faces +Z, anchored at (0,0,0). Blocks are re-rotated via
     * their rotate() so stairs and logs keep facing the right way.
     */
    static Blueprint orient(BlueprintBuilder source, Direction front) {
        // SOUTH, and any other non-horizontal value, maps to NONE because the design already faces
        // +Z.
        Rotation rot = switch (front) {
            case EAST -> Rotation.CLOCKWISE_90;
            case NORTH -> Rotation.CLOCKWISE_180;
            case WEST -> Rotation.COUNTERCLOCKWISE_90;
            default -> Rotation.NONE;
        };
        Blueprint flat = source.build();
        // Without rotation the built plan is returned directly, with no second copy.
        if (rot == Rotation.NONE) return flat;

        // The two opposite footprint corners are mapped through the rotation, and their smaller x
        // and z become the offset that shifts the rotated plan back to start at 0.
        BlockPos a = Blueprint.toWorld(BlockPos.ZERO, rot, 0, 0, 0);
        BlockPos b = Blueprint.toWorld(BlockPos.ZERO, rot, flat.sizeX() - 1, 0, flat.sizeZ() - 1);
        int minX = Math.min(a.getX(), b.getX());
        int minZ = Math.min(a.getZ(), b.getZ());
        // Quarter turns swap the x and z extents: a 10x5x4 plan becomes 4x5x10.
        boolean swap = rot == Rotation.CLOCKWISE_90 || rot == Rotation.COUNTERCLOCKWISE_90;
        BlueprintBuilder out = new BlueprintBuilder(
                swap ? flat.sizeZ() : flat.sizeX(), flat.sizeY(), swap ? flat.sizeX() : flat.sizeZ());
        for (int y = 0; y < flat.sizeY(); y++) {
            for (int z = 0; z < flat.sizeZ(); z++) {
                for (int x = 0; x < flat.sizeX(); x++) {
                    BlockState state = flat.get(x, y, z);
                    if (state == null) continue;
                    BlockPos w = Blueprint.toWorld(BlockPos.ZERO, rot, x, y, z);
                    // BlockState.rotate turns direction-bearing properties by the same rotation,
                    // so stairs, doors and logs follow the turn.
                    out.set(w.getX() - minX, y, w.getZ() - minZ, state.rotate(rot));
                }
            }
        }
        return out.build();
    }
}
