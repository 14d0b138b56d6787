package dranotia.lottomc.commands.admin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dranotia.lottomc.LottoMCCore;

public class Start implements CommandExecutor {

    private LottoMCCore plugin;
    private Economy economy;
    /**
     * Read once here, so a changed "start pot" only applies once this executor is created again.
     */
    private int defaultStartPot;

    public Start(LottoMCCore p){

        this.plugin = p;
        this.economy = LottoMCCore.getEconomy();
        this.defaultStartPot = plugin.getConfig().getInt("start pot");

        System.out.println("Start Command Loaded Successfully");

    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        //if sender is a player, we check their permissions
        Player player;
        // Console and other non-player senders skip the permission check.
        if(sender instanceof Player){

            //we cast our sender into a Player and store it as the variable 'player'
            player = (Player) sender;

            //we check to see if player has proper permissions
            if(!player.hasPermission(plugin.CONTROL_PERM) && !player.hasPermission(plugin.MASTER_PERM)){
                player.sendMessage(ChatColor.RED + LottoMCCore.langFile.getConfig().getString("No-Perms Message"));
                // Returning false also makes Bukkit print the command's usage line.
                return false;
            }
        }

        //the pot is read first, so text like "ten" leaves a running game as it is
        int startAmount = defaultStartPot;
        if(args.length > 0){
            try{
                startAmount = Integer.parseInt(args[0]);
            }catch(NumberFormatException e){
                //not a whole number, so Bukkit prints the usage line
                return false;
            }
        }

        //if the game is running, we want to stop the game, then re-start it
        if(plugin.getGame().isActive()){
            // Stopping first means every start begins a fresh round, whatever was running.
            plugin.getGame().stop();
        }

        //if no args are entered, we use the default start pot
        if(args.length < 1){
            plugin.getGame().start(defaultStartPot);

            return true;
        }

        //otherwise, we start with the int that was entered into the command
        plugin.getGame().start(startAmount);

        return true;

    }

}
