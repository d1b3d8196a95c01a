// Stand-in for the Minecraft host API (not the real game): only the members this mod calls.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;
import java.util.StringJoiner;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** Reads and writes block states in the text form namespace:block[property=value,...]. */
public final class BlockStateParser {
    private BlockStateParser() {
    }

    public record BlockResult(BlockState blockState) {
    }

    public static String serialize(BlockState state) {
        StringBuilder out = new StringBuilder(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        if (!state.getValues().isEmpty()) {
            StringJoiner values = new StringJoiner(",", "[", "]");
            for (Map.Entry<Property<?>, Comparable<?>> e : state.getValues().entrySet()) {
                values.add(e.getKey().getName() + "=" + name(e.getKey(), e.getValue()));
            }
            out.append(values);
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }

    /**
     * allowNbt is not read, and no trailing {…} tag part is recognised, unlike the game's parser.
     */
    public static BlockResult parseForBlock(Registry<Block> blocks, String text, boolean allowNbt) throws CommandSyntaxException {
        int open = text.indexOf('[');
        String idText = open < 0 ? text : text.substring(0, open);
        Identifier id = Identifier.tryParse(idText);
        if (id == null || !blocks.containsKey(id)) throw new CommandSyntaxException("Unknown block type '" + idText + "'");
        BlockState state = blocks.get(id).defaultBlockState();
        if (open < 0) return new BlockResult(state);
        if (!text.endsWith("]")) throw new CommandSyntaxException("Expected end of properties in '" + text + "'");
        String body = text.substring(open + 1, text.length() - 1);
        // A property named twice is simply applied twice, so the last value wins; the game's
        // parser rejects a duplicate property.
        for (String pair : body.isEmpty() ? new String[0] : body.split(",")) {
            String[] kv = pair.split("=", 2);
            Property<?> property = state.getProperties().stream().filter(p -> p.getName().equals(kv[0])).findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Block " + id + " has no property '" + kv[0] + "'"));
            if (kv.length < 2) throw new CommandSyntaxException("Expected value for property '" + kv[0] + "'");
            state = with(state, property, kv[1]);
        }
        return new BlockResult(state);
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value)
            throws CommandSyntaxException {
        T parsed = property.getValue(value).orElse(null);
        if (parsed == null) throw new CommandSyntaxException("Invalid value '" + value + "' for property " + property.getName());
        return state.setValue(property, parsed);
    }
}
