// Stand-in for Paper's Brigadier command registrar.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;

public class Commands {
    private final Map<String, Node> roots = new HashMap<>();

    public static Node literal(String name) {
        return new Node(name, null);
    }

    public static Node argument(String name, IntegerArgumentType type) {
        return new Node(name, type);
    }

    public void register(Node node, String description, Collection<String> aliases) {
        roots.put(node.name, node);
        for (String alias : aliases) roots.put(alias, node);
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Source source = () -> sender;
        Node node = roots.get(words[0]);
        Map<String, Integer> arguments = new HashMap<>();
        try {
            // Only the root's requirement is tested; Brigadier tests the requirement of every node
            // it passes through.
            if (node == null || !node.requirement.test(source)) throw new IllegalArgumentException("Unknown command: " + words[0]);
            for (int i = 1; i < words.length; i++) node = node.child(words[i], arguments);
            if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + line);
        } catch (IllegalArgumentException e) {
            sender.sendMessage(Component.text(e.getMessage()));
            return;
        }
        node.command.run(new Command.Context(source, arguments));
    }

    public interface Source {
        CommandSender getSender();
    }

    public static class Node {
        private final String name;
        private final IntegerArgumentType type;
        private final List<Node> children = new ArrayList<>();
        private Predicate<Source> requirement = source -> true;
        private Command command;

        Node(String name, IntegerArgumentType type) {
            this.name = name;
            this.type = type;
        }

        public Node requires(Predicate<Source> requirement) {
            this.requirement = requirement;
            return this;
        }

        public Node then(Node child) {
            children.add(child);
            return this;
        }

        public Node executes(Command command) {
            this.command = command;
            return this;
        }

        public Node build() {
            return this;
        }

        Node child(String word, Map<String, Integer> arguments) {
            for (Node child : children) if (child.type == null && child.name.equals(word)) return child;
            // Only the first argument child is tried, whereas Brigadier tries each argument child
            // that could match.
            for (Node child : children) {
                if (child.type != null) {
                    arguments.put(child.name, child.type.parse(word));
                    return child;
                }
            }
            throw new IllegalArgumentException("Unknown argument: " + word);
        }
    }
}
