// Small working replacement of the command library the host game bundles (not the original): only the members this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one space-free token of the input. */
public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}
