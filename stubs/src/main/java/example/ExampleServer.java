// Example server: a stand-in for the Paper host. Loads the plug-in from plugin.yml and feeds it lines from standard input.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class ExampleServer {
    static final String USAGE = "usage: join NAME [op] | [NAME] /COMMAND | NAME move|break|place|respawn X Y Z"
            + " | NAME world overworld|nether|end X Y Z | NAME level N | NAME left|right|look | wait SECONDS | restart";
    static final List<String> WORLDS = List.of("overworld", "nether", "end");
    static JavaPlugin plugin;
    static File dataFolder;

    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in)), System.out, new File(args.length > 0 ? args[0] : "plugins"));
    }

    public static void run(BufferedReader in, PrintStream out, File plugins) throws Exception {
        Bukkit.reset(out);
        Map<String, String> description = new Yaml().load(ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        dataFolder = new File(plugins, description.get("name"));
        enable(description.get("main"));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            Runnable action;
            try {
                action = parse(line.trim().split(" +"), line.trim());
            } catch (RuntimeException e) {
                out.println(USAGE);
                continue;
            }
            action.run();
        }
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    static void enable(String mainClass) throws Exception {
        plugin = (JavaPlugin) Class.forName(mainClass).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(dataFolder);
        plugin.onEnable();
        for (var handler : plugin.commandHandlers) handler.accept(() -> Bukkit.commands);
    }

    static Runnable parse(String[] w, String line) {
        if (line.startsWith("/")) return () -> Bukkit.commands.dispatch(Bukkit.console, line.substring(1));
        switch (w[0] + w.length) {
            case "join2", "join3" -> {
                // Joining fires no PlayerJoinEvent here, unlike Paper, and every player appears at
                // 0 64 0 in the overworld.
                Player player = new Player(w[1], line.endsWith(" op"), new Location(Bukkit.getWorld("world"), 0, 64, 0));
                return () -> Bukkit.players.put(w[1], player);
            }
            case "wait2" -> {
                int ticks = 20 * Integer.parseInt(w[1]);
                return () -> {
                    for (int t = 0; t < ticks; t++) Bukkit.getScheduler().tick();
                };
            }
            case "restart1" -> {
                return () -> {
                    Bukkit.getPluginManager().disablePlugin(plugin);
                    try {
                        enable(plugin.getClass().getName());
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                };
            }
        }
        Player p = Objects.requireNonNull(Bukkit.players.get(w[0]));
        if (w[1].startsWith("/")) return () -> Bukkit.commands.dispatch(p, line.substring(line.indexOf('/') + 1));
        Location at = w.length < 5 ? null : new Location(w[1].equals("world") ? Bukkit.getWorlds().get(WORLDS.indexOf(w[2]))
                : w[1].equals("respawn") ? Bukkit.getWorld("world") : p.getWorld(),
                Double.parseDouble(w[w.length - 3]), Double.parseDouble(w[w.length - 2]), Double.parseDouble(w[w.length - 1]));
        return switch (w[1] + w.length) {
            case "move5" -> () -> {
                if (call(new PlayerMoveEvent(p, p.getLocation(), at), w[1])) p.teleport(at);
            };
            // PlayerChangedWorldEvent fires here even for a target in the same world, unlike
            // Paper, which fires it only when the world really changes.
            case "world6" -> () -> {
                p.teleport(at);
                call(new PlayerChangedWorldEvent(p), w[1]);
            };
            case "level3" -> {
                int level = Integer.parseInt(w[2]);
                yield () -> {
                    int old = p.level;
                    p.level = level;
                    call(new PlayerLevelChangeEvent(p, old, level), w[1]);
                };
            }
            // The interaction item is always inventory slot 0, while Paper reports the item in the
            // hand that was used.
            case "left2", "right2" -> () -> call(new PlayerInteractEvent(p, w[1].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR,
                    p.getInventory().slots[0]), w[1]);
            case "break5" -> () -> call(new BlockBreakEvent(new BlockBreakEvent.Block(at), p), w[1]);
            case "place5" -> () -> call(new BlockPlaceEvent(new BlockBreakEvent.Block(at), p), w[1]);
            case "respawn5" -> () -> {
                PlayerRespawnEvent event = new PlayerRespawnEvent(p, at);
                call(event, w[1]);
                p.teleport(event.getRespawnLocation());
            };
            case "look2" -> () -> {
                Bukkit.show(p.getName(), "at " + p.getLocation());
                for (var item : p.getInventory().slots) if (item != null) Bukkit.show(p.getName(), "item " + item);
                Bukkit.show(p.getName(), "particles " + p.particles);
                p.particles = 0;
            };
            default -> throw new IllegalArgumentException();
        };
    }

    static boolean call(Event event, String what) {
        Bukkit.getPluginManager().callEvent(event);
        // Cancellations are printed for the transcript; Paper shows nothing for them.
        if (event.isCancelled()) Bukkit.show(event.getPlayer().getName(), what + " cancelled");
        return !event.isCancelled();
    }
}
