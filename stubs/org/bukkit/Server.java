// Stand-in for the Bukkit API, served by no registry here: only what the plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {
    /** The online player of that name, or null. */
    Player getPlayer(String name);
}
