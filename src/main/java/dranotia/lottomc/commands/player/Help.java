/*
 * Handles the lottohelp command by sending command descriptions chosen by permission: senders with
 * the help or master permission see the admin lines followed by the player lines, others see only
 * the player lines. Console senders get no output, and the command still reports success.
 */
package dranotia.lottomc.commands.player;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dranotia.lottomc.LottoMCCore;

public class Help implements CommandExecutor {

    private LottoMCCore plugin;
    private Economy economy;

    public Help(LottoMCCore p){

        this.plugin = p;
        this.economy = LottoMCCore.getEconomy();

        System.out.println("Help Command Loaded Successfully");

    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player){

            Player player = (Player) sender;

            // Lacking both permissions falls back to the player list; holding either one reaches
            // the admin list below.
            if(!player.hasPermission(plugin.HELP_PERM) && !player.hasPermission(plugin.MASTER_PERM)){
                playerCommands(player);
                return true;
            }

            adminCommands(player);
            return true;

        }

        // Only the console reaches here, and it is sent nothing.
        return true;
    }

    public void adminCommands(Player player){

        player.sendMessage("/lottostart - starts a lottery, stops one if it's in progress.");
        player.sendMessage("/lottostop - stops the lottery if one is in progress.");
        player.sendMessage("/lottotimer <on/off> - sets the activity of the auto lotto timer.");
        // The admin list ends with the player list, so admins see all eight commands.
        playerCommands(player);

    }

    public void playerCommands(Player player){
        player.sendMessage("/lottohelp - displays this menu!");
        player.sendMessage("/lottobet <amount> - places a bet, if amount is blank then default amount is bet.");
        player.sendMessage("/lottopot - gets the amount of the prize pool, aka the pot.");
        player.sendMessage("/lottoentries - gets the amount you have bet.");
        player.sendMessage("/lottoinfo - gets the information for the current round of lottery.");

    }

}
