package dranotia.lottomc.commands.player;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dranotia.lottomc.LottoMCCore;

/**
 * Places a bet for the sending player in whole currency units, checking and withdrawing through
 * the Vault economy.
 */
public class Bet implements CommandExecutor {

    LottoMCCore plugin;
    Economy economy;

    int defaultBet;
    /**
     * Applied only to explicit amounts; the no-argument and zero paths bet defaultBet without
     * checking it.
     */
    int minBet;

    public Bet(LottoMCCore p){

        this.plugin = p;
        this.economy = LottoMCCore.getEconomy();

        this.defaultBet = plugin.getConfig().getInt("default bet");
        this.minBet = plugin.getConfig().getInt("min bet");

        System.out.println("Bet Command Loaded Successfully");

    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        //if the console tries to run the command
        if(!(sender instanceof Player)){
            System.out.println("Only a player can run that command.");
            return false;
        }

        //otherwise, we store the sender as a variable 'player'
        Player player = (Player) sender;

        //a bet outside a round would take the money without a pot to put it in
        if(!plugin.getGame().isActive()){
            player.sendMessage(ChatColor.RED + "There is no lottery running.");
            return true;
        }

        //if the player placed an empty bet
        //we want to make the bet the default bet that's in the config
        if(args.length < 1){

            if(economy.getBalance(player) < defaultBet){
                player.sendMessage(ChatColor.RED + LottoMCCore.langFile.getConfig().getString("Not Enough Money Message"));
                return false;
            }


            //here we use the getGame we previously established in our main class
            //in order to return the current game and place the bet
            plugin.getGame().bet(player, defaultBet);

            // The game records the bet before the money is withdrawn.
            economy.withdrawPlayer(player, defaultBet);

            //Success Bet Place Message
            player.sendMessage(ChatColor.GREEN + LottoMCCore.langFile.getConfig().getString("Bet Place Message"));
            return true;
        }

        //if they sent any other command aka just a number
        int bet;
        try{
            bet = Integer.parseInt(args[0]);
        }catch(NumberFormatException e){
            //not a whole number, so Bukkit prints the usage line
            return false;
        }

        //a bet can never be a negative amount of money
        if(bet < 0){
            // Negative amounts reuse the below-minimum message.
            player.sendMessage(ChatColor.RED + LottoMCCore.langFile.getConfig().getString("Bet Below Min Message"));
            return true;
        }

        // Checked before the minimum, so an amount over the balance always gets the money message.
        if(bet > economy.getBalance(player)){
            player.sendMessage(ChatColor.RED + LottoMCCore.langFile.getConfig().getString("Not Enough Money Message"));
            return false;
        }

        // If "min bet" is 0 or less, "/lottobet 0" is placed here as a zero bet and never reaches
        // the default branch below.
        if(bet >= minBet){

            plugin.getGame().bet(player, bet);

            economy.withdrawPlayer(player, bet);

            //Success Bet Place Message
            player.sendMessage(ChatColor.GREEN + LottoMCCore.langFile.getConfig().getString("Bet Place Message"));
            return true;
        }

        // With a positive minimum, 0 acts like no argument and bets the default.
        if(bet == 0){

            if(economy.getBalance(player) < defaultBet){
                player.sendMessage(ChatColor.RED + LottoMCCore.langFile.getConfig().getString("Not Enough Money Message"));
                return false;
            }

            plugin.getGame().bet(player, defaultBet);

            economy.withdrawPlayer(player, defaultBet);

            //Success Bet Place Message
            player.sendMessage(ChatColor.GREEN + LottoMCCore.langFile.getConfig().getString("Bet Place Message"));
            return true;
        }

        //if neither of them worked, that means their bet was lower than the Minimum Bet (defined as a config field)
        player.sendMessage(ChatColor.RED + LottoMCCore.langFile.getConfig().getString("Bet Below Min Message"));
        // Reached for 0 < bet < minBet, e.g. bet 5 with min bet 10.
        return true;


    }
}
