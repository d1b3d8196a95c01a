// Stand-in of the game's block-state property, for running the mod outside the game.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

/**
 * Concrete here, with a naming function, while the game's Property is abstract with one subclass
 * per value type.
 */
public class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;
    private final java.util.function.Function<T, String> namer;

    public Property(String name, List<T> values, java.util.function.Function<T, String> namer) {
        this.name = name; this.values = values; this.namer = namer;
    }

    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }
    public String getName(T value) { return namer.apply(value); }
    public Optional<T> getValue(String text) { return values.stream().filter(v -> getName(v).equals(text)).findFirst(); }
    @Override public String toString() { return name; }
}
