// Stand-in for a Minecraft server, doing only its part for LottoMC: it loads the plug-in jar as a
// server does, offers Vault with an in-memory economy, runs typed lines as the players' and the
// console's commands, and ticks the scheduler every 50 ms.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host {
	private static final String HELP = "Type <player> <command> [args...], console <command> [args...], "
			+ "op <player>, give <player> <amount> or balance <player>.";
	private final Server server = new Server();
	private final MemoryEconomy economy;
	private final JavaPlugin plugin;
	private final String name;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final CommandSender console = message -> System.out.println("[console] " + ChatColor.stripColor(message));

	/**
	 * Loads the plug-in from a jar or a classes folder, reading plugin.yml for its name, main class and
	 * commands; its data folder is plugins/<name>/ under workDir. Without vault, neither the Vault
	 * plug-in nor an economy is there.
	 */
	@SuppressWarnings("unchecked")
	public Host(File pluginJar, File workDir, boolean vault) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {pluginJar.toURI().toURL()}, Host.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		name = (String) description.get("name");
		((Map<String, Map<String, String>>) description.get("commands")).forEach(
				(command, keys) -> commands.put(command, new PluginCommand(command, keys.get("usage"))));
		economy = vault ? new MemoryEconomy() : null;
		if (vault) {
			server.getPluginManager().addPlugin("Vault", new JavaPlugin() {
			});
			server.getServicesManager().register(Economy.class, economy);
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(workDir, "plugins/" + name), commands);
		server.getPluginManager().addPlugin(name, plugin);
	}

	public synchronized void enable() {
		plugin.setEnabled(true);
	}

	public synchronized void disable() {
		plugin.getPluginLoader().disablePlugin(plugin);
	}

	public synchronized void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
	}

	/** Runs one typed line; a player named in it is online from then on. */
	public synchronized void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			if (!line.isBlank()) {
				System.out.println(HELP);
			}
			return;
		}
		if (words[0].equals("op")) {
			server.join(words[1]).setOp(true);
		} else if (words[0].equals("give") && words.length == 3) {
			if (economy == null) {
				System.out.println("There is no economy: the host was started without Vault.");
			} else if (words[2].matches("-?\\d+(\\.\\d+)?")) {
				economy.depositPlayer(server.join(words[1]), Double.parseDouble(words[2]));
			} else {
				System.out.println(HELP);
			}
		} else if (words[0].equals("balance")) {
			System.out.println("[host] " + words[1] + " has $" + (economy == null ? 0 : economy.getBalance(server.join(words[1]))));
		} else {
			CommandSender sender = words[0].equals("console") ? console : server.join(words[0]);
			command(sender, words[1].replaceFirst("^/", ""), Arrays.copyOfRange(words, 2, words.length));
		}
	}

	/** Runs a command as a server does: the usage line when it returns false, an error report when it throws. */
	private void command(CommandSender sender, String label, String[] args) {
		PluginCommand command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command. " + HELP);
		} else if (!plugin.isEnabled()) {
			sender.sendMessage("Cannot execute command '" + label + "' in plugin " + name + " - plugin is disabled.");
		} else {
			try {
				if (!command.execute(sender, args)) {
					sender.sendMessage(command.getUsage());
				}
			} catch (RuntimeException e) {
				sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
				System.out.println("Unhandled exception executing command '" + label + "' in plugin " + name + ": " + e);
			}
		}
	}

	/** java -jar lottomc-stubs-1.0.jar [--no-vault] <plugin jar>, then one command a line on standard input. */
	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("Usage: java -jar lottomc-stubs-1.0.jar [--no-vault] <plugin jar>");
			return;
		}
		Host host = new Host(new File(args[args.length - 1]), new File("."), !Arrays.asList(args).contains("--no-vault"));
		host.enable();
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> host.tick(1), 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			host.run(line);
		}
		host.disable();
		System.exit(0);
	}
}
