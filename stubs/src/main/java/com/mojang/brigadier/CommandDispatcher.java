// Small working replacement of the command library the host game bundles (not the original): only the members this mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Runs space-separated commands through the registered tree, following redirects. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        // Splits on runs of spaces, unlike Brigadier, which reads the input with a string reader;
        // here no argument can hold a space, as a quoted or greedy string could.
        for (String token : input.trim().split(" +")) {
            node = next(node, token, source, arguments);
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    /** The completions offered for the last, unfinished token of the input. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        String[] tokens = input.split(" ", -1);
        CommandNode<S> node = root;
        for (int i = 0; i < tokens.length - 1; i++) node = next(node, tokens[i], source, arguments);
        String last = tokens[tokens.length - 1];
        List<String> result = new ArrayList<>();
        for (CommandNode<S> child : children(node)) {
            if (!child.canUse(source)) continue;
            if (child instanceof ArgumentCommandNode<S, ?> argument && argument.getCustomSuggestions() != null) {
                SuggestionsBuilder builder = new SuggestionsBuilder(last);
                argument.getCustomSuggestions().getSuggestions(new CommandContext<>(source, input, arguments), builder)
                        .join().getList().stream().filter(s -> s.startsWith(last)).forEach(result::add);
            } else if (child instanceof LiteralCommandNode<S> && child.getName().startsWith(last)) {
                result.add(child.getName());
            }
        }
        return result;
    }

    private Iterable<CommandNode<S>> children(CommandNode<S> node) {
        return (node.getRedirect() != null ? node.getRedirect() : node).getChildren();
    }

    /**
     * Takes the first usable child that accepts the token. Brigadier instead parses the candidate
     * children and keeps the best result.
     */
    private CommandNode<S> next(CommandNode<S> node, String token, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        CommandSyntaxException failure = null;
        for (CommandNode<S> child : children(node)) {
            if (!child.canUse(source)) continue;
            if (child instanceof LiteralCommandNode<S>) {
                if (child.getName().equals(token)) return child;
            } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                try {
                    arguments.put(child.getName(), argument.getType().parse(token));
                    return child;
                } catch (CommandSyntaxException e) {
                    failure = e;
                }
            }
        }
        throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command at '" + token + "'");
    }
}
