// Stand-in for Brigadier's CommandDispatcher: parses a command line against the registered tree and
// runs the command it reaches.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Brigadier returns the built node; this stub returns an empty one and keeps the builder as
     * is.
     */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return new LiteralCommandNode<>();
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        Command<S> command = null;
        String rest = input.strip();
        while (!rest.isEmpty()) {
            String word = rest.split(" ", 2)[0];
            ArgumentBuilder<S, ?> next = null;
            // Children are tried in registration order, so an argument node takes the word even
            // where a later literal matches; Brigadier prefers the literal.
            for (ArgumentBuilder<S, ?> child : children) {
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                    next = child;
                } else if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    if (argument.getType().greedy()) word = rest;
                    arguments.put(argument.getName(), argument.getType().parse(word));
                    next = child;
                }
                if (next != null) break;
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incorrect command at '" + word + "': /" + input);
            children = next.getArguments();
            command = next.getCommand();
            rest = rest.substring(word.length()).strip();
        }
        if (command == null) {
            throw new CommandSyntaxException("Incomplete command, expected " + children.stream()
                    .map(child -> child instanceof RequiredArgumentBuilder<?, ?> argument ? "<" + argument.getName() + ">"
                            : ((LiteralArgumentBuilder<?>) child).getLiteral())
                    .collect(Collectors.joining(" | ")) + ": /" + input);
        }
        return command.run(new CommandContext<>(source, arguments));
    }
}
