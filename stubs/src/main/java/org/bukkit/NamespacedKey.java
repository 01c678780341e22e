// Stand-in for Bukkit's NamespacedKey.
package org.bukkit;

import java.util.Locale;
import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {
    /**
     * Class name, where Bukkit uses plugin name.
     */
    public NamespacedKey(JavaPlugin plugin, String key) {
        this(plugin.getClass().getSimpleName().toLowerCase(Locale.ROOT), key);
    }

    public static NamespacedKey minecraft(String key) {
        return new NamespacedKey("minecraft", key);
    }
}
