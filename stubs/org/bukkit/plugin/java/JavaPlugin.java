// Stand-in for the Bukkit API, served by no registry here: only what the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.command.CommandExecutor;

/** As in Bukkit, a plug-in is the executor of the commands its plugin.yml declares. */
public abstract class JavaPlugin implements CommandExecutor {
    public void onEnable() {
    }
}
