// Stand-in of the game's tag key; membership is decided from registry names, for running the mod outside the game.
package net.minecraft.tags;

import java.util.function.Predicate;
import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location, Predicate<T> members) {
    public boolean contains(T value) { return members.test(value); }
}
