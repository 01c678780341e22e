// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's against-block and held item.
 */
public class BlockPlaceEvent extends Event {
    private final BlockBreakEvent.Block block;

    public BlockPlaceEvent(BlockBreakEvent.Block block, Player player) {
        super(player);
        this.block = block;
    }

    public BlockBreakEvent.Block getBlock() {
        return block;
    }
}
