// Stand-in for the Paper/Bukkit server: three worlds, online players, plugin manager, scheduler.
package org.bukkit;

import io.papermc.paper.command.brigadier.Commands;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.loot.LootTable;
import org.bukkit.loot.LootTables;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    public static final Map<String, Player> players = new LinkedHashMap<>();
    public static final ConsoleCommandSender console = new ConsoleCommandSender();
    public static Commands commands;
    private static PrintStream out;
    private static List<World> worlds;
    private static PluginManager pluginManager;
    private static Scheduler scheduler;

    public static void reset(PrintStream output) {
        out = output;
        players.clear();
        commands = new Commands();
        worlds = List.of(new World("world", World.Environment.NORMAL), new World("world_nether", World.Environment.NETHER),
                new World("world_the_end", World.Environment.THE_END));
        pluginManager = new PluginManager();
        scheduler = new Scheduler();
    }

    public static void show(String who, Object text) {
        out.println("[" + who + "] " + (text instanceof Component c ? plain(c) : text));
    }

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    public static List<World> getWorlds() {
        return worlds;
    }

    public static World getWorld(String name) {
        return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Gives a null name for anyone not online, whereas Bukkit can also name players who have
     * joined before.
     */
    public static OfflinePlayer getOfflinePlayer(UUID id) {
        String name = players.values().stream().filter(p -> p.getUniqueId().equals(id)).map(Player::getName).findFirst().orElse(null);
        return () -> name;
    }

    public static void broadcast(Component message) {
        for (Player p : players.values()) p.sendMessage(message);
        console.sendMessage(message);
    }

    /**
     * Only the end city treasure key resolves; any other key gives null here, even vanilla ones
     * Bukkit would find.
     */
    public static LootTable getLootTable(NamespacedKey key) {
        return key.equals(LootTables.END_CITY_TREASURE.getKey()) ? new LootTable() : null;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Scheduler getScheduler() {
        return scheduler;
    }

    public interface OfflinePlayer {
        String getName();
    }

    public static class PluginManager {
        private final List<Listener> listeners = new ArrayList<>();

        public void registerEvents(Listener listener, JavaPlugin plugin) {
            listeners.add(listener);
        }

        public void disablePlugin(JavaPlugin plugin) {
            plugin.onDisable();
            listeners.clear();
            scheduler.timers.clear();
        }

        /**
         * Calls handlers in listener order, ignoring priority and ignoreCancelled, and rethrows a
         * handler's exception, where Bukkit logs it and carries on.
         */
        public void callEvent(Event event) {
            for (Listener listener : listeners) {
                for (Method m : listener.getClass().getMethods()) {
                    if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
                        try {
                            m.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    }
                }
            }
        }
    }

    public static class Scheduler {
        private final List<Timer> timers = new ArrayList<>();
        private long tick;

        /**
         * Returns no task handle, unlike Bukkit, which returns a BukkitTask.
         */
        public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
            timers.add(new Timer(task, tick + delay, period));
        }

        public void tick() {
            tick++;
            for (Timer t : List.copyOf(timers)) if (tick >= t.first && (tick - t.first) % t.period == 0) t.task.run();
        }

        private record Timer(Runnable task, long first, long period) {}
    }
}
