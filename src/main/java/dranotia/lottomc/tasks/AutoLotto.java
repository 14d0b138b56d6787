package dranotia.lottomc.tasks;

import org.bukkit.scheduler.BukkitRunnable;

import dranotia.lottomc.LottoMCCore;

public class AutoLotto extends BukkitRunnable {
	private LottoMCCore plugin;
	private int defaultStartPot;
	
	public AutoLotto(LottoMCCore instance) {
		System.out.println("Setting Up AutoLotto...");
		plugin = instance;
		// Read once here, so a later change to "start pot" in the config only applies to a new
		// AutoLotto.
		defaultStartPot = plugin.getConfig().getInt("start pot");
		System.out.println("AutoLotto has been setup, running on timer.");
	}
	
	public void run() {
		System.out.println("AutoLotto is testing for players...");
		// Both branches end a running round first. Start refuses while a round is active, so the
		// stop is what lets a new round begin.
		if(plugin.getServer().getOnlinePlayers().size() < plugin.getConfig().getInt("player start amount")) {
			if(plugin.getGame().isActive())
				plugin.getGame().stop(); // end the lotto if it is still in progress.
			System.out.println("Server is empty, lottery will run later.");
			return;
		} else {
			// If the lotto is still in progress, end it and move on to starting a new one.
			if(plugin.getGame().isActive())
				plugin.getGame().stop(); 
			
			// Starts the lottery and returns true if it succeeded.
			plugin.getGame().start(defaultStartPot);
			return;
		}
	}

}
