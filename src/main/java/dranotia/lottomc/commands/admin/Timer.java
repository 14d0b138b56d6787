/*
 * Handles the lottotimer command, turning the repeating automatic lottery on or off through
 * LottoMCCore.autoLottoEnabled based on an on or off argument. Players must hold the timer or
 * master permission and are prompted when they give no argument; the console skips both steps, and
 * every false return lets Bukkit print the usage line.
 */
package dranotia.lottomc.commands.admin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dranotia.lottomc.LottoMCCore;

public class Timer implements CommandExecutor {

    private LottoMCCore plugin;
    private Economy economy;

    public Timer(LottoMCCore p){

        this.plugin = p;
        this.economy = LottoMCCore.getEconomy();

        System.out.println("Timer Command Loaded Successfully");

    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        Player player;
        if(sender instanceof Player){

            player = (Player) sender;

            if(!player.hasPermission(plugin.TIMER_PERM) && !player.hasPermission(plugin.MASTER_PERM)){
                player.sendMessage(ChatColor.RED + LottoMCCore.langFile.getConfig().getString("No-Perms Message"));
                return false;
            }

            // Players get a hint here, so the length check further down only ever catches console
            // calls.
            if(args.length < 1){
                player.sendMessage("Please specify if you want the timer on or off.");
                return false;
            }

        }

        //the console may also run this without an argument
        if(args.length < 1){
            return false;
        }

        // Lowercasing first lets ON, On and on all match; for example "OFF" cancels the timer and
        // stops any running game.
        switch (args[0].toLowerCase()){
            case "on":
                plugin.autoLottoEnabled(true);
                return true;
            case "off":
                plugin.autoLottoEnabled(false);
                return true;
            default:
                break;
        }

        // Only an unknown word gets here, so Bukkit prints the usage line.
        return false;
    }
}
