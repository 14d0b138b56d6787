/*
 * Handles the lottoentries command: a player sees the total they have bet in the current game,
 * while the console gets the game's whole entries printed to standard output.
 */
package dranotia.lottomc.commands.player;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dranotia.lottomc.LottoMCCore;

public class Entries implements CommandExecutor {
    private LottoMCCore plugin;
    private Economy economy;

    public Entries(LottoMCCore p){

        this.plugin = p;
        this.economy = LottoMCCore.getEconomy();

        System.out.println("Entries Command Loaded Successfully");

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player){
            Player player = (Player) sender;
            myEntries(player);
        }else{
            // The console has no total of its own, so the full entries value from LottoGame is
            // printed in its string form.
            System.out.println(plugin.getGame().getEntries());
        }

        return true;
    }

    public void myEntries(Player player){
        player.sendMessage(ChatColor.GREEN + "You have bet a total of $" + plugin.getGame().getMyEntries(player));
    }
}
