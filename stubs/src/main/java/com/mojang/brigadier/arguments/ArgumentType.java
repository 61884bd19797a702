// Stand-in for Brigadier's ArgumentType: parses one argument of a command line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Parses the argument's text: one word, or the rest of the line when greedy. */
    T parse(String text) throws CommandSyntaxException;

    default boolean greedy() {
        return false;
    }
}
