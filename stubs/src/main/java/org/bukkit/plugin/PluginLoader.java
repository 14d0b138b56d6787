// Stand-in for Bukkit's PluginLoader: disables a plug-in, which calls its onDisable once.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginLoader {
	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}
}
