// Stand-in for Vault's Economy: the balance calls LottoMC makes; host.MemoryEconomy implements it.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	double getBalance(Player player);

	void withdrawPlayer(Player player, double amount);

	void depositPlayer(Player player, double amount);
}
