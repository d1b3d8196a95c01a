// Plain stand-in for the host game's data fixer (not the original library, which no registry here
// serves): the game's table of renames across versions is not rebuilt, so values pass through as they are.
package com.mojang.datafixers;

import com.mojang.serialization.Dynamic;

public interface DataFixer {
    <T> Dynamic<T> update(Object type, Dynamic<T> input, int version, int newVersion);
}
