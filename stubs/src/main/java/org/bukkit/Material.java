// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material { STICK, DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, ELYTRA }
