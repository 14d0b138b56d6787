/*
 * Handles the lottopot command by reporting the current game's pot, sent as a chat message to a
 * player or printed to standard output for any other sender; it always returns true, so Bukkit
 * never shows the usage line.
 */
package dranotia.lottomc.commands.player;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dranotia.lottomc.LottoMCCore;

public class Pot implements CommandExecutor {

    private LottoMCCore plugin;
    private Economy economy;

    public Pot(LottoMCCore p){

        this.plugin = p;
        this.economy = LottoMCCore.getEconomy();

        System.out.println("Pot Command Loaded Successfully");

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {

            Player player = (Player) sender;
            player.sendMessage("The pot of the current game is: $" + plugin.getGame().getPot());

            return true;

        }

        System.out.println("The pot of the current game is: $" + plugin.getGame().getPot());
        return true;
    }
}
