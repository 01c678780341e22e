/*
 * A Paper plugin runs a challenge in which a square play area around a per-world center grows by
 * one block of radius for each experience level any player gains while the challenge runs. All
 * state lives in the plugin config. loadData restores it on enable, and saveData writes it after
 * each command, after each level gain, every 60 running seconds and on disable. Operators and the
 * console control the challenge through the Brigadier command /challenge (alias lg), and the wand
 * sends its clicks into the same handleCommand switch. A once-per-second task counts time, shows
 * the action bar and draws the red outline, while the move, break, place and respawn handlers
 * enforce the square through isOutside. Every tenth cumulative level of a player gives End City
 * loot.
 */
package org.galnezo.levelGleichBorder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.loot.LootContext;
import org.bukkit.loot.LootTable;
import org.bukkit.loot.LootTables;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public final class LevelGleichBorder extends JavaPlugin implements Listener {

    /**
     * Maps each player UUID to the sum of levels gained while running. The sum over all entries
     * plus initialRadius is the border radius, so entries only grow until reset clears the map.
     */
    private final Map<UUID, Integer> playerLevelContributions = new HashMap<>();
    /**
     * onInteract checks only that this key is present on a stick, so an ordinary stick with the
     * same name is not treated as the wand.
     */
    private final NamespacedKey wandKey = new NamespacedKey(this, "challenge_wand");

    // Gespeicherte Daten
    private boolean isRunning = false;
    /**
     * Counts only seconds the scheduler sees while isRunning is true, and formatTime shows it as
     * hours, minutes and seconds.
     */
    private int secondsPlayed = 0;
    private boolean showTimer = false;
    /**
     * 0 hides every message gated at level 1 or 2, 1 shows broadcasts and rewards, and 2 also
     * shows the border warnings. The debug subcommand limits it to 0..2.
     */
    private int messageLevel = 1;

    /**
     * Radius with no contributions. For example, 14 total levels give 15.0, so the allowed x range
     * runs from center minus 15 to center plus 15.
     */
    private final double initialRadius = 1.0;
    /**
     * Used for every world that is neither Nether nor End. A null center turns off all border
     * checks and particles in those worlds.
     */
    private Location overworldCenter = null;
    private Location netherCenter = null;

    @Override
    public void onEnable() {
        // Writes the bundled config only if no file exists, so loadData reads either the defaults
        // or saved progress.
        saveDefaultConfig();
        loadData();

        Bukkit.getPluginManager().registerEvents(this, this);

        // Brigadier command registration
        this.getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, event -> {
            final Commands commands = event.registrar();

            commands.register(
                    Commands.literal("challenge")
                            .requires(execSource -> {
                                CommandSender sender = execSource.getSender();
                                return sender.isOp() || sender instanceof ConsoleCommandSender;
                            })
                            .then(Commands.literal("start").executes(ctx -> handleCommand(ctx.getSource().getSender(), "start")))
                            .then(Commands.literal("pause").executes(ctx -> handleCommand(ctx.getSource().getSender(), "pause")))
                            .then(Commands.literal("stop").executes(ctx -> handleCommand(ctx.getSource().getSender(), "stop")))
                            .then(Commands.literal("reset").executes(ctx -> handleCommand(ctx.getSource().getSender(), "reset")))
                            .then(Commands.literal("timer").executes(ctx -> handleCommand(ctx.getSource().getSender(), "timer")))
                            .then(Commands.literal("info").executes(ctx -> handleCommand(ctx.getSource().getSender(), "info")))
                            .then(Commands.literal("tpstart").executes(ctx -> handleCommand(ctx.getSource().getSender(), "tpstart")))
                            .then(Commands.literal("wand").executes(ctx -> handleCommand(ctx.getSource().getSender(), "wand")))
                            .then(Commands.literal("debug")
                                    .then(Commands.argument("level", IntegerArgumentType.integer(0, 2))
                                            .executes(ctx -> {
                                                int lvl = IntegerArgumentType.getInteger(ctx, "level");
                                                return setDebugLevel(ctx.getSource().getSender(), lvl);
                                            })))
                            .build(),
                    "Challenge Control",
                    List.of("lg")
            );
        });

        // Runs on the main thread every 20 ticks after a 20-tick delay, about once a second at
        // normal tick rate. While paused nothing advances, so time, particles and autosave all
        // stop.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            if (isRunning) {
                secondsPlayed++;
                if (showTimer) {
                    sendActionbar();
                }
                spawnBorderParticles();
                // secondsPlayed only advances while running, so this saves after every 60 counted
                // seconds. Other state changes save on their own.
                if (secondsPlayed % 60 == 0) { // Autosave
                    saveData();
                }
            }
        }, 20L, 20L);
    }

    @Override
    public void onDisable() {
        saveData();
    }

    private void loadData() {
        FileConfiguration config = getConfig();
        secondsPlayed = config.getInt("progress.seconds", 0);
        // isRunning is restored, so a challenge that was running at shutdown resumes counting on
        // the next enable without a start command.
        isRunning = config.getBoolean("progress.isRunning", false);
        showTimer = config.getBoolean("settings.showTimer", false);
        messageLevel = config.getInt("settings.messageLevel", 1);

        // getLocation returns null when the key is absent, which leaves that world's border
        // unenforced until a center is set again.
        overworldCenter = config.getLocation("locations.overworld");
        netherCenter = config.getLocation("locations.nether");

        // Cleared first so the map holds exactly the entries in the file.
        playerLevelContributions.clear();
        ConfigurationSection playersSection = config.getConfigurationSection("players");
        if (playersSection != null) {
            for (String uuidString : playersSection.getKeys(false)) {
                try {
                    UUID uuid = UUID.fromString(uuidString);
                    // A UUID key without a levels value reads as 0.
                    int levels = config.getInt("players." + uuidString + ".levels");
                    playerLevelContributions.put(uuid, levels);
                } catch (IllegalArgumentException e) { /* Ignore invalid UUIDs */ }
            }
        }
    }

    private void saveData() {
        FileConfiguration config = getConfig();
        config.set("progress.seconds", secondsPlayed);
        config.set("progress.isRunning", isRunning);
        config.set("settings.showTimer", showTimer);
        config.set("settings.messageLevel", messageLevel);
        config.set("locations.overworld", overworldCenter);
        config.set("locations.nether", netherCenter);

        // Removes the whole players section first, so UUIDs no longer in the map, for example
        // after reset, do not linger in the file.
        config.set("players", null);
        for (Map.Entry<UUID, Integer> entry : playerLevelContributions.entrySet()) {
            config.set("players." + entry.getKey().toString() + ".levels", entry.getValue());
        }
        // Every call writes the file to disk, including the call on each level gain.
        saveConfig();
    }

    private double getCurrentTotalRadius() {
        // Recomputed from the map on every call, including every move event and every timer tick,
        // so it always reflects the latest contributions.
        int totalLevels = playerLevelContributions.values().stream().mapToInt(Integer::intValue).sum();
        return initialRadius + totalLevels;
    }

    // --- Debug & Utils ---

    private int setDebugLevel(CommandSender sender, int level) {
        // Saved at once so the level survives a restart.
        this.messageLevel = level;
        saveData();
        // Only 0 and 1 get their own text, and the default branch covers 2.
        String desc = switch(level) {
            case 0 -> "Silent (Cinematic)";
            case 1 -> "Events Only (No Warnings)";
            default -> "All Messages (Default)";
        };
        sender.sendMessage(Component.text("Debug Level set to: " + level + " | " + desc, NamedTextColor.AQUA));
        return Command.SINGLE_SUCCESS;
    }

    private ItemStack createChallengeWand() {
        ItemStack stick = new ItemStack(Material.STICK);
        ItemMeta meta = stick.getItemMeta();

        meta.displayName(Component.text("Challenge Wand", NamedTextColor.LIGHT_PURPLE, TextDecoration.BOLD));
        meta.lore(List.of(
                Component.text("Left-Click: Teleport to Start", NamedTextColor.GRAY),
                Component.text("Right-Click: Show Info", NamedTextColor.GRAY)
        ));

        // The true flag skips the level restriction. With HIDE_ENCHANTS the stick gets the enchant
        // glint without any enchantment line.
        meta.addEnchant(Enchantment.UNBREAKING, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta.getPersistentDataContainer().set(wandKey, PersistentDataType.BOOLEAN, true);

        stick.setItemMeta(meta);
        return stick;
    }

    // --- Command Logic ---
    private int handleCommand(CommandSender sender, String action) {
        // The console and other non-player senders leave player null, and each subcommand that
        // needs a location checks this.
        Player player = (sender instanceof Player) ? (Player) sender : null;

        switch (action) {
            case "start" -> {
                // WICHTIG: Prüfung auf null, um "Cannot invoke location" Fehler zu vermeiden
                if (player == null && overworldCenter == null) {
                    sender.sendMessage(Component.text("A player must run /challenge start once to set the center.", NamedTextColor.RED));
                    return Command.SINGLE_SUCCESS;
                }

                isRunning = true;
                // Set only when null, so a later start after pause or stop keeps the original
                // center. Only reset clears it.
                if (overworldCenter == null) {
                    overworldCenter = player.getLocation();
                }
                // Resets the vanilla world border of every loaded world so it does not limit
                // players inside the plugin's own square.
                for (World w : Bukkit.getWorlds()) w.getWorldBorder().reset();

                // Teleport nur ausführen, wenn es ein Spieler ist
                if (player != null) {
                    // Only the player who ran the command is pulled inside. Others standing
                    // outside stay there, but the move check stops them from walking farther out.
                    checkAndTeleportPlayer(player);
                }

                saveData();
                if(messageLevel >= 1) Bukkit.broadcast(Component.text("Challenge started!", NamedTextColor.GREEN));
            }
            case "pause" -> {
                // Pause and stop both keep time, contributions and centers, and only reset clears
                // them.
                isRunning = false;
                saveData();
                if(messageLevel >= 1) Bukkit.broadcast(Component.text("Challenge paused.", NamedTextColor.YELLOW));
            }
            case "stop" -> {
                isRunning = false;
                saveData();
                if(messageLevel >= 1) Bukkit.broadcast(Component.text("Challenge stopped.", NamedTextColor.RED));
            }
            case "reset" -> {
                isRunning = false;
                playerLevelContributions.clear();
                secondsPlayed = 0;
                // With the centers cleared, the next start re-centers on the calling player and
                // the next Nether entry sets a new Nether center.
                overworldCenter = null;
                netherCenter = null;
                saveData();
                if(messageLevel >= 1) Bukkit.broadcast(Component.text("Challenge completely reset!", NamedTextColor.DARK_RED));
            }
            case "timer" -> {
                showTimer = !showTimer;
                saveData();
                sender.sendMessage(Component.text("Timer visibility toggled.", NamedTextColor.GRAY));
            }
            case "tpstart" -> {
                if (player == null) {
                    sender.sendMessage(Component.text("Only players can teleport to the center.", NamedTextColor.RED));
                    return Command.SINGLE_SUCCESS;
                }
                // In the End this falls back to overworldCenter, since only the Nether has its own
                // center.
                Location target = (player.getWorld().getEnvironment() == World.Environment.NETHER) ? netherCenter : overworldCenter;
                if (target != null) {
                    // Clones the center so the stored location is not shifted, then lands the
                    // player one block above it.
                    player.teleport(target.clone().add(0, 1, 0));
                    player.sendMessage(Component.text("Teleported to center.", NamedTextColor.GREEN));
                    player.playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
                } else {
                    player.sendMessage(Component.text("Center not set for this world yet.", NamedTextColor.RED));
                }
            }
            case "wand" -> {
                if (player == null) {
                    sender.sendMessage(Component.text("Only players can receive the Challenge Wand.", NamedTextColor.RED));
                    return Command.SINGLE_SUCCESS;
                }
                player.getInventory().addItem(createChallengeWand());
                player.sendMessage(Component.text("You received the Challenge Wand.", NamedTextColor.LIGHT_PURPLE));
            }
            case "info" -> {
                double radius = getCurrentTotalRadius();
                sender.sendMessage(Component.text("--- Challenge Info ---", NamedTextColor.GOLD));
                sender.sendMessage(Component.text("Total Time: ", NamedTextColor.GRAY).append(Component.text(formatTime(secondsPlayed), NamedTextColor.WHITE)));
                // The radius is cut to an int for display, so 15.0 shows as 15.
                sender.sendMessage(Component.text("Border Radius: ", NamedTextColor.GRAY).append(Component.text((int)radius + " blocks", NamedTextColor.WHITE)));
                sender.sendMessage(Component.text("Contributions:", NamedTextColor.GRAY));
                playerLevelContributions.forEach((uuid, levels) -> {
                    // getName can return null for a UUID the server has no name for, so it falls
                    // back to "Unknown".
                    String name = Bukkit.getOfflinePlayer(uuid).getName();
                    if(name == null) name = "Unknown";
                    sender.sendMessage(Component.text("- " + name + ": ", NamedTextColor.GRAY).append(Component.text(levels + " levels", NamedTextColor.GREEN)));
                });
            }
        }
        return Command.SINGLE_SUCCESS;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Checks the material before reading the meta, so most interactions return early.
        if (event.getItem() == null || event.getItem().getType() != Material.STICK) return;
        ItemMeta meta = event.getItem().getItemMeta();
        if (meta == null || !meta.getPersistentDataContainer().has(wandKey, PersistentDataType.BOOLEAN)) return;

        Player player = event.getPlayer();
        if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
            // Cancelling stops the normal click effect such as starting to break a block.
            // handleCommand is called directly here, outside the Brigadier requirement.
            event.setCancelled(true);
            handleCommand(player, "tpstart");
        } else if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            event.setCancelled(true);
            handleCommand(player, "info");
        }
    }

    @EventHandler
    public void onLevel(PlayerLevelChangeEvent event) {
        if (!isRunning) return;

        // Only gains count, so levels lost to enchanting or death never shrink the border.
        if (event.getNewLevel() > event.getOldLevel()) {
            int levelsGained = event.getNewLevel() - event.getOldLevel();
            UUID uuid = event.getPlayer().getUniqueId();

            // Example: a player with 8 stored levels who gains 3 is stored as 11.
            int oldTotal = playerLevelContributions.getOrDefault(uuid, 0);
            int newTotal = oldTotal + levelsGained;

            playerLevelContributions.put(uuid, newTotal);
            saveData(); // SICHERHEIT: Sofort speichern!

            event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1f, 2f);

            if(messageLevel >= 1) {
                Component msg = Component.text("Border grew by " + levelsGained + " blocks!", NamedTextColor.GREEN);
                for (Player p : Bukkit.getOnlinePlayers()) p.sendMessage(msg);
            }

            // Walks through every total that was passed so a multi-level jump still rewards each
            // multiple of 10. For example, going from 8 to 21 gives loot for 10 and 20.
            for (int i = oldTotal + 1; i <= newTotal; i++) {
                if (i % 10 == 0) {
                    giveEndCityLoot(event.getPlayer(), i);
                }
            }
        }
    }

    private void giveEndCityLoot(Player player, int milestone) {
        // Rolls the table with a fresh Random at the player's location. An empty roll gives no
        // sound and no message.
        LootTable lootTable = Bukkit.getLootTable(LootTables.END_CITY_TREASURE.getKey());
        LootContext context = new LootContext.Builder(player.getLocation()).build();
        Collection<ItemStack> items = lootTable.populateLoot(new Random(), context);

        if (!items.isEmpty()) {
            // addItem returns the stacks that did not fit, and those are dropped at the player's
            // location instead of being lost.
            HashMap<Integer, ItemStack> leftover = player.getInventory().addItem(items.toArray(new ItemStack[0]));
            for (ItemStack drop : leftover.values()) {
                player.getWorld().dropItemNaturally(player.getLocation(), drop);
            }
            player.playSound(player.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1f, 1f);
            if(messageLevel >= 1) {
                player.sendMessage(Component.text("Reward! ", NamedTextColor.GOLD, TextDecoration.BOLD)
                        .append(Component.text("You did " + milestone + " border levels. Check your inventory!", NamedTextColor.YELLOW)));
            }
        }
    }

    /**
     * For each player outside the End, traces the square's edges at one-block steps over five
     * layers around the player's height. Only points within 40 blocks are spawned, but the loops
     * still visit every edge point, so the work grows with the radius.
     */
    private void spawnBorderParticles() {
        double radius = getCurrentTotalRadius();
        double viewDist = 40.0;
        for (Player player : Bukkit.getOnlinePlayers()) {
            World world = player.getWorld();
            if (world.getEnvironment() == World.Environment.THE_END) continue;
            Location center = (world.getEnvironment() == World.Environment.NETHER) ? netherCenter : overworldCenter;
            if (center == null) continue;
            double minX = center.getX() - radius; double maxX = center.getX() + radius;
            double minZ = center.getZ() - radius; double maxZ = center.getZ() + radius;
            double pY = player.getLocation().getY();
            // Covers the heights pY-1 through pY+3, five layers in all.
            for (double y = pY - 1; y < pY + 4; y += 1) {
                // The radius is 1.0 plus an integer, so 2 times the radius is whole and the step
                // lands exactly on maxX. The corners are drawn by both loops.
                for (double x = minX; x <= maxX; x += 1) {
                    // Compares squared distances against 1600 to avoid a square root.
                    if (player.getLocation().distanceSquared(new Location(world, x, y, minZ)) < viewDist * viewDist)
                        player.spawnParticle(Particle.DUST, x, y, minZ, 1, new Particle.DustOptions(Color.RED, 1.0f));
                    if (player.getLocation().distanceSquared(new Location(world, x, y, maxZ)) < viewDist * viewDist)
                        player.spawnParticle(Particle.DUST, x, y, maxZ, 1, new Particle.DustOptions(Color.RED, 1.0f));
                }
                for (double z = minZ; z <= maxZ; z += 1) {
                    if (player.getLocation().distanceSquared(new Location(world, minX, y, z)) < viewDist * viewDist)
                        player.spawnParticle(Particle.DUST, minX, y, z, 1, new Particle.DustOptions(Color.RED, 1.0f));
                    if (player.getLocation().distanceSquared(new Location(world, maxX, y, z)) < viewDist * viewDist)
                        player.spawnParticle(Particle.DUST, maxX, y, z, 1, new Particle.DustOptions(Color.RED, 1.0f));
                }
            }
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        // Cancelling a move puts the player back at the from location.
        if (!isRunning) return;
        Player player = event.getPlayer();
        if (player.getWorld().getEnvironment() == World.Environment.THE_END) return;
        Location center = (player.getWorld().getEnvironment() == World.Environment.NETHER) ? netherCenter : overworldCenter;
        if (center == null) return;
        double radius = getCurrentTotalRadius();
        // Checks the destination on each axis separately, so the allowed area is a square, not a
        // circle. A player already outside may still move back toward the center.
        double xDiff = Math.abs(event.getTo().getX() - center.getX());
        double zDiff = Math.abs(event.getTo().getZ() - center.getZ());

        // Example with center x 0 and radius 5: a move from 6 to 6.5 is cancelled because 6.5 is
        // over 5 and over 6, while a move from 6 to 5.5 is allowed.
        if ((xDiff > radius && xDiff > Math.abs(event.getFrom().getX() - center.getX()))
                || (zDiff > radius && zDiff > Math.abs(event.getFrom().getZ() - center.getZ()))) {
            event.setCancelled(true);
            // Debug Check
            if (messageLevel >= 2) player.sendMessage(Component.text("You reached the border!", NamedTextColor.RED));
        }
    }

    @EventHandler public void onRespawn(PlayerRespawnEvent event) {
        // isOutside checks the respawn location in its own world, but an outside respawn is always
        // sent to overworldCenter, even from the Nether.
        if (overworldCenter != null && isRunning && isOutside(event.getRespawnLocation())) event.setRespawnLocation(overworldCenter);
    }

    @EventHandler public void onBreak(BlockBreakEvent event) {
        // Uses the plain square test without the from comparison, so blocks outside cannot be
        // changed even by a player walking back in.
        if (isRunning && isOutside(event.getBlock().getLocation())) {
            event.setCancelled(true);
            if (messageLevel >= 2) event.getPlayer().sendMessage(Component.text("You cannot break blocks outside the border!", NamedTextColor.RED));
        }
    }

    @EventHandler public void onPlace(BlockPlaceEvent event) {
        if (isRunning && isOutside(event.getBlock().getLocation())) {
            event.setCancelled(true);
            if (messageLevel >= 2) event.getPlayer().sendMessage(Component.text("You cannot place blocks outside the border!", NamedTextColor.RED));
        }
    }

    private boolean isOutside(Location loc) {
        // The End is never bounded.
        if (loc.getWorld().getEnvironment() == World.Environment.THE_END) return false;
        Location center = (loc.getWorld().getEnvironment() == World.Environment.NETHER) ? netherCenter : overworldCenter;
        if (center == null) return false;
        double radius = getCurrentTotalRadius();
        // The comparison is strict, so a point exactly at radius distance is inside. Example:
        // center x 10.3 and radius 5 puts a block at x 15 inside (4.7) and one at x 16 outside
        // (5.7).
        return Math.abs(loc.getX() - center.getX()) > radius || Math.abs(loc.getZ() - center.getZ()) > radius;
    }

    private void checkAndTeleportPlayer(Player player) {
        Location center = (player.getWorld().getEnvironment() == World.Environment.NETHER) ? netherCenter : overworldCenter;
        // Teleports only when the player is outside the square, one block above the center.
        if (center != null && isOutside(player.getLocation())) player.teleport(center.clone().add(0, 1, 0));
    }

    private void sendActionbar() {
        double radius = getCurrentTotalRadius();
        Component message = Component.text("Time: ", NamedTextColor.GOLD)
                .append(Component.text(formatTime(secondsPlayed), NamedTextColor.YELLOW))
                .append(Component.text(" | Border Radius: ", NamedTextColor.GOLD))
                .append(Component.text((int)radius, NamedTextColor.GREEN));
        for (Player p : Bukkit.getOnlinePlayers()) p.sendActionBar(message);
    }

    private String formatTime(int seconds) {
        // Hours are not wrapped, so 3725 gives 01:02:05 and 360000 gives 100:00:00.
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    @EventHandler
    public void onWorld(PlayerChangedWorldEvent event) {
        // Sets the Nether center at the first arrival whenever it is null, even while the
        // challenge is not running. It uses the spot where the player appears.
        if (event.getPlayer().getWorld().getEnvironment() == World.Environment.NETHER && netherCenter == null) {
            netherCenter = event.getPlayer().getLocation();
            saveData();
            if(messageLevel >= 1) Bukkit.broadcast(Component.text("Nether Center set!", NamedTextColor.RED));
        }
    }
}
