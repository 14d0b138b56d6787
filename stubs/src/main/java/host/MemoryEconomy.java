// Stand-in for an economy plug-in behind Vault: one balance per player name, kept in memory.
package host;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

public class MemoryEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	/** A new account starts at 0. */
	@Override
	public double getBalance(Player player) {
		return balances.getOrDefault(player.getName(), 0.0);
	}

	@Override
	public void withdrawPlayer(Player player, double amount) {
		depositPlayer(player, -amount);
	}

	@Override
	public void depositPlayer(Player player, double amount) {
		balances.merge(player.getName(), amount, Double::sum);
	}
}
