// Stand-in for Bukkit's Player: what it is shown is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final Inventory inventory = new Inventory();
    private Location location;
    public int level, particles;

    public Player(String name, boolean op, Location location) {
        this.name = name;
        this.op = op;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    /**
     * Built from the name; Bukkit gives each player its account's UUID.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public boolean isOp() {
        return op;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location target) {
        location = target.clone();
    }

    public void sendMessage(Component message) {
        Bukkit.show(name, message);
    }

    public void sendActionBar(Component message) {
        Bukkit.show(name + " actionbar", message);
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        Bukkit.show(name, "sound " + sound);
    }

    /**
     * Only counts; position, particle type and data are ignored.
     */
    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, T data) {
        particles += count;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public static class Inventory {
        public final ItemStack[] slots = new ItemStack[36];

        /**
         * Never stacks: each item takes an empty slot, unlike Bukkit.
         */
        public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
            HashMap<Integer, ItemStack> left = new HashMap<>();
            for (int i = 0; i < items.length; i++) {
                int free = Arrays.asList(slots).indexOf(null);
                if (free < 0) left.put(i, items[i]);
                else slots[free] = items[i];
            }
            return left;
        }
    }
}
