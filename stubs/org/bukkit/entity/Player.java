// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    Spigot spigot();

    interface Spigot {
        void sendMessage(BaseComponent component);
    }
}
