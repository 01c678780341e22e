// Stand-in for the game's End City treasure loot table, not the real one: one to four stacks drawn from a short list.
package org.bukkit.loot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class LootTable {
    private static final Material[] LOOT = {Material.DIAMOND, Material.EMERALD, Material.GOLD_INGOT, Material.IRON_INGOT, Material.ELYTRA};

    public Collection<ItemStack> populateLoot(Random random, LootContext context) {
        List<ItemStack> items = new ArrayList<>();
        for (int n = 1 + random.nextInt(4); n > 0; n--) items.add(new ItemStack(LOOT[random.nextInt(LOOT.length)]));
        return items;
    }
}
