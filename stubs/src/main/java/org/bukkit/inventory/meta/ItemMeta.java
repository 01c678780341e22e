// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataType;

public class ItemMeta {
    private Component name;
    private List<Component> lore = List.of();
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private final Data data = new Data();

    public ItemMeta copy() {
        ItemMeta c = new ItemMeta();
        c.name = name;
        c.lore = lore;
        c.enchants.putAll(enchants);
        c.flags.addAll(flags);
        c.data.values.putAll(data.values);
        return c;
    }

    public void displayName(Component name) {
        this.name = name;
    }

    /**
     * Null throws here; Paper takes null to clear lore.
     */
    public void lore(List<Component> lore) {
        this.lore = List.copyOf(lore);
    }

    /**
     * Ignores ignoreLevelRestriction and level bounds; replacing a level gives false, where Bukkit
     * gives true if it changed.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return enchants.put(enchantment, level) == null;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    public Data getPersistentDataContainer() {
        return data;
    }

    public String toString() {
        List<String> parts = new ArrayList<>();
        if (name != null) parts.add("\"" + Bukkit.plain(name) + "\"");
        for (Component line : lore) parts.add("\"" + Bukkit.plain(line) + "\"");
        enchants.forEach((e, l) -> parts.add(e + " " + l));
        flags.forEach(f -> parts.add(f.toString()));
        data.values.keySet().forEach(k -> parts.add(k.key()));
        return parts.isEmpty() ? "" : " " + parts;
    }

    public static class Data {
        private final Map<NamespacedKey, Object> values = new HashMap<>();

        public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) {
            values.put(key, value);
        }

        /**
         * Type is ignored; Bukkit also checks the stored value's type.
         */
        public boolean has(NamespacedKey key, PersistentDataType<?> type) {
            return values.containsKey(key);
        }
    }
}
