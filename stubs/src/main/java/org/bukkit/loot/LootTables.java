// Stand-in for Bukkit's LootTables.
package org.bukkit.loot;

import org.bukkit.NamespacedKey;

/**
 * One constant; Bukkit has many.
 */
public enum LootTables {
    END_CITY_TREASURE;

    public NamespacedKey getKey() {
        return NamespacedKey.minecraft("chests/end_city_treasure");
    }
}
