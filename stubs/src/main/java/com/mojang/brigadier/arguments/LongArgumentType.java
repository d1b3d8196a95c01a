// Small working replacement of the command library the host game bundles (not the original): only the members this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * The parse here takes a whole token string, unlike Brigadier's, which reads the number from a
 * StringReader.
 */
public record LongArgumentType(long min, long max) implements ArgumentType<Long> {
    public static LongArgumentType longArg(long min, long max) { return new LongArgumentType(min, max); }
    public static long getLong(CommandContext<?> context, String name) { return context.getArgument(name, Long.class); }

    @Override public Long parse(String token) throws CommandSyntaxException {
        long value;
        try {
            value = Long.parseLong(token);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a number, found '" + token + "'");
        }
        if (value < min) throw new CommandSyntaxException("Number must not be less than " + min + ", found " + value);
        if (value > max) throw new CommandSyntaxException("Number must not be more than " + max + ", found " + value);
        return value;
    }
}
