// Stand-in for Brigadier's Command.
package com.mojang.brigadier;

import io.papermc.paper.command.brigadier.Commands;
import java.util.Map;

public interface Command {
    int SINGLE_SUCCESS = 1;

    int run(Context context);

    /**
     * Only integer arguments, unlike Brigadier's CommandContext.
     */
    record Context(Commands.Source source, Map<String, Integer> arguments) {
        public Commands.Source getSource() {
            return source;
        }
    }
}
