// Stand-in for Bukkit's PluginManager: the plug-ins a server has loaded, by name.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new HashMap<>();

	/** The plug-in of that name, or null when none is loaded. */
	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void addPlugin(String name, JavaPlugin plugin) {
		plugins.put(name, plugin);
	}
}
