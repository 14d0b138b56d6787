/*
 * Handles the lottoinfo command by reading the game's active flag and current pot once, then
 * sending them in one bracketed line to a player or printing that line to standard output for the
 * console.
 */
package dranotia.lottomc.commands.player;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dranotia.lottomc.LottoMCCore;

public class Info implements CommandExecutor {

    private LottoMCCore plugin;
    private Economy economy;

    public Info(LottoMCCore p){

        this.plugin = p;
        this.economy = LottoMCCore.getEconomy();

        System.out.println("Info Command Loaded Successfully");

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        boolean active = plugin.getGame().isActive();
        int pot = plugin.getGame().getPot();

        if(sender instanceof Player){
            Player player = (Player) sender;
            // For example, an active game with a pot of 500 shows as [Active: true] [Pot: $500].
            player.sendMessage("[Active: " + active + "] [Pot: $" + pot + "]");
            return true;
        }

        System.out.println("[Active: " + active + "] [Pot: $" + pot + "]");
        return true;
    }
}
