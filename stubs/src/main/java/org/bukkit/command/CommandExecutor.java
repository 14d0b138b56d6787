// Stand-in for Bukkit's CommandExecutor: a plug-in's handler for one command.
package org.bukkit.command;

public interface CommandExecutor {
	/** Returns false when the command was used wrongly, so its usage line is shown. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
