package dranotia.lottomc.util;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;

import dranotia.lottomc.LottoMCCore;

/**
 * Holds one lottery round. The pot includes the house principle, so the players' combined stake is
 * pot minus housePrinciple.
 */
public class LottoGame {
	private LottoMCCore plugin;
	private Economy economy;
	private boolean active;
	private int pot;
	/**
	 * The starting pot, kept apart so getWinSlots can leave it out when sharing slots among
	 * players.
	 */
	private int housePrinciple;
	private ArrayList<LotteryEntry> entries;
	
	/**
	 * Constructor to create the LottoGame object
	 * @param instance The: LottoMCCore instance.
	 */
	public LottoGame(LottoMCCore instance) {
		this.plugin = instance;
		this.economy = LottoMCCore.getEconomy();
		this.active = false;
		this.pot = 0;
		this.housePrinciple = 0;
		entries = new ArrayList<LotteryEntry>(0);
		
	}
	
	/**
	 * Starts the Lotto instance.
	 * @param principle The: initial value of the pot
	 * @return true: if the lotto was able to start.
	 */
	public boolean start(int principle) {
		System.out.println("Trying to start LottoMC...");
		if(active) {
			System.out.println("Lotto has been started already, no need to start another.");
			return false;
		} else {
			this.active = true;
			this.pot = principle;
			// Pot and house principle start equal; bets later raise only the pot.
			this.housePrinciple = principle;
			// ANNOUNCE THAT THE LOTTO HAS STARTED.
			plugin.getServer().broadcastMessage(ChatColor.GREEN + LottoMCCore.langFile.getConfig().getString("Start Message") + " Initial Pot: $" + this.housePrinciple);
			return true;
			
		}
	}
	
	/**
	 * Takes in a bet from a player and then adds the bet amount into the pot. 
	 * @param player The: Player who is making a bet.
	 * @param amount The: amount of money to bet.
	 * @return the new value of the pot.
	 */
	public int bet(Player player, int amount) {
		
			// find the entry in the active entries list.
			LotteryEntry entry = findEntry(player);
			
			// One entry per player, matched by equals, so repeat bets add to the same entry.
			if(entry != null) {
				// if it finds the entry for the player, change the value of the entry. and add in the new value.
				entry.setAmount(entry.getTotalAmount() + amount);
			} else {
				entry =  new LotteryEntry(player, amount);
				entries.add(entry);
			}
			
		// The pot grows by every bet, whether the bet joined an existing entry or created a new
		// one.
		this.pot += amount;			
		return this.pot;	
	}
	
	/**
	 * Looks fo the entry that is associated with the Player given in this method
	 * @param player The player to whos entry you are looking for. 
	 * @return the entry of the player, or null if there is none.
	 */
	public LotteryEntry findEntry(Player player) {
		
		// If there is no active game, it cannot find an entry
		if(!active) {
			System.out.println("Couldn't find an entry with that player because the lottery is inactive.");
			return null;
		}
		
		// If there are no entries yet, then of course it will not find an entry.
		if(entries.isEmpty()) {
			System.out.println("Couldn't find an entry with that player because there are no entries.");
			return null;
		}
		
		// goes through the entries, finds the one that matches the given player, and returns that entry.
		for(LotteryEntry e : entries) {
			// Linear scan; the first matching entry is returned.
			if(e.getPlayer().equals(player)) {
				System.out.println("Player has been found in the entry list.");
				return e;
			}
		}
		
		// CANNOT FIND ENTRY, RETURN NULL.
		System.out.println("Could not find an entry for that player in the entries list.");
		return null;
	}
	
	/**
	 * Generation of a random number for 1-99
	 * @return The: randomized value generated.
	 */
	public int rand() {
		// Math.random is in [0,1), so the value lies in [1,100) and the cast truncates it to
		// 1..99.
		return (int) (Math.random() * 99 + 1);
	}
	
	/**
	 * Returns the value of the lottery pot.
	 * @return The: value of the pot in int
	 */
	public int getPot() {
		return pot;
	}
	
	/**
	 * <strong>this should only be used for testing.</strong><br>Returns the entries that have been submitted.
	 * @return A: string that contains all of the entries.
	 */
	public String getEntries() {
		// Produces, for example, "[name, $25][name, $10]", in entry order.
		String output = "";
		for(LotteryEntry e : entries) {
			output = output +"["+e.getPlayer().getName() + ", $"+e.getTotalAmount()+"]";
		}
		return output;
	}
	
	/**
	 * returns true if the lotto is active, else it will return false.
	 * @return boolean: active status.
	 */
	public boolean isActive() {
		return this.active;
	}
	
	/**
	 * takes in a player and returns the total amount that this player has bet in the lotto.
	 * @param player - The: Player who you want to calculate bets of.
	 * @return The: amount that the player has invested into the lotto pot.
	 */
	public int getMyEntries(Player player) {
		
		
		// looks for this players entry
		LotteryEntry entry = findEntry(player);
		
		// if the entry is null (no entry in the list matching the player), tell them they have not entered the lottery. 
		if(entry == null) {
			// Also reached while the round is inactive, since findEntry returns null then.
			player.sendMessage(ChatColor.RED + LottoMCCore.langFile.getConfig().getString("No-Bets Message"));
			return 0;
		} else {
			// return the total amount for this entry. (what the player has bet)
			return entry.getTotalAmount();
		}
	}
	
