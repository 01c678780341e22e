// Stand-in for Bukkit's console: prints what it is sent.
package org.bukkit.command;

import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    public void sendMessage(Component message) {
        Bukkit.show("console", message);
    }

    public boolean isOp() {
        return true;
    }
}
