// Stand-in for Bukkit's BukkitRunnable: a task that schedules itself on the plug-in's server.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/** Runs after delay ticks, then every period ticks, 20 ticks a second. */
	public BukkitTask runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
		return plugin.getServer().schedule(this, delay, period);
	}
}
