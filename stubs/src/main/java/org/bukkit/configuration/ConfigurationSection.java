// Stand-in for Bukkit's ConfigurationSection: dotted paths over nested maps.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ConfigurationSection {
    public final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> m ? m.get(key) : null;
        return value;
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        return get(path) instanceof Number n ? n.intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean b ? b : def;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> m ? new ConfigurationSection((Map<String, Object>) m) : null;
    }

    /**
     * The deep flag is ignored and only direct keys come back; Bukkit with true also lists nested
     * paths.
     */
    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    /**
     * Locations are read and written as plain world, x, y, z maps without yaw and pitch, unlike
     * Bukkit's serialized Location.
     */
    public Location getLocation(String path) {
        ConfigurationSection s = getConfigurationSection(path);
        return s == null ? null : new Location(Bukkit.getWorld((String) s.get("world")), ((Number) s.get("x")).doubleValue(),
                ((Number) s.get("y")).doubleValue(), ((Number) s.get("z")).doubleValue());
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> m = map;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(m.get(keys[i]) instanceof Map)) {
                if (value == null) return;
                m.put(keys[i], new LinkedHashMap<>());
            }
            m = (Map<String, Object>) m.get(keys[i]);
        }
        if (value instanceof Location l) {
            value = new LinkedHashMap<>(Map.of("world", l.getWorld().getName(), "x", l.getX(), "y", l.getY(), "z", l.getZ()));
        }
        if (value == null) m.remove(keys[keys.length - 1]);
        else m.put(keys[keys.length - 1], value);
    }
}
