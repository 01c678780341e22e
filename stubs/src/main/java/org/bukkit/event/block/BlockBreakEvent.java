// Stand-in for Bukkit's BlockBreakEvent.
package org.bukkit.event.block;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
    private final Block block;

    public BlockBreakEvent(Block block, Player player) {
        super(player);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /**
     * Holds only a location, unlike Bukkit's Block interface.
     */
    public record Block(Location location) {
        public Location getLocation() {
            return location.clone();
        }
    }
}
