// Stand-in for Bukkit's Server: the players online, the plug-in and service registries and the
// tick-driven scheduler, for the stand-in host in package host.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitTask;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<BukkitTask> tasks = new ArrayList<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void broadcastMessage(String message) {
		System.out.println("[broadcast] " + ChatColor.stripColor(message));
	}

	/** The player of that name, who comes online the first time the name is given. */
	public Player join(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	/** Runs the task after delay ticks, then every period ticks until it is cancelled. */
	public BukkitTask schedule(Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, delay, period);
		tasks.add(scheduled);
		return scheduled;
	}

	/** One server tick: every task whose time has come runs. */
	public void tick() {
		tasks.removeIf(BukkitTask::isCancelled);
		for (BukkitTask task : new ArrayList<>(tasks)) {
			task.tick();
		}
	}
}
