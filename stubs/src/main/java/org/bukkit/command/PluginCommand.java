// Stand-in for Bukkit's PluginCommand: a command declared in plugin.yml and the executor set for it.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; false, so the usage line is shown, when it has none or it returns false. */
	public boolean execute(CommandSender sender, String[] args) {
		return executor != null && executor.onCommand(sender, this, getName(), args);
	}
}
