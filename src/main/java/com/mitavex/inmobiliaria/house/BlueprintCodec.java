/*
 * Writes a blueprint as a Deflate stream holding three int sizes, a palette count, one string per
 * palette state, then one variable-length int per cell in y, z, x order, with 0 for an unset cell.
 * decode reads the same layout in the same order, checks the sizes and palette count before
 * allocating, and rebuilds the grid through BlueprintBuilder. As a result, build's door-framing
 * pass runs again on decoded data.
 */
package com.mitavex.inmobiliaria.house;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Compact binary form of a {@link Blueprint}. Block states are palette
 * indexed (Minecraft's own string syntax) and the payload is Deflate
 * compressed. {@code null} cells round-trip as palette index 0; palette
 * entries that fail to parse decode as {@code null} cells.
 */
public final class BlueprintCodec {

    private static final int MAX_PALETTE = 65536;

    private BlueprintCodec() {
    }

    public static byte[] encode(Blueprint blueprint) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The try block must close before toByteArray runs, because closing is what flushes
            // and finishes the deflated output. The stream does not end a deflater it is handed, so
            // the finally below frees its native memory.
            Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
            try (DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(bytes, deflater))) {
                // Identity lookup works because equal block states share one instance, and air
                // gets an entry like any other non-null state.
                Map<BlockState, Integer> index = new IdentityHashMap<>();
                List<BlockState> palette = new ArrayList<>();
                int[] cells = new int[blueprint.sizeX() * blueprint.sizeY() * blueprint.sizeZ()];
                int i = 0;
                for (int y = 0; y < blueprint.sizeY(); y++) {
                    for (int z = 0; z < blueprint.sizeZ(); z++) {
                        for (int x = 0; x < blueprint.sizeX(); x++) {
                            BlockState state = blueprint.get(x, y, z);
                            if (state == null) {
                                cells[i++] = 0;
                            } else {
                                Integer id = index.get(state);
                                if (id == null) {
                                    palette.add(state);
                                    // Ids start at 1 because the size is read after adding, so the
                                    // first new state gets 1 and 0 stays free for null.
                                    id = palette.size();
                                    index.put(state, id);
                                }
                                cells[i++] = id;
                            }
                        }
                    }
                }
                out.writeInt(blueprint.sizeX());
                out.writeInt(blueprint.sizeY());
                out.writeInt(blueprint.sizeZ());
                out.writeInt(palette.size());
                for (BlockState state : palette) {
                    // writeUTF fails with an IOException if a state string encodes to more than
                    // 65535 bytes, and that becomes the IllegalStateException below.
                    out.writeUTF(BlockStateParser.serialize(state));
                }
                for (int cell : cells) {
                    writeVarInt(out, cell);
                }
            } finally {
                deflater.end();
            }
            return bytes.toByteArray();
        } catch (IOException exception) {
            throw new IllegalStateException("Could not encode blueprint", exception);
        }
    }

    public static Blueprint decode(byte[] data) throws IOException {
        try (DataInputStream in = new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(data)))) {
            int sx = in.readInt();
            int sy = in.readInt();
            int sz = in.readInt();
            // Each axis is capped at 128 and the total at 512000 cells, and the long product keeps
            // a large size from overflowing the check.
            if (sx <= 0 || sy <= 0 || sz <= 0 || sx > SchematicReader.MAX_HORIZONTAL || sz > SchematicReader.MAX_HORIZONTAL
                    || sy > SchematicReader.MAX_HEIGHT || (long) sx * sy * sz > SchematicReader.MAX_VOLUME) {
                throw new IOException("Invalid blueprint size");
            }
            int paletteSize = in.readInt();
            if (paletteSize < 0 || paletteSize > MAX_PALETTE) {
                throw new IOException("Invalid palette size");
            }
            // Slot 0 stays null so index 0 decodes as an unset cell.
            BlockState[] palette = new BlockState[paletteSize + 1];
            for (int p = 1; p <= paletteSize; p++) {
                String text = in.readUTF();
                try {
                    // An entry that fails to parse stays null, so the cells that use it decode as
                    // unset.
                    palette[p] = BlockStateParser.parseForBlock(BuiltInRegistries.BLOCK, text, false).blockState();
                } catch (Exception ignored) {
                    palette[p] = null;
                }
            }
            BlueprintBuilder builder = new BlueprintBuilder(sx, sy, sz);
            for (int y = 0; y < sy; y++) {
                for (int z = 0; z < sz; z++) {
                    for (int x = 0; x < sx; x++) {
                        int cell = readVarInt(in);
                        // An index outside the palette leaves the cell unset instead of failing,
                        // but its varint has already been read, so the stream stays aligned for
                        // the cells after it.
                        if (cell > 0 && cell < palette.length) {
                            builder.set(x, y, z, palette[cell]);
                        }
                    }
                }
            }
            return builder.build();
        }
    }

    private static void writeVarInt(DataOutputStream out, int value) throws IOException {
        // Bytes hold 7 bits each, low bits first, and the high bit marks that more follow; 300
        // becomes 0xAC 0x02, and the unsigned shift makes negative values end after five bytes.
        while ((value & ~0x7F) != 0) {
            out.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }

    private static int readVarInt(DataInputStream in) throws IOException {
        int value = 0;
        int shift = 0;
        byte current;
        do {
            current = in.readByte();
            value |= (current & 0x7F) << shift;
            shift += 7;
            // Up to five bytes are accepted (shift reaches 35); a sixth raises the error, and a
            // stream that ends early fails in readByte with an EOFException.
            if (shift > 35) {
                throw new IOException("Invalid varint");
            }
        } while ((current & 0x80) != 0);
        return value;
    }
}
