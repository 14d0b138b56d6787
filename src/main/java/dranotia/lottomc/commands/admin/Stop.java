/*
 * Handles the lottostop command: a player needs the control or master permission, while the
 * console skips the check, and the plugin's shared LottoGame is then stopped.
 */
package dranotia.lottomc.commands.admin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dranotia.lottomc.LottoMCCore;

public class Stop implements CommandExecutor {

    private LottoMCCore plugin;
    private Economy economy;

    public Stop(LottoMCCore p){

        this.plugin = p;
        this.economy = LottoMCCore.getEconomy();

        System.out.println("Stop Command Loaded Successfully");

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player){

            Player player = (Player) sender;

            // Holding either permission is enough; only a player lacking both is turned away.
            if(!player.hasPermission(plugin.CONTROL_PERM) && !player.hasPermission(plugin.MASTER_PERM)){
                player.sendMessage(ChatColor.RED + LottoMCCore.langFile.getConfig().getString("No-Perms Message"));
                // Returning false after the denial message also makes Bukkit print the command's
                // usage line.
                return false;
            }


        }

        plugin.getGame().stop();

        return true;
    }
}
