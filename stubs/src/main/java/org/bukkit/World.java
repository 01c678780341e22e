// Stand-in for Bukkit's World.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Environment environment;

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Border getWorldBorder() {
        return () -> Bukkit.show(name, "border reset");
    }

    /**
     * Only prints the drop; Bukkit spawns the item and returns the Item entity.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        Bukkit.show(name, "drop " + item + " at " + location);
    }

    public interface Border {
        void reset();
    }

    public enum Environment { NORMAL, NETHER, THE_END }
}
