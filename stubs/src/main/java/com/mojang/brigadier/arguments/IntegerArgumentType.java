// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.Command;

public record IntegerArgumentType(int min, int max) {
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(Command.Context context, String name) {
        return context.arguments().get(name);
    }

    /**
     * Throws IllegalArgumentException where Brigadier throws CommandSyntaxException; only
     * nine-digit numbers parse.
     */
    public int parse(String word) {
        if (!word.matches("-?\\d{1,9}")) throw new IllegalArgumentException("Expected an integer, found " + word);
        int value = Integer.parseInt(word);
        if (value < min || value > max) throw new IllegalArgumentException("Integer must be from " + min + " to " + max + ", found " + value);
        return value;
    }
}
