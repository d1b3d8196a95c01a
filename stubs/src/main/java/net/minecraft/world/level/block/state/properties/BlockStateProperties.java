// Stand-in of the game's block-state properties, for running the mod outside the game.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;
import net.minecraft.core.Direction;

public final class BlockStateProperties {
    /**
     * Every property here is one plain class with a naming function, while the game builds
     * integer, boolean and enum properties from separate subclasses.
     */
    public static final Property<Integer> AGE_7 = new Property<>("age", IntStream.rangeClosed(0, 7).boxed().toList(), String::valueOf);
    public static final Property<Direction.Axis> AXIS = enumProperty("axis", List.of(Direction.Axis.values()));
    public static final Property<BedPart> BED_PART = enumProperty("part", List.of(BedPart.values()));
    public static final Property<DoorHingeSide> DOOR_HINGE = enumProperty("hinge", List.of(DoorHingeSide.values()));
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF = enumProperty("half", List.of(DoubleBlockHalf.values()));
    public static final Property<Direction> FACING = enumProperty("facing", List.of(Direction.values()));
    public static final Property<Half> HALF = enumProperty("half", List.of(Half.values()));
    public static final Property<Boolean> HANGING = bool("hanging");
    public static final Property<Direction> HORIZONTAL_FACING = enumProperty("facing",
            List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final Property<Boolean> LIT = bool("lit");
    public static final Property<Boolean> PERSISTENT = bool("persistent");
    public static final Property<SlabType> SLAB_TYPE = enumProperty("type", List.of(SlabType.values()));

    private BlockStateProperties() {}

    private static Property<Boolean> bool(String name) { return new Property<>(name, List.of(true, false), String::valueOf); }
    private static <E extends Enum<E>> Property<E> enumProperty(String name, List<E> values) {
        return new Property<>(name, values, e -> e.name().toLowerCase(Locale.ROOT));
    }
}
