// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound { ENTITY_ENDERMAN_TELEPORT, BLOCK_NOTE_BLOCK_CHIME, UI_TOAST_CHALLENGE_COMPLETE }