	/**
	 * Stops the lottery and calculates the winner. Awards the player with the entire pot that was collected. 
	 * @return boolean, indicating whether the lottery was able to stop. 
	 */
	public boolean stop() {
		System.out.println("Trying to stop the lotto...");
		// an inactive lottery is only reset; there is no round to stop.
		if(!active) {
			System.out.println("Couldn't find winner because the lottery is inactive. Resetting stats now...");
			resetGame();
			return false;
		}
		
		// starting the finish process of the lottery. 
		plugin.getServer().broadcastMessage(ChatColor.GOLD + LottoMCCore.langFile.getConfig().getString("Lottery Stopping Message"));
		
		
		// if the lottos entries are empty, no one won.
		if(entries.isEmpty()) {
			System.out.println("Couldn't find a winner because no one entered the lottery. Resetting stats now...");
			resetGame();
			return false;
		} else {
			// Time to find the winner using magic. 
			ArrayList<Player> poolOfPlayers = new ArrayList<Player>(100);
			
			System.out.println("Filling prize pool with entries...");
			
			// Fill up the array based on how many entries each player had. 
			for(LotteryEntry e : entries) { 
				// Example: pot 150 with house 50 leaves 100 staked; stakes of 25 and 75 give 25
				// and 75 slots. Rounding up can make the total rise above 100.
				int slots = e.getWinSlots(pot, housePrinciple);
				
				// add player to pool.
				for(int i = 0; i < slots; i++) {
					poolOfPlayers.add(e.getPlayer());
				}
			}
			
			// Found the winning player for the lotto. 
			Player winner = poolOfPlayers.get((int) (Math.random() * poolOfPlayers.size()));
			System.out.println("Found winner of the lottery...");
			plugin.getServer().broadcastMessage(ChatColor.GOLD + LottoMCCore.langFile.getConfig().getString("Winner Announcement Message") + " Congratulations: " + winner.getName());
			
			// Reward the winner with all of their hard earned cash. 
			economy.depositPlayer(winner, this.pot);
			winner.sendMessage(ChatColor.GREEN + "Congratulations! You won $" + this.pot);
			
			System.out.println("Rewarded winner of the lottery, resetting statistics now...");
			// Reset the game for a later restart.
			resetGame();
			
			return true;
		}
	}
	
	/**
	 * Resets the lottery settings. 
	 */
	public void resetGame() {
		this.active = false;
		this.pot = 0;
		this.housePrinciple = 0;
		// The same list is reused for the next round.
		entries.clear();
		return;
	}
	
	/**
	 * Method to retrieve the amount the player has bet in the lottery. Method return a 0 if the player is not found.
	 * @param player - the player whom you want to find the bet for.
	 * @return int, this will the amount that the lotto player has bet. 
	 */
	public int getBets(Player player) {
		LotteryEntry entry = findEntry(player);
		
		if(entry == null) {
			return 0;
		} 	
		
		return entry.getTotalAmount();
		
	}
	
	/**************************************************
	 * PRIVATE CLASSES USED IN LOTTERY EACH PLAYER
	 *
	 */
	
	// Entry class that is used during the lottery to hold an entry in the lotto. 
	private static class LotteryEntry {
		private Player player;
		/**
		 * Kept as double so getWinSlots divides in floating point; integer division would give 0
		 * for any share below the whole stake.
		 */
		private double totalAmount;
		private double winSlots;
		
		
		public LotteryEntry(Player user, int principle) {
			this.player = user;
			this.totalAmount = principle;
		}
		
		/**
		 * sets the new player of this entry. 
		 * @param user The: Player that you want to use
		 * @return Returns the original player set for the entry.
		 */
		public Player setPlayer(Player user) {
			Player tmp = this.player;
			
			this.player = user;
			
			return tmp;
		}
		
		/**
		 * Sets the total amount the player has bet. 
		 * @param amount The: amount that the player has bet
		 * @return The: new amount in int
		 */
		public int setAmount(int amount) {
			// Stored as double, returned as int.
			return (int) (this.totalAmount = amount);
		}
		
		/**
		 * Return the player 
		 * @return The: Player
		 */
		public Player getPlayer() {
			return this.player;
		}
		
		/**
		 * Returns the amount of money the player has bet. 
		 * @return int, amount the player has bet.
		 */
		public int getTotalAmount() {
			return (int)this.totalAmount;
		}
		
		/**
		 * <STRONG>TAKES IN: 2 PARAMETERS </STRONG> <BR>1. THE POT AMOUNT,AND<BR>2. THE AMOUNT THAT THE HOUSE HAS BET. <BR>This method will calculate and return the amount of winning slots this player's entry should get in the total pool.
		 * @param pot: The pot of the lottery. (how much everyone has bet)
		 * @param houseBet The house bet of the lottery.
		 * @return int, the amount of winning slots this player as based on his/her portion of the total bets. 
		 */
		public int getWinSlots(double pot, double houseBet) {
			// calculates the total amount of pot from only players. then calculates the win slots based on percentage.
			pot = pot - houseBet;
			// Example: pot 150, houseBet 50 leaves 100; a stake of 25 gives 25.0. A stake of 1 out
			// of 300 gives 0.33, which rounds up to 1 slot, so every stake has a chance.
			this.winSlots = 100 * (this.totalAmount / pot);
			return (int) Math.ceil(this.winSlots);
		}
		
	}
}
