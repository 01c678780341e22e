// Stand-in for Bukkit's LootContext.
package org.bukkit.loot;

import org.bukkit.Location;

public record LootContext(Location location) {
    /**
     * Lacks Bukkit's luck and killer settings.
     */
    public static class Builder {
        private final Location location;

        public Builder(Location location) {
            this.location = location;
        }

        public LootContext build() {
            return new LootContext(location);
        }
    }
}
