// Small replacement of the host game's serialization library (not the original): only the members this mod calls.
package com.mojang.serialization;

import java.util.function.Function;

/** Builds a value from the fields read for it. */
public interface MapCodec<A> {
    A decode(Object fields);

    static <S, A> MapCodec<A> of(Function<S, A> factory) {
        return fields -> {
            @SuppressWarnings("unchecked") S s = (S) fields;
            return factory.apply(s);
        };
    }
}
