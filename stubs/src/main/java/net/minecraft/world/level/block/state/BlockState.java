// Stand-in of the game's BlockState: a block with property values, compared by value,
// for running the mod outside the game.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public BlockState withFirst(Property<?> property) {
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, property.getPossibleValues().get(0));
        return new BlockState(block, copy);
    }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return tag.contains(block); }
    public boolean isAir() { return block.isAir(); }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
    public Collection<Property<?>> getProperties() { return values.keySet(); }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    /**
     * Turns only the facing and axis properties itself, while the game leaves rotation to each
     * block, which may change other properties too.
     */
    public BlockState rotate(Rotation rotation) {
        BlockState state = this;
        for (Property<Direction> facing : List.of(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.FACING)) {
            if (state.hasProperty(facing)) state = state.setValue(facing, rotation.rotate(state.getValue(facing)));
        }
        if (hasProperty(BlockStateProperties.AXIS) && (rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90)
                && getValue(BlockStateProperties.AXIS) != Direction.Axis.Y) {
            state = state.setValue(BlockStateProperties.AXIS,
                    getValue(BlockStateProperties.AXIS) == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X);
        }
        return state;
    }

    public FluidState getFluidState() { return new FluidState(block.isFluid() ? block : null); }
    public boolean hasBlockEntity() { return block.hasBlockEntity(); }
    public boolean canBeReplaced() { return block.isAir() || block.isFluid(); }
    public boolean canOcclude() { return block.fullCube() && !block.transparent(); }
    /**
     * Every solid block gets one fixed hardness here, while the game uses each block's own.
     */
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return block.isAir() || block.isFluid() ? 0F : 1.5F; }
    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) { return block.fullCube(); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return new VoxelShape(block.noCollision()); }

    /** Rough material colour picked from words in the block's name. */
    public MapColor getMapColor(BlockGetter level, BlockPos pos) {
        // The colour comes from the first table word found in the block's name, else a fixed
        // fallback, while the game reads the colour set on each block.
        if (block.isAir() || block.name().contains("glass")) return MapColor.NONE;
        String[][] table = {{"oak", "8F7748"}, {"spruce", "815631"}, {"birch", "F7E9A3"}, {"acacia", "D87F33"},
                {"jungle", "976D4D"}, {"cherry", "D1B1A1"}, {"mangrove", "993333"}, {"bamboo", "E5E533"}, {"quartz", "FFFCF5"},
                {"sand", "F7E9A3"}, {"brick", "993333"}, {"mud", "876B62"}, {"tuff", "575C5C"}, {"deepslate", "646464"},
                {"purpur", "B2B2FF"}, {"leaves", "007C00"}, {"grass", "7FB238"}, {"dirt", "976D4D"}, {"snow", "FFFFFF"},
                {"gold", "FAEE4D"}, {"emerald", "00D93A"}, {"stone", "707070"}};
        for (String[] row : table) if (block.name().contains(row[0])) return new MapColor(Integer.parseInt(row[1], 16));
        return new MapColor(0x707070);
    }

    /**
     * States with the same block and values are equal here, so separately built copies match,
     * while the game shares one instance per combination and compares states by identity.
     */
    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return System.identityHashCode(block) * 31 + values.hashCode(); }
    @Override public String toString() { return block + "" + values; }
}
