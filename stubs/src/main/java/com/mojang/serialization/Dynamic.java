// Small replacement of the host game's serialization library (not the original): only the members this mod calls.
package com.mojang.serialization;

/** A value together with the format it is written in. */
public record Dynamic<T>(Object ops, T value) {
    public T getValue() { return value; }
}
