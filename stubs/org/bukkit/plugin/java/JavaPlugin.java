// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.command.CommandExecutor;

public abstract class JavaPlugin implements CommandExecutor {
    public void onEnable() {
    }
}
